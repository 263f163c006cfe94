/*
 * Stores travel records in the TblTravel table and reads them back together with their arrival and
 * departure places from TblPlace, using the RoomDatabase passed to the constructor. Writes use a
 * reusable insert-or-replace adapter and a shared delete statement. Each read runs its main query
 * inside a transaction and collects the distinct arrival and departure place ids from every row.
 * It then loads the matching TblPlace rows with one IN query per id map, split into batches above
 * the bind limit, and walks the cursor again to attach the filled lists. Every public method opens
 * and ends its own transaction and first asserts that no suspending transaction is active.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import relation.FavoriteTravel;
import myplace3.PlaceEntity;
import myplace3.PlaceRecord;

/**
 * Implements PlaceDao2 against one database. The two statement helpers are built once in the
 * constructor and reused by every call, while the read queries are acquired and released per call.
 */
public final class TravelDaoImpl implements PlaceDao2 {
    private final RoomDatabase __db;

    /**
     * A row that conflicts on a unique or primary key constraint is replaced instead of causing an
     * error, so insert also works as an overwrite.
     */
    private final EntityInsertionAdapter<PlaceRecord> __insertionAdapterOfTblTravelRecord;

    /**
     * Holds one compiled DELETE that callers borrow with acquire and must hand back with release.
     * Otherwise the helper cannot reuse it for the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

    /**
     * Only supplies the SQL text and the bind logic to the two helpers; no query runs here.
     */
    public TravelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTblTravelRecord = new EntityInsertionAdapter<PlaceRecord>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders follow this column order, so the bind indices 1 to 9 below
                // must stay in step with it if a column is added or moved.
                return "INSERT OR REPLACE INTO `TblTravel` (`id`,`travelJson`,`searchTime`,`isAfter`,`isNow`,`reminderMinutes`,`calendarEventId`,`arrivalPlaceId`,`departurePlaceId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaceRecord value) {
                stmt.bindLong(1, value.getId());
                // Nullable object values are bound as SQL NULL explicitly, and the string or long
                // bind in each else branch only ever receives a non-null value.
                if (value.getTravelJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTravelJson());
                }
                // searchTime is an object Long, and it is unboxed only in the else branch, so a
                // null never reaches bindLong.
                if (value.getSearchTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSearchTime());
                }
                final int _tmp;
                // Booleans are stored as the integers 1 and 0. The readers below turn any nonzero
                // value back into true.
                _tmp = value.isAfter() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isNow() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                // reminderMinutes and calendarEventId are bound without a null check, unlike the
                // string and searchTime columns.
                stmt.bindLong(6, value.getReminderMinutes());
                stmt.bindLong(7, value.getCalendarEventId());
                if (value.getArrivalPlaceId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getArrivalPlaceId());
                }
                if (value.getDeparturePlaceId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeparturePlaceId());
                }
            }
        };
        // Removes the rows whose id equals the argument exactly; nothing is compared by age or
        // order.
        this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TblTravel WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PlaceRecord tblTravel) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the insert returns normally. If it throws,
        // endTransaction in the finally block rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTblTravelRecord.insert(tblTravel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlder(final int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released last in the finally block,
        // so it returns to the helper even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an id that has no row finishes
            // without error or signal.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOlder.release(_stmt);
        }
    }

    @Override
    public int countPlaces(final int id) {
        // Counts TblTravel rows with this id. Any result above 1 is possible only if the table
        // allows duplicate ids.
        final String _sql = "SELECT COUNT(*) FROM TblTravel WHERE id = ?";
        // Takes a pooled query object sized for one argument. It must be released, which happens
        // in the inner finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _result;
                // COUNT(*) yields one row even with no match, for example id 5 absent gives a row
                // holding 0. The else branch only guards a cursor with no rows at all.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns null when no TblTravel row has the id. Running the main query and the place lookups
     * in one transaction keeps the travel row and its places consistent with each other.
     */
    @Override
    public FavoriteTravel getPlaceDetails(final int id) {
        final String _sql = "SELECT * from TblTravel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Each column index is looked up by name and fails at once if SELECT * no longer
                // returns that column.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTravelJson = CursorUtil.getColumnIndexOrThrow(_cursor, "travelJson");
                final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
                final int _cursorIndexOfIsAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "isAfter");
                final int _cursorIndexOfIsNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isNow");
                final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMinutes");
                final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
                final int _cursorIndexOfArrivalPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPlaceId");
                final int _cursorIndexOfDeparturePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePlaceId");
                // Each map is keyed by place id, and each value is the list that the fetch helper
                // fills with matching places. ArrayMap is used because the helper's batching walks
                // it by index with keyAt and valueAt.
                final ArrayMap<String, ArrayList<PlaceEntity>> _collectionArrivalPlaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
                final ArrayMap<String, ArrayList<PlaceEntity>> _collectionDeparturePlaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
                // The first pass only registers keys with empty lists. Rows that share a place id
                // share one list instance.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        ArrayList<PlaceEntity> _tmpArrivalPlacesCollection = _collectionArrivalPlaces.get(_tmpKey);
                        if (_tmpArrivalPlacesCollection == null) {
                            _tmpArrivalPlacesCollection = new ArrayList<PlaceEntity>();
                            _collectionArrivalPlaces.put(_tmpKey, _tmpArrivalPlacesCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        ArrayList<PlaceEntity> _tmpDeparturePlacesCollection = _collectionDeparturePlaces.get(_tmpKey_1);
                        if (_tmpDeparturePlacesCollection == null) {
                            _tmpDeparturePlacesCollection = new ArrayList<PlaceEntity>();
                            _collectionDeparturePlaces.put(_tmpKey_1, _tmpDeparturePlacesCollection);
                        }
                    }
                }
                // Rewinds the cursor so the row can be read again after the place lookups, which
                // run as separate queries.
                _cursor.moveToPosition(-1);
                // After both calls each list holds every TblPlace row whose placeId equals its
                // key. A key with no matching place keeps its empty list.
                __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_collectionArrivalPlaces);
                __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_collectionDeparturePlaces);
                final FavoriteTravel _result;
                // Only the first row is turned into a result. If several rows share the id, the
                // rest are ignored even though their place ids were fetched.
                if (_cursor.moveToFirst()) {
                    final PlaceRecord _tmpTravel;
                    // The record is left null only when all nine columns are NULL; a single
                    // non-null column is enough to build a PlaceRecord.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTravelJson) && _cursor.isNull(_cursorIndexOfSearchTime) && _cursor.isNull(_cursorIndexOfIsAfter) && _cursor.isNull(_cursorIndexOfIsNow) && _cursor.isNull(_cursorIndexOfReminderMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventId) && _cursor.isNull(_cursorIndexOfArrivalPlaceId) && _cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        _tmpTravel = null;
                    } else {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTravelJson;
                        if (_cursor.isNull(_cursorIndexOfTravelJson)) {
                            _tmpTravelJson = null;
                        } else {
                            _tmpTravelJson = _cursor.getString(_cursorIndexOfTravelJson);
                        }
                        final Long _tmpSearchTime;
                        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
                            _tmpSearchTime = null;
                        } else {
                            _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
                        }
                        final boolean _tmpIsAfter;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAfter);
                        // Any nonzero stored integer reads as true, so 1 and, say, 7 both give
                        // true.
                        _tmpIsAfter = _tmp != 0;
                        final boolean _tmpIsNow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNow);
                        _tmpIsNow = _tmp_1 != 0;
                        final int _tmpReminderMinutes;
                        _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
                        final long _tmpCalendarEventId;
                        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
                        final String _tmpArrivalPlaceId;
                        if (_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                            _tmpArrivalPlaceId = null;
                        } else {
                            _tmpArrivalPlaceId = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        }
                        final String _tmpDeparturePlaceId;
                        if (_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                            _tmpDeparturePlaceId = null;
                        } else {
                            _tmpDeparturePlaceId = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        }
                        _tmpTravel = new PlaceRecord(_tmpId,_tmpTravelJson,_tmpSearchTime,_tmpIsAfter,_tmpIsNow,_tmpReminderMinutes,_tmpCalendarEventId,_tmpArrivalPlaceId,_tmpDeparturePlaceId);
                    }
                    final ArrayList<PlaceEntity> _tmpArrivalPlacesCollection_1;
                    // The key is read again from the current row to pick its list. Every non-null
                    // key was registered in the first pass, so the lookup finds a list.
                    if (!_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        _tmpArrivalPlacesCollection_1 = _collectionArrivalPlaces.get(_tmpKey_2);
                    } else {
                        _tmpArrivalPlacesCollection_1 = null;
                    }
                    // A NULL arrivalPlaceId gets a fresh empty list, so FavoriteTravel never
                    // receives a null place list.
                    final ArrayList<PlaceEntity> _tmpArrivalPlacesCollection_2 = _tmpArrivalPlacesCollection_1 == null ? new ArrayList<PlaceEntity>() : _tmpArrivalPlacesCollection_1;
                    final ArrayList<PlaceEntity> _tmpDeparturePlacesCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        _tmpDeparturePlacesCollection_1 = _collectionDeparturePlaces.get(_tmpKey_3);
                    } else {
                        _tmpDeparturePlacesCollection_1 = null;
                    }
                    final ArrayList<PlaceEntity> _tmpDeparturePlacesCollection_2 = _tmpDeparturePlacesCollection_1 == null ? new ArrayList<PlaceEntity>() : _tmpDeparturePlacesCollection_1;
                    // The result is assembled through setters rather than a constructor: the
                    // travel record, then both place lists.
                    _result = new FavoriteTravel();
                    _result.setTravel(_tmpTravel);
                    _result.setArrivalPlaces(_tmpArrivalPlacesCollection_2);
                    _result.setDeparturePlaces(_tmpDeparturePlacesCollection_2);
                } else {
                    // No matching row gives null, and the transaction is still marked successful
                    // below.
                    _result = null;
                }
                // Marked successful only after the result is fully built. An exception anywhere
                // above skips this line and endTransaction ends the transaction without
                // committing.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are released before the outer finally ends the
                // transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds one FavoriteTravel per TblTravel row in cursor order, using the same two-pass scheme
     * as getPlaceDetails. An empty table gives empty maps, the fetch helper returns at once, and
     * the result is an empty list.
     */
    @Override
    public List<FavoriteTravel> getPlaces() {
        final String _sql = "SELECT * FROM TblTravel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTravelJson = CursorUtil.getColumnIndexOrThrow(_cursor, "travelJson");
                final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
                final int _cursorIndexOfIsAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "isAfter");
                final int _cursorIndexOfIsNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isNow");
                final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMinutes");
                final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
                final int _cursorIndexOfArrivalPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPlaceId");
                final int _cursorIndexOfDeparturePlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePlaceId");
                final ArrayMap<String, ArrayList<PlaceEntity>> _collectionArrivalPlaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
                final ArrayMap<String, ArrayList<PlaceEntity>> _collectionDeparturePlaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        ArrayList<PlaceEntity> _tmpArrivalPlacesCollection = _collectionArrivalPlaces.get(_tmpKey);
                        if (_tmpArrivalPlacesCollection == null) {
                            _tmpArrivalPlacesCollection = new ArrayList<PlaceEntity>();
                            _collectionArrivalPlaces.put(_tmpKey, _tmpArrivalPlacesCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        ArrayList<PlaceEntity> _tmpDeparturePlacesCollection = _collectionDeparturePlaces.get(_tmpKey_1);
                        if (_tmpDeparturePlacesCollection == null) {
                            _tmpDeparturePlacesCollection = new ArrayList<PlaceEntity>();
                            _collectionDeparturePlaces.put(_tmpKey_1, _tmpDeparturePlacesCollection);
                        }
                    }
                }
                // This rewind is required: the second loop advances with moveToNext, which would
                // otherwise start past the last row and add nothing.
                _cursor.moveToPosition(-1);
                __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_collectionArrivalPlaces);
                __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_collectionDeparturePlaces);
                // Sized to the row count, since each row adds exactly one item.
                final List<FavoriteTravel> _result = new ArrayList<FavoriteTravel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PlaceRecord _tmpTravel;
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTravelJson) && _cursor.isNull(_cursorIndexOfSearchTime) && _cursor.isNull(_cursorIndexOfIsAfter) && _cursor.isNull(_cursorIndexOfIsNow) && _cursor.isNull(_cursorIndexOfReminderMinutes) && _cursor.isNull(_cursorIndexOfCalendarEventId) && _cursor.isNull(_cursorIndexOfArrivalPlaceId) && _cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        _tmpTravel = null;
                    } else {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTravelJson;
                        if (_cursor.isNull(_cursorIndexOfTravelJson)) {
                            _tmpTravelJson = null;
                        } else {
                            _tmpTravelJson = _cursor.getString(_cursorIndexOfTravelJson);
                        }
                        final Long _tmpSearchTime;
                        if (_cursor.isNull(_cursorIndexOfSearchTime)) {
                            _tmpSearchTime = null;
                        } else {
                            _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
                        }
                        final boolean _tmpIsAfter;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAfter);
                        _tmpIsAfter = _tmp != 0;
                        final boolean _tmpIsNow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNow);
                        _tmpIsNow = _tmp_1 != 0;
                        final int _tmpReminderMinutes;
                        _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
                        final long _tmpCalendarEventId;
                        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
                        final String _tmpArrivalPlaceId;
                        if (_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                            _tmpArrivalPlaceId = null;
                        } else {
                            _tmpArrivalPlaceId = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        }
                        final String _tmpDeparturePlaceId;
                        if (_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                            _tmpDeparturePlaceId = null;
                        } else {
                            _tmpDeparturePlaceId = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        }
                        _tmpTravel = new PlaceRecord(_tmpId,_tmpTravelJson,_tmpSearchTime,_tmpIsAfter,_tmpIsNow,_tmpReminderMinutes,_tmpCalendarEventId,_tmpArrivalPlaceId,_tmpDeparturePlaceId);
                    }
                    // Travels that share an arrival or departure id are given the same list
                    // instance from the map. Changing one item's list therefore changes it for the
                    // others too.
                    final ArrayList<PlaceEntity> _tmpArrivalPlacesCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfArrivalPlaceId)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfArrivalPlaceId);
                        _tmpArrivalPlacesCollection_1 = _collectionArrivalPlaces.get(_tmpKey_2);
                    } else {
                        _tmpArrivalPlacesCollection_1 = null;
                    }
                    final ArrayList<PlaceEntity> _tmpArrivalPlacesCollection_2 = _tmpArrivalPlacesCollection_1 == null ? new ArrayList<PlaceEntity>() : _tmpArrivalPlacesCollection_1;
                    final ArrayList<PlaceEntity> _tmpDeparturePlacesCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfDeparturePlaceId)) {
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfDeparturePlaceId);
                        _tmpDeparturePlacesCollection_1 = _collectionDeparturePlaces.get(_tmpKey_3);
                    } else {
                        _tmpDeparturePlacesCollection_1 = null;
                    }
                    final ArrayList<PlaceEntity> _tmpDeparturePlacesCollection_2 = _tmpDeparturePlacesCollection_1 == null ? new ArrayList<PlaceEntity>() : _tmpDeparturePlacesCollection_1;
                    final FavoriteTravel _item;
                    _item = new FavoriteTravel();
                    _item.setTravel(_tmpTravel);
                    _item.setArrivalPlaces(_tmpArrivalPlacesCollection_2);
                    _item.setDeparturePlaces(_tmpDeparturePlacesCollection_2);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills the lists in the given map in place, with keys as place ids. Callers read the results
     * through their own references to the same lists. An empty map returns at once, so no empty IN
     * () query is ever built.
     */
    private void __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(
            final ArrayMap<String, ArrayList<PlaceEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above the bind-parameter limit the keys are split into chunks of at most that size and
        // each chunk is fetched recursively. With a limit of 999, 2100 keys would go as 999, 999
        // and 102.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Query in batches so that no statement exceeds SQLite's bind parameter limit
            ArrayMap<String, ArrayList<PlaceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Copies references only: each chunk map holds the caller's own lists, so places
                // found for a chunk land in the original map's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is queried at once and replaced by a new map, and counting restarts
                // at 0 for the next chunk.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Fetches the final partial chunk; it is skipped when the key count is an exact
            // multiple of the limit.
            if (_tmpIndex > 0) {
                __fetchRelationshipTblPlaceAsmyplace3PlaceEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The fixed positions 0 to 11 assigned below depend on this exact column order, so a
        // change here must be matched there.
        _stringBuilder.append("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude`");
        _stringBuilder.append(" FROM `TblPlace` WHERE `placeId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Writes one comma-separated question mark per key, for example three keys give IN
        // (?,?,?). This matches the argument count passed to acquire.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key is bound as SQL NULL, which an IN test never matches. Callers here only
            // add non-null keys.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no transaction of its own; both readers in this class call it inside their read
        // transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
            // If the result has no placeId column the method returns and leaves every list empty.
            if (_itemKeyIndex == -1) {
                return;
            }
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
                // Rows with a NULL placeId, or with an id not present in the map, are skipped.
                // Each other row is appended to its key's list, so several TblPlace rows with the
                // same placeId all end up in that list.
                if(!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<PlaceEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PlaceEntity _item_1;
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
                        final int _tmpType;
                        // type, latitude and longitude are read straight into primitives with no
                        // null check, unlike the nullable columns above.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        // The new entity is added to a list shared with the caller's map, which is
                        // how the results reach getPlaceDetails and getPlaces.
                        _item_1 = new PlaceEntity(_tmpPlaceId,_tmpName,_tmpLocality,_tmpCounty,_tmpStreet,_tmpTransportationType,_tmpSecondaryTransportationType,_tmpThirdTransportationType,_tmpFourthTransportationType,_tmpType,_tmpLatitude,_tmpLongitude);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Every column here maps to a primitive, a boxed number or a string, so no type converters are
     * listed and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
