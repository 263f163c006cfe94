/*
 * Stores links between two place ids in TblPreviousTravel on a Room database and reads them back
 * with the matching TblPlace rows attached. Writes go through two adapters built once in the
 * constructor, and each write runs in its own transaction. getAll returns the bare links.
 * observeAll returns a deferred Single that scans the link rows, gathers the distinct from and to
 * ids, and fills their place lists in bulk through loadPlaces before pairing each link with its
 * lists. loadPlaces returns nothing; it fills lists that the caller has already placed in its map.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import relation.PreviousTravelWithPlaces;

import myplace3.MyPlaceLink;
import myplace3.PlaceEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PreviousTravelDaoImpl implements PlaceRelationDao {
    /**
     * Database that every statement and transaction here runs against; the constructor hands it to
     * both adapters.
     */
    private final RoomDatabase __db;

    /**
     * Writes one MyPlaceLink through the INSERT OR REPLACE statement below; Room's adapter reuses
     * one compiled statement across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfPreviousTravel;

    /**
     * Deletes by the pair of ids only; the timeStamp of the passed link plays no part in matching.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPreviousTravel;

    public PreviousTravelDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPreviousTravel = new EntityInsertionAdapter<MyPlaceLink>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a uniqueness
                // constraint replaces it instead of failing; values bind in the column order
                // listed here.
                return "INSERT OR REPLACE INTO `TblPreviousTravel` (`fromPlaceId`,`toPlaceId`,`timeStamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MyPlaceLink value) {
                // A null id binds as SQL NULL rather than throwing, so a link with a missing end
                // still inserts; timeStamp is a primitive and is bound on every call.
                if (value.getFromPlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFromPlaceId());
                }
                if (value.getToPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getToPlaceId());
                }
                statement.bindLong(3, value.getTimeStamp());
            }
        };
        this.__deletionAdapterOfPreviousTravel = new EntityDeletionOrUpdateAdapter<MyPlaceLink>(__db) {
            @Override
            public String createQuery() {
                // A row is removed only when both ids match. SQL `=` never matches NULL, so if
                // either id of the link is null, nothing is deleted.
                return "DELETE FROM `TblPreviousTravel` WHERE `fromPlaceId` = ? AND `toPlaceId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MyPlaceLink value) {
                if (value.getFromPlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFromPlaceId());
                }
                if (value.getToPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getToPlaceId());
                }
            }
        };
    }

    /**
     * For every key in _map, adds each TblPlace row whose placeId equals that key to the list
     * stored under it. The caller must put an empty list under each key beforehand. A key with no
     * place row keeps its empty list.
     */
    private void loadPlaces(final ArrayMap<String, ArrayList<PlaceEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map would produce `IN ()`, so the method returns before any SQL is built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Split large key sets into batches of at most 999 bind parameters
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<PlaceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(999);
            int _tmpBatchSize = 999;
            int _mapIndex = 0;
            int _innerIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _innerIndex++;
                // A full batch is sent and replaced by a fresh map, so the next batch starts empty
                // and no key is queried twice.
                if (_innerIndex == _tmpBatchSize) {
                    loadPlaces(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(999);
                    _innerIndex = 0;
                }
            }
            // Sends the leftover keys that did not fill a whole batch; in the 2500-key example
            // these are the last 502.
            if (_innerIndex > 0) {
                loadPlaces(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN (");
        final int _inputSize = __mapKeySet.size();
        // One `?` per key, matching _argCount, so the number of placeholders equals the number of
        // bound values.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order, with parameter positions starting at 1.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
            // Without a placeId column no row can be routed to a list, so the lists are left as
            // they were.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the column order of the SELECT above; reordering that
            // column list means changing these numbers too.
            final int _cursorIndexOfPlaceId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfLocality = 2;
            final int _cursorIndexOfCounty = 3;
            final int _cursorIndexOfStreet = 4;
            final int _cursorIndexOfTransportationType = 5;
            final int _cursorIndexOfSecondaryTransportationType = 6;
            final int _cursorIndexOfThirdTransportationType = 7;
            final int _cursorIndexOfFourthTransportationType = 8;
            final int _cursorIndexOfType = 9;
            final int _cursorIndexOfLatitude = 10;
            final int _cursorIndexOfLongitude = 11;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Each row goes to the list stored under its placeId; a row whose key is not
                    // in the map is skipped.
                    final ArrayList<PlaceEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmpPlaceId;
                        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                            _tmpPlaceId = null;
                        } else {
                            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpLocality;
                        if (_cursor.isNull(_cursorIndexOfLocality)) {
                            _tmpLocality = null;
                        } else {
                            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                        }
                        final String _tmpCounty;
                        if (_cursor.isNull(_cursorIndexOfCounty)) {
                            _tmpCounty = null;
                        } else {
                            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                        }
                        final String _tmpStreet;
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                        }
                        final Integer _tmpTransportationType;
                        if (_cursor.isNull(_cursorIndexOfTransportationType)) {
                            _tmpTransportationType = null;
                        } else {
                            _tmpTransportationType = _cursor.getInt(_cursorIndexOfTransportationType);
                        }
                        final Integer _tmpSecondaryTransportationType;
                        if (_cursor.isNull(_cursorIndexOfSecondaryTransportationType)) {
                            _tmpSecondaryTransportationType = null;
                        } else {
                            _tmpSecondaryTransportationType = _cursor.getInt(_cursorIndexOfSecondaryTransportationType);
                        }
                        final Integer _tmpThirdTransportationType;
                        if (_cursor.isNull(_cursorIndexOfThirdTransportationType)) {
                            _tmpThirdTransportationType = null;
                        } else {
                            _tmpThirdTransportationType = _cursor.getInt(_cursorIndexOfThirdTransportationType);
                        }
                        final Integer _tmpFourthTransportationType;
                        if (_cursor.isNull(_cursorIndexOfFourthTransportationType)) {
                            _tmpFourthTransportationType = null;
                        } else {
                            _tmpFourthTransportationType = _cursor.getInt(_cursorIndexOfFourthTransportationType);
                        }
                        // type, latitude and longitude are read as primitives with no null check,
                        // unlike the nullable text and Integer columns above.
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final PlaceEntity _item_1 = new PlaceEntity(_tmpPlaceId,_tmpName,_tmpLocality,_tmpCounty,_tmpStreet,_tmpTransportationType,_tmpSecondaryTransportationType,_tmpThirdTransportationType,_tmpFourthTransportationType,_tmpType,_tmpLatitude,_tmpLongitude);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closed in finally, so an exception while reading rows still frees the cursor.
            _cursor.close();
        }
    }

    // This DAO needs no type converters
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM TblPreviousTravel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard that throws if this blocking call is made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction is marked successful only after every row has been built, so an
        // exception partway through ends it without a commit.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // getColumnIndexOrThrow throws when a column is missing, unlike the getColumnIndex
                // lookup in loadPlaces, which returns -1.
                final int _cursorIndexOfFromPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPlaceId");
                final int _cursorIndexOfToPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "toPlaceId");
                final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                // Sized from the row count up front and handed back through the raw List of the
                // interface method.
                final List<MyPlaceLink> _result = new ArrayList<MyPlaceLink>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MyPlaceLink _item;
                    final String _tmpFromPlaceId;
                    if (_cursor.isNull(_cursorIndexOfFromPlaceId)) {
                        _tmpFromPlaceId = null;
                    } else {
                        _tmpFromPlaceId = _cursor.getString(_cursorIndexOfFromPlaceId);
                    }
                    final String _tmpToPlaceId;
                    if (_cursor.isNull(_cursorIndexOfToPlaceId)) {
                        _tmpToPlaceId = null;
                    } else {
                        _tmpToPlaceId = _cursor.getString(_cursorIndexOfToPlaceId);
                    }
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    _item = new MyPlaceLink(_tmpFromPlaceId,_tmpToPlaceId,_tmpTimeStamp);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released on every path, including
                // exceptions.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<PreviousTravelWithPlaces>> observeAll() {
        // Sorted by descending timeStamp, so the largest stamp comes first in the result.
        final String _sql = "SELECT * FROM TblPreviousTravel ORDER BY timeStamp DESC";
        // Acquired once, when observeAll is called, not once per subscription; every subscription
        // reuses it, and it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the work: nothing is queried until subscription, and each subscriber
        // runs call again against the current table.
        return Single.fromCallable(new Callable<List<PreviousTravelWithPlaces>>() {
            @Override
            public List<PreviousTravelWithPlaces> call() throws Exception {
                // A single transaction covers the link query and both place lookups, so all of
                // them read the same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfFromPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPlaceId");
                        final int _cursorIndexOfToPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "toPlaceId");
                        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                        // Two maps keyed by place id, one for each end of a link; each distinct id
                        // gets one empty list that loadPlaces fills later.
                        final ArrayMap<String, ArrayList<PlaceEntity>> _collectionFromPlaceId = new ArrayMap<String, ArrayList<PlaceEntity>>();
                        final ArrayMap<String, ArrayList<PlaceEntity>> _collectionToPlaceId = new ArrayMap<String, ArrayList<PlaceEntity>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfFromPlaceId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfFromPlaceId);
                                // A repeated id reuses the list already in the map, so each id is
                                // looked up only once per end.
                                if (_collectionFromPlaceId.get(_tmpKey) == null) {
                                    _collectionFromPlaceId.put(_tmpKey, new ArrayList<PlaceEntity>());
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfToPlaceId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfToPlaceId);
                                if (_collectionToPlaceId.get(_tmpKey_1) == null) {
                                    _collectionToPlaceId.put(_tmpKey_1, new ArrayList<PlaceEntity>());
                                }
                            }
                        }
                        // Rewinds to before the first row, so the second pass's moveToNext starts
                        // again at row one.
                        _cursor.moveToPosition(-1);
                        // One lookup per end; an id that appears as both a from and a to id is
                        // fetched twice, into separate lists.
                        loadPlaces(_collectionFromPlaceId);
                        loadPlaces(_collectionToPlaceId);
                        final List<PreviousTravelWithPlaces> _result = new ArrayList<PreviousTravelWithPlaces>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PreviousTravelWithPlaces _item;
                            final MyPlaceLink _tmpLink;
                            // The link is null only when all three of its columns are null;
                            // otherwise each missing id becomes a null field.
                            if (_cursor.isNull(_cursorIndexOfFromPlaceId) && _cursor.isNull(_cursorIndexOfToPlaceId) && _cursor.isNull(_cursorIndexOfTimeStamp)) {
                                _tmpLink = null;
                            } else {
                                final String _tmpFromPlaceId;
                                if (_cursor.isNull(_cursorIndexOfFromPlaceId)) {
                                    _tmpFromPlaceId = null;
                                } else {
                                    _tmpFromPlaceId = _cursor.getString(_cursorIndexOfFromPlaceId);
                                }
                                final String _tmpToPlaceId;
                                if (_cursor.isNull(_cursorIndexOfToPlaceId)) {
                                    _tmpToPlaceId = null;
                                } else {
                                    _tmpToPlaceId = _cursor.getString(_cursorIndexOfToPlaceId);
                                }
                                final long _tmpTimeStamp;
                                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                                _tmpLink = new MyPlaceLink(_tmpFromPlaceId,_tmpToPlaceId,_tmpTimeStamp);
                            }
                            final ArrayList<PlaceEntity> _tmpFromPlaces;
                            if (!_cursor.isNull(_cursorIndexOfFromPlaceId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfFromPlaceId);
                                // Links that share a fromPlaceId receive the same ArrayList
                                // instance. Example: two trips from "A" share one list, so
                                // changing it through one item also changes the other.
                                _tmpFromPlaces = _collectionFromPlaceId.get(_tmpKey_2);
                            } else {
                                _tmpFromPlaces = null;
                            }
                            final ArrayList<PlaceEntity> _tmpFromPlacesCollection;
                            // A null id, or an id with no map entry, gets a fresh empty list, so
                            // fromPlaces is never null.
                            if (_tmpFromPlaces == null) {
                                _tmpFromPlacesCollection = new ArrayList<PlaceEntity>();
                            } else {
                                _tmpFromPlacesCollection = _tmpFromPlaces;
                            }
                            final ArrayList<PlaceEntity> _tmpToPlaces;
                            if (!_cursor.isNull(_cursorIndexOfToPlaceId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfToPlaceId);
                                _tmpToPlaces = _collectionToPlaceId.get(_tmpKey_3);
                            } else {
                                _tmpToPlaces = null;
                            }
                            final ArrayList<PlaceEntity> _tmpToPlacesCollection;
                            // The same fallback applies to the to end, so toPlaces is never null
                            // either.
                            if (_tmpToPlaces == null) {
                                _tmpToPlacesCollection = new ArrayList<PlaceEntity>();
                            } else {
                                _tmpToPlacesCollection = _tmpToPlaces;
                            }
                            _item = new PreviousTravelWithPlaces();
                            _item.setLink(_tmpLink);
                            _item.setFromPlaces(_tmpFromPlacesCollection);
                            _item.setToPlaces(_tmpToPlacesCollection);
                            _result.add(_item);
                        }
                        // Committed only after every item is built, just before the list is
                        // returned.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Releases the shared statement when the callable is garbage collected; call
                // cannot release it, because later subscriptions still need it.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final MyPlaceLink previousTravel) {
        // The single insert runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPreviousTravel.insert(previousTravel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MyPlaceLink placeLink) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, which is discarded here, so a link with
            // no matching row passes without error.
            __deletionAdapterOfPreviousTravel.handle(placeLink);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
