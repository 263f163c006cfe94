/*
 * Persists recent-place entries (id, count, timeStamp) in TblRecentPlace on a Room database and
 * reads them back with the TblPlace rows whose placeId equals each entry's id. The insert and
 * update adapters are built once in the constructor, and each write runs in its own transaction.
 * getRecentPlaces returns a deferred Single that reads up to twenty entries with the highest
 * timeStamp, collects their ids, fills the matching place lists in bulk through loadPlaces, and
 * then pairs each entry with its list. findById is a direct single-row lookup run without a
 * transaction.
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

import relation.RecentPlaceWithPlaces;

import myplace3.PlaceEntity;
import myplace3.RecentPlace;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class RecentPlaceDaoImpl implements RecentPlaceDao {
    /**
     * Database shared by the adapters and every query in this class.
     */
    private final RoomDatabase __db;

    /**
     * Binds id, count and timeStamp into the INSERT OR REPLACE statement below, reusing one
     * compiled statement across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRecentPlace;

    /**
     * Drives the UPDATE statement below; the row to change is matched by id alone.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecentPlace;

    public RecentPlaceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentPlace = new EntityInsertionAdapter<RecentPlace>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new entry that clashes with an existing row on a uniqueness
                // constraint overwrites that row with the new id, count and timeStamp instead of
                // failing.
                return "INSERT OR REPLACE INTO `TblRecentPlace` (`id`,`count`,`timeStamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RecentPlace value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getCount());
                statement.bindLong(3, value.getTimeStamp());
            }
        };
        this.__updateAdapterOfRecentPlace = new EntityDeletionOrUpdateAdapter<RecentPlace>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation raises an error and undoes this
                // statement's changes; the transaction in update then ends without a commit.
                return "UPDATE OR ABORT `TblRecentPlace` SET `id` = ?,`count` = ?,`timeStamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RecentPlace value) {
                // Position 1 (the new id) and position 4 (the id matched in WHERE) come from the
                // same getter, so an update never moves an entry to a different id.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getCount());
                statement.bindLong(3, value.getTimeStamp());
                // A null id binds NULL in the WHERE clause, which matches no row, so such an
                // update changes nothing.
                if (value.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getId());
                }
            }
        };
    }

    /**
     * For every key in _map, which here is a recent-place id, adds each TblPlace row whose placeId
     * equals that key to the list already stored under it. Keys with no place row keep the empty
     * list the caller put there.
     */
    private void loadPlaces(final ArrayMap<String, ArrayList<PlaceEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map would produce `IN ()`, so the method returns before building SQL.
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
                // Sends a full batch and starts a new, empty map for the next keys.
                if (_innerIndex == _tmpBatchSize) {
                    loadPlaces(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(999);
                    _innerIndex = 0;
                }
            }
            // Sends the remainder, which is smaller than a full batch.
            if (_innerIndex > 0) {
                loadPlaces(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key, so the placeholder count equals _argCount and every
        // position from 1 gets a value.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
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
            // If the result has no placeId column, no row can be matched to a key, so the lists
            // stay unchanged.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions mirror the column order of the SELECT text; they must change if that
            // list is reordered.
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
                    // A row whose placeId is not a key of _map is ignored; otherwise it is
                    // appended to that key's list.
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
                        // The last three columns are read as primitives without a null check,
                        // unlike the nullable fields above.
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
            // Closing in finally frees the cursor even when building a PlaceEntity throws.
            _cursor.close();
        }
    }

    // This DAO needs no type converters
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<RecentPlaceWithPlaces>> getRecentPlaces() {
        // At most 20 rows, highest timeStamp first; older entries stay in the table but are not
        // returned.
        final String _sql = "SELECT * from TblRecentPlace ORDER BY timeStamp DESC LIMIT 20";
        // Acquired once per getRecentPlaces call and reused by each subscription; finalize below
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing is queried until subscription, and every subscriber runs call again against the
        // current table.
        return Single.fromCallable(new Callable<List<RecentPlaceWithPlaces>>() {
            @Override
            public List<RecentPlaceWithPlaces> call() throws Exception {
                // One transaction spans the entry query and the place lookup, so both read the
                // same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                        // Keyed by recent-place id, with one empty list per distinct id. Example:
                        // entries "p1" and "p2" give one IN query with two placeholders, and each
                        // list receives the places whose placeId matches.
                        final ArrayMap<String, ArrayList<PlaceEntity>> _collectionTmpPlaceList = new ArrayMap<String, ArrayList<PlaceEntity>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (_collectionTmpPlaceList.get(_tmpKey) == null) {
                                    _collectionTmpPlaceList.put(_tmpKey, new ArrayList<PlaceEntity>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second pass re-reads every entry
                        // from the start.
                        _cursor.moveToPosition(-1);
                        loadPlaces(_collectionTmpPlaceList);
                        final List<RecentPlaceWithPlaces> _result = new ArrayList<RecentPlaceWithPlaces>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RecentPlaceWithPlaces _item;
                            final RecentPlace _tmpRecentPlace;
                            // The entry is null only when id, count and timeStamp are all null;
                            // otherwise a null id stays a null field.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfTimeStamp)) {
                                _tmpRecentPlace = null;
                            } else {
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                final int _tmpCount;
                                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                                final long _tmpTimeStamp;
                                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                                _tmpRecentPlace = new RecentPlace(_tmpId,_tmpCount,_tmpTimeStamp);
                            }
                            final ArrayList<PlaceEntity> _tmpPlacesCollection;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                _tmpPlacesCollection = _collectionTmpPlaceList.get(_tmpKey_1);
                            } else {
                                _tmpPlacesCollection = null;
                            }
                            final ArrayList<PlaceEntity> _tmpPlacesCollection_1;
                            // A null id, or an id with no map entry, gets a fresh empty list, so
                            // places is never null.
                            if (_tmpPlacesCollection == null) {
                                _tmpPlacesCollection_1 = new ArrayList<PlaceEntity>();
                            } else {
                                _tmpPlacesCollection_1 = _tmpPlacesCollection;
                            }
                            _item = new RecentPlaceWithPlaces();
                            _item.setRecentPlace(_tmpRecentPlace);
                            _item.setPlaces(_tmpPlacesCollection_1);
                            _result.add(_item);
                        }
                        // Committed only after every item is built.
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
                // Releases the statement shared by all subscriptions once the callable is garbage
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(final RecentPlace recentPlace) {
        // The insert runs in its own transaction; an exception skips setTransactionSuccessful, so
        // endTransaction rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecentPlace.insert(recentPlace);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RecentPlace recentPlace) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle's count of changed rows is discarded, so an entry with no matching id passes
            // silently; an abort throws before the transaction is marked successful.
            __updateAdapterOfRecentPlace.handle(recentPlace);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public RecentPlace findById(final String id) {
        // LIKE treats % and _ in id as wildcards, and SQLite's LIKE ignores ASCII case by default,
        // so "ABC" finds a row "abc". A null id binds NULL, matches nothing, and the method
        // returns null.
        final String _sql = "SELECT * FROM TblRecentPlace WHERE id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Unlike getRecentPlaces, this read runs without a transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final RecentPlace _result;
            // Only the first row is used; with no ORDER BY, which of several matching rows comes
            // first is not fixed.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _result = new RecentPlace(_tmpId,_tmpCount,_tmpTimeStamp);
            } else {
                // No matching row yields null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are both freed on every path, because this statement is used
            // only once.
            _cursor.close();
            _statement.release();
        }
    }
}
