/*
 * Reads and writes saved places in TblMyPlace and attaches each one's TblPlace rows by placeId.
 * Both reads make two passes over one cursor. The first pass collects each distinct non-null
 * placeId into an ArrayMap with empty lists, __fetchRelationshipPlaceEntity fills those lists with
 * one IN query per chunk of at most 999 keys, and the second pass builds one MyPlaceWithPlaces per
 * row. Deletes use two SharedSQLiteStatement fields that are acquired and released per call,
 * insert goes through an INSERT OR REPLACE adapter, and upsert runs the interface's
 * delete-then-insert helper inside one outer transaction. Every write and both reads run inside a
 * transaction on the shared RoomDatabase.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import myplace3.MyPlace2;
import myplace3.PlaceEntity;

import relation.MyPlaceWithPlaces;

public final class MyPlaceDaoImpl implements MyPlaceDao {
  /**
   * Shared database for every query, adapter and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; it binds id, name, placeId and listPosition in that order.
   */
  private final EntityInsertionAdapter<MyPlace2> __insertionAdapterOfMyPlace;

  /**
   * Compiled once per instance and handed out by acquire(). Each delete method must release what
   * it acquires, and both do so in a finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaceId;

  public MyPlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Only prepares statements; no SQL runs in the constructor.
    this.__insertionAdapterOfMyPlace = new EntityInsertionAdapter<MyPlace2>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key replace it instead of failing.
        return "INSERT OR REPLACE INTO `TblMyPlace` (`id`,`name`,`placeId`,`listPosition`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPlace2 value) {
        // id and listPosition are boxed, so null becomes SQL NULL and non-null values are unboxed
        // for bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaceId());
        }
        if (value.getListPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getListPosition());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblMyPlace WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPlaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblMyPlace WHERE placeId = ?";
        return _query;
      }
    };
  }

  /**
   * Fills the lists already stored in _map, keyed by placeId, with the TblPlace rows that have
   * that placeId. It returns nothing and changes the caller's lists in place, so every key must be
   * in the map before the call.
   */
  private void __fetchRelationshipPlaceEntity(
      final ArrayMap<String, ArrayList<PlaceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query runs, which avoids building an empty IN () list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Le chiavi vengono elaborate a blocchi di 999 parametri per query
    if (_map.size() > 999) {
      // Worked example: 2500 keys are copied into new maps of 999, 999 and 502. Each chunk holds
      // at most 999, so its recursive call takes the query branch below. put stores the caller's
      // own list objects, so the results land in _map.
      ArrayMap<String, ArrayList<PlaceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and a new map is started, so rows fetched for the earlier chunk
        // are not fetched again.
        if (_tmpIndex == 999) {
          __fetchRelationshipPlaceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the trailing partial chunk. When the size is an exact multiple of 999, _tmpIndex
      // is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipPlaceEntity(_tmpInnerMap);
      }
      return;
    }
    // Builds the IN list with one placeholder per key; appendPlaceholders writes _inputSize
    // comma-separated question marks, so 3 keys give (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order from position 1. Order does not matter for IN, but
    // the count must equal _argCount.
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

      // Without a placeId column no row can be matched to a key, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }

      // Fixed indexes are used because the SELECT above names its twelve columns explicitly, and
      // they must stay in step with that column list.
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
        // A row with a NULL placeId cannot match any key and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PlaceEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key has no list are ignored. Every row with a given placeId is appended to
        // that key's single list, so several TblPlace rows for one key all end up together.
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
          // The four transportation fields are nullable Integers, so NULL stays null; type,
          // latitude and longitude below are primitives read without a NULL check.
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
          // A NULL here would be read as 0 or 0.0 by the standard cursor, since these fields have
          // no null form.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _item_1 = new PlaceEntity(_tmpPlaceId,_tmpName,_tmpLocality,_tmpCounty,_tmpStreet,_tmpTransportationType,_tmpSecondaryTransportationType,_tmpThirdTransportationType,_tmpFourthTransportationType,_tmpType,_tmpLatitude,_tmpLongitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that no type converters are needed, since every column maps to a String, an integer or
   * a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public List<MyPlaceWithPlaces> getAll() {
    // SELECT * is acceptable here because the columns below are found by name, not by position.
    final String _sql = "SELECT * from TblMyPlace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The TblMyPlace read and the TblPlace lookup both run inside this one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // A missing column makes getColumnIndexOrThrow throw before either pass starts.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
        final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
        final ArrayMap<String, ArrayList<PlaceEntity>> _collectionplaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
        // First pass: registers one empty list per distinct non-null placeId. A key that is
        // already present reuses its entry, so two rows sharing a placeId create one list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfPlaceId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfPlaceId);
            ArrayList<PlaceEntity> _tmpPlacesCollection = _collectionplaces.get(_tmpKey);
            if (_tmpPlacesCollection == null) {
              _tmpPlacesCollection = new ArrayList<PlaceEntity>();
              _collectionplaces.put(_tmpKey, _tmpPlacesCollection);
            }
          }
        }
        // Rewinds to before the first row, so the second moveToNext loop starts again at row 0;
        // without this the second pass would read nothing.
        _cursor.moveToPosition(-1);
        // Carica i TblPlace collegati ai placeId letti
        __fetchRelationshipPlaceEntity(_collectionplaces);
        // One MyPlaceWithPlaces is produced per TblMyPlace row, so getCount sizes the list
        // exactly.
        final List<MyPlaceWithPlaces> _result = new ArrayList<MyPlaceWithPlaces>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MyPlaceWithPlaces _item;
          final MyPlace2 _tmpFirst;
          // MyPlace2 is left null only when all four columns are NULL; if any column is non-null,
          // an object is built with the other fields null.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfListPosition))) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final Integer _tmpListPosition;
            if (_cursor.isNull(_cursorIndexOfListPosition)) {
              _tmpListPosition = null;
            } else {
              _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
            }
            _tmpFirst = new MyPlace2(_tmpId,_tmpName,_tmpPlaceId,_tmpListPosition);
          }  else  {
            _tmpFirst = null;
          }
          final ArrayList<PlaceEntity> _tmpSecondCollection;
          // Rows that share a placeId get the same ArrayList instance from the map, so a change to
          // one row's places list shows up in the other's.
          if (!_cursor.isNull(_cursorIndexOfPlaceId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPlaceId);
            _tmpSecondCollection = _collectionplaces.get(_tmpKey_1);
          } else {
            _tmpSecondCollection = null;
          }
          final ArrayList<PlaceEntity> _tmpSecond;
          // A NULL placeId gets a new empty list, so the list passed to setPlaces is never null.
          if (_tmpSecondCollection == null) {
            _tmpSecond = new ArrayList<PlaceEntity>();
          } else {
            _tmpSecond = _tmpSecondCollection;
          }
          _item = new MyPlaceWithPlaces();
          _item.setMyPlace(_tmpFirst);
          _item.setPlaces(_tmpSecond);
          _result.add(_item);
        }
        // Reached only after every row is mapped. An exception skips setTransactionSuccessful(), and the finally block
        // still calls endTransaction().
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool before the outer finally
        // calls endTransaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<MyPlaceWithPlaces>> observeAll() {
    final String _sql = "SELECT * from TblMyPlace";
    // Acquired once per observeAll call and shared by every subscription; it is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable runs call() for each subscriber. call() always returns a list or throws,
    // so the Maybe emits a list, possibly empty, or an error, and never completes empty.
    return Maybe.fromCallable(new Callable<List<MyPlaceWithPlaces>>() {
      @Override
      public List<MyPlaceWithPlaces> call() {
        // Same two-pass read as getAll, repeated at each subscription inside its own transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
            final int _cursorIndexOfListPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listPosition");
            final ArrayMap<String, ArrayList<PlaceEntity>> _collectionplaces = new ArrayMap<String, ArrayList<PlaceEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPlaceId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPlaceId);
                ArrayList<PlaceEntity> _tmpPlacesCollection = _collectionplaces.get(_tmpKey);
                if (_tmpPlacesCollection == null) {
                  _tmpPlacesCollection = new ArrayList<PlaceEntity>();
                  _collectionplaces.put(_tmpKey, _tmpPlacesCollection);
                }
              }
            }
            // Rewind so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPlaceEntity(_collectionplaces);
            final List<MyPlaceWithPlaces> _result = new ArrayList<MyPlaceWithPlaces>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MyPlaceWithPlaces _item;
              final MyPlace2 _tmpFirst;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfListPosition))) {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPlaceId;
                if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                  _tmpPlaceId = null;
                } else {
                  _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                }
                final Integer _tmpListPosition;
                if (_cursor.isNull(_cursorIndexOfListPosition)) {
                  _tmpListPosition = null;
                } else {
                  _tmpListPosition = _cursor.getInt(_cursorIndexOfListPosition);
                }
                _tmpFirst = new MyPlace2(_tmpId,_tmpName,_tmpPlaceId,_tmpListPosition);
              }  else  {
                _tmpFirst = null;
              }
              final ArrayList<PlaceEntity> _tmpSecondCollection;
              if (!_cursor.isNull(_cursorIndexOfPlaceId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPlaceId);
                _tmpSecondCollection = _collectionplaces.get(_tmpKey_1);
              } else {
                _tmpSecondCollection = null;
              }
              final ArrayList<PlaceEntity> _tmpSecond;
              if (_tmpSecondCollection == null) {
                _tmpSecond = new ArrayList<PlaceEntity>();
              } else {
                _tmpSecond = _tmpSecondCollection;
              }
              _item = new MyPlaceWithPlaces();
              _item.setMyPlace(_tmpFirst);
              _item.setPlaces(_tmpSecond);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed; the statement must outlive this call for later
            // subscribers.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool only when the garbage collector finalizes this
        // Callable.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByPlaceId(final String placeId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, and the release in the finally returns it
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaceId.acquire();
    // A null placeId binds NULL, and placeId = NULL matches no row, so deleteByPlaceId(null)
    // deletes nothing.
    if (placeId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, placeId);
    }
    // The statement is bound before the transaction starts; only its execution runs inside it.
    __db.beginTransaction();
    try {
      // Every row with this placeId is removed, not just one, and the affected-row count is
      // dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first, so the statement goes back to the shared field only after the
      // transaction is closed.
      __db.endTransaction();
      __preparedStmtOfDeleteByPlaceId.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // id is a primitive long, so there is no NULL case to bind.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void insert(final MyPlace2 tblMyPlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs the INSERT OR REPLACE; the written row's id is not returned to
      // the caller.
      __insertionAdapterOfMyPlace.insert(tblMyPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final MyPlace2 tblMyPlace) {
    // Opens an outer transaction, and deleteByPlaceId and insert each open a nested one inside it.
    // On Android, nested transactions commit only with the outermost, so if insert throws,
    // setTransactionSuccessful here is skipped and the delete is rolled back too.
    __db.beginTransaction();
    try {
      // Worked example: with two stored rows that share the entity's placeId under ids 1 and 2,
      // both are deleted and then the passed row is inserted, leaving one row for that placeId.
      MyPlaceDao.DefaultImpls.replace(this, tblMyPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
