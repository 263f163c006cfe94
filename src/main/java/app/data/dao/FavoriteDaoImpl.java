/*
 * Stores favorite departures in the TblFavorite table through one RoomDatabase handle that every
 * method shares. The constructor builds two reusable adapters: one writes a DepartureEntity with
 * INSERT OR REPLACE, and one deletes by quayId, stopId, publicCode and destination. insert and
 * delete each wrap one adapter call in a transaction. The three reads run SELECT statements, look
 * up columns by name and turn each cursor row into a DepartureEntity with the same eight-argument
 * constructor, closing the cursor even if mapping throws. findFavorite matches on the same four
 * columns the delete adapter uses.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Single;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import myplace3.DepartureEntity;

public final class FavoriteDaoImpl implements FavoriteDao {
  /**
   * Database that every statement and transaction below runs against; both adapters are bound to
   * it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so the INSERT text is not
   * rebuilt per call.
   */
  private final EntityInsertionAdapter<DepartureEntity> __insertionAdapterOfDepartureEntity;

  /**
   * Built once and reused by every delete call; it identifies rows only by the four columns in its
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DepartureEntity> __deletionAdapterOfDepartureEntity;

  /**
   * Only builds the two adapters; no SQL runs until a method is called.
   */
  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepartureEntity = new EntityInsertionAdapter<DepartureEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write that clashes with an existing row's key overwrite that row
        // instead of failing; which columns form the key is set by the table definition.
        return "INSERT OR REPLACE INTO `TblFavorite` (`stopId`,`quayId`,`lineId`,`destination`,`publicCode`,`fromStopName`,`transportationType`,`color`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartureEntity value) {
        // Placeholder positions follow the column list in createQuery, from 1 stopId to 8 color. A
        // null string is bound as SQL NULL because bindString does not accept null.
        if (value.getStopId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStopId());
        }
        if (value.getQuayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuayId());
        }
        if (value.getLineId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLineId());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestination());
        }
        if (value.getPublicCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublicCode());
        }
        if (value.getFromStopName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromStopName());
        }
        // transportationType and color come from primitive int getters, so they are bound without
        // a null check and this path never writes NULL into them.
        stmt.bindLong(7, value.getTransportationType());
        stmt.bindLong(8, value.getColor());
      }
    };
    this.__deletionAdapterOfDepartureEntity = new EntityDeletionOrUpdateAdapter<DepartureEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when all four columns equal the entity's values. lineId,
        // fromStopName, transportationType and color are ignored, so every row sharing those four
        // values is deleted.
        return "DELETE FROM `TblFavorite` WHERE `quayId` = ? AND `stopId` = ? AND `publicCode` = ? AND `destination` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartureEntity value) {
        // Positions here follow the WHERE clause, not the insert column order: 1 quayId, 2 stopId,
        // 3 publicCode, 4 destination. A null binds NULL, and column = NULL is never true in SQL,
        // so an entity with any of these four null deletes nothing.
        if (value.getQuayId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuayId());
        }
        if (value.getStopId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStopId());
        }
        if (value.getPublicCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublicCode());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestination());
        }
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column maps straight to a String or an
   * int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public List<DepartureEntity> getAll() {
    // On an empty table the loop never runs and an empty list is returned, never null.
    final String _sql = "SELECT * FROM TblFavorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room guard that stops this blocking read from running while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order in which SELECT * returns them does not matter. A
      // missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfQuayId = CursorUtil.getColumnIndexOrThrow(_cursor, "quayId");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfPublicCode = CursorUtil.getColumnIndexOrThrow(_cursor, "publicCode");
      final int _cursorIndexOfFromStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStopName");
      final int _cursorIndexOfTransportationType = CursorUtil.getColumnIndexOrThrow(_cursor, "transportationType");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // getCount sizes the list up front, so adding one entity per row never grows it.
      final List<DepartureEntity> _result = new ArrayList<DepartureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DepartureEntity _item;
        final String _tmpStopId;
        // A NULL cell is read as null rather than passed to getString; the same pattern repeats
        // for all six text columns.
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpQuayId;
        if (_cursor.isNull(_cursorIndexOfQuayId)) {
          _tmpQuayId = null;
        } else {
          _tmpQuayId = _cursor.getString(_cursorIndexOfQuayId);
        }
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        final String _tmpPublicCode;
        if (_cursor.isNull(_cursorIndexOfPublicCode)) {
          _tmpPublicCode = null;
        } else {
          _tmpPublicCode = _cursor.getString(_cursorIndexOfPublicCode);
        }
        final String _tmpFromStopName;
        if (_cursor.isNull(_cursorIndexOfFromStopName)) {
          _tmpFromStopName = null;
        } else {
          _tmpFromStopName = _cursor.getString(_cursorIndexOfFromStopName);
        }
        final int _tmpTransportationType;
        // The standard SQLite cursor returns 0 from getInt for a NULL cell, so a NULL
        // transportationType or color becomes 0 here.
        _tmpTransportationType = _cursor.getInt(_cursorIndexOfTransportationType);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        // Argument order must match the DepartureEntity constructor: stopId, quayId, lineId,
        // destination, publicCode, fromStopName, transportationType, color.
        _item = new DepartureEntity(_tmpStopId,_tmpQuayId,_tmpLineId,_tmpDestination,_tmpPublicCode,_tmpFromStopName,_tmpTransportationType,_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. release returns the statement to RoomSQLiteQuery's pool, so
      // it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<DepartureEntity>> observeAll() {
    final String _sql = "SELECT * FROM TblFavorite";
    // Acquired once, when observeAll is called, and the same statement then serves every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription. Single.fromCallable calls call() for each subscriber, so
    // every subscription reruns the query on the subscribing thread unless the caller moves it
    // with subscribeOn.
    return Single.fromCallable(new Callable<List<DepartureEntity>>() {
      @Override
      public List<DepartureEntity> call() {
        // Runs at subscription time, so the list reflects the table at that moment, not when
        // observeAll was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
          final int _cursorIndexOfQuayId = CursorUtil.getColumnIndexOrThrow(_cursor, "quayId");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfPublicCode = CursorUtil.getColumnIndexOrThrow(_cursor, "publicCode");
          final int _cursorIndexOfFromStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStopName");
          final int _cursorIndexOfTransportationType = CursorUtil.getColumnIndexOrThrow(_cursor, "transportationType");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<DepartureEntity> _result = new ArrayList<DepartureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DepartureEntity _item;
            final String _tmpStopId;
            if (_cursor.isNull(_cursorIndexOfStopId)) {
              _tmpStopId = null;
            } else {
              _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
            }
            final String _tmpQuayId;
            if (_cursor.isNull(_cursorIndexOfQuayId)) {
              _tmpQuayId = null;
            } else {
              _tmpQuayId = _cursor.getString(_cursorIndexOfQuayId);
            }
            final String _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpPublicCode;
            if (_cursor.isNull(_cursorIndexOfPublicCode)) {
              _tmpPublicCode = null;
            } else {
              _tmpPublicCode = _cursor.getString(_cursorIndexOfPublicCode);
            }
            final String _tmpFromStopName;
            if (_cursor.isNull(_cursorIndexOfFromStopName)) {
              _tmpFromStopName = null;
            } else {
              _tmpFromStopName = _cursor.getString(_cursorIndexOfFromStopName);
            }
            final int _tmpTransportationType;
            _tmpTransportationType = _cursor.getInt(_cursorIndexOfTransportationType);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new DepartureEntity(_tmpStopId,_tmpQuayId,_tmpLineId,_tmpDestination,_tmpPublicCode,_tmpFromStopName,_tmpTransportationType,_tmpColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement has to stay usable for later
          // subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the garbage collector finalizes this
        // Callable, which happens after nothing references the Single any more.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final DepartureEntity tblFavorite) {
    // Runs the adapter's DELETE in its own transaction. handle binds the entity's four key columns
    // and executes, and the affected-row count it returns is dropped.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDepartureEntity.handle(tblFavorite);
      // Reached only if the adapter call returned. The finally block calls endTransaction() either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DepartureEntity tblFavorite) {
    // The id is returned only after setTransactionSuccessful; if the adapter throws, the finally
    // still ends the transaction without committing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the written row; when OR REPLACE overwrote a
      // row, this is the id of the new row.
      final long _result = __insertionAdapterOfDepartureEntity.insertAndReturnId(tblFavorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DepartureEntity findFavorite(final String quayId, final String stopId,
      final String publicCode, final String destination) {
    // A row is returned only if all four columns match.
    final String _sql = "SELECT * FROM TblFavorite WHERE quayId = ? AND stopId = ? AND publicCode = ? AND destination = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // A null argument binds NULL, and quayId = NULL never matches, so any null argument makes the
    // lookup return null even if stored rows hold NULL there.
    if (quayId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, quayId);
    }
    if (stopId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, stopId);
    }
    if (publicCode == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, publicCode);
    }
    if (destination == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, destination);
    }
    // Binding is done before this guard, so a guard failure still leaves the statement acquired
    // but unused.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfQuayId = CursorUtil.getColumnIndexOrThrow(_cursor, "quayId");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfPublicCode = CursorUtil.getColumnIndexOrThrow(_cursor, "publicCode");
      final int _cursorIndexOfFromStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStopName");
      final int _cursorIndexOfTransportationType = CursorUtil.getColumnIndexOrThrow(_cursor, "transportationType");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final DepartureEntity _result;
      // Only the first matching row is mapped. The query has no ORDER BY, so if several rows
      // match, this code does not fix which one is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpQuayId;
        if (_cursor.isNull(_cursorIndexOfQuayId)) {
          _tmpQuayId = null;
        } else {
          _tmpQuayId = _cursor.getString(_cursorIndexOfQuayId);
        }
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        final String _tmpPublicCode;
        if (_cursor.isNull(_cursorIndexOfPublicCode)) {
          _tmpPublicCode = null;
        } else {
          _tmpPublicCode = _cursor.getString(_cursorIndexOfPublicCode);
        }
        final String _tmpFromStopName;
        if (_cursor.isNull(_cursorIndexOfFromStopName)) {
          _tmpFromStopName = null;
        } else {
          _tmpFromStopName = _cursor.getString(_cursorIndexOfFromStopName);
        }
        final int _tmpTransportationType;
        _tmpTransportationType = _cursor.getInt(_cursorIndexOfTransportationType);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _result = new DepartureEntity(_tmpStopId,_tmpQuayId,_tmpLineId,_tmpDestination,_tmpPublicCode,_tmpFromStopName,_tmpTransportationType,_tmpColor);
      } else {
        // No match yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
