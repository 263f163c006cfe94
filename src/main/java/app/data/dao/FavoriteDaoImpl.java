package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import n0.f_2;
import n0.l_2;
import n0.m_2;

import o5.t_2;

import p0.b_2;
import p0.c_2;

import r0.k_2;

import myplace3.DepartureEntity;

/**
 * Reads map columns into DepartureEntity in a fixed order: stopId, quayId, lineId, destination,
 * publicCode, fromStopName, transportationType, color. The constructor calls must keep that order.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  private final RoomDatabase __db;

  private final n0.g_2<DepartureEntity> __insertionAdapterOfDepartureEntity;

  private final f_2<DepartureEntity> __deletionAdapterOfDepartureEntity;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts on a unique or primary key replaces the stored
    // row instead of failing.
    this.__insertionAdapterOfDepartureEntity = new n0.g_2<DepartureEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `TblFavorite` (`stopId`,`quayId`,`lineId`,`destination`,`publicCode`,`fromStopName`,`transportationType`,`color`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, DepartureEntity value) {
        if (value.getStopId() == null) {
          stmt.U(1);
        } else {
          stmt.C(1, value.getStopId());
        }
        if (value.getQuayId() == null) {
          stmt.U(2);
        } else {
          stmt.C(2, value.getQuayId());
        }
        if (value.getLineId() == null) {
          stmt.U(3);
        } else {
          stmt.C(3, value.getLineId());
        }
        if (value.getDestination() == null) {
          stmt.U(4);
        } else {
          stmt.C(4, value.getDestination());
        }
        if (value.getPublicCode() == null) {
          stmt.U(5);
        } else {
          stmt.C(5, value.getPublicCode());
        }
        if (value.getFromStopName() == null) {
          stmt.U(6);
        } else {
          stmt.C(6, value.getFromStopName());
        }
        // No null branch for these two. They are written as plain numbers, matching the readers
        // below, which read both with getInt into int.
        stmt.v0(7, value.getTransportationType());
        stmt.v0(8, value.getColor());
      }
    };
    // Rows are matched only on quayId, stopId, publicCode and destination. lineId, fromStopName,
    // transportationType and color play no part, so every row equal in those four columns is
    // deleted together.
    this.__deletionAdapterOfDepartureEntity = new f_2<DepartureEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `TblFavorite` WHERE `quayId` = ? AND `stopId` = ? AND `publicCode` = ? AND `destination` = ?";
      }

      @Override
      public void g(k_2 stmt, DepartureEntity value) {
        if (value.getQuayId() == null) {
          stmt.U(1);
        } else {
          stmt.C(1, value.getQuayId());
        }
        if (value.getStopId() == null) {
          stmt.U(2);
        } else {
          stmt.C(2, value.getStopId());
        }
        if (value.getPublicCode() == null) {
          stmt.U(3);
        } else {
          stmt.C(3, value.getPublicCode());
        }
        if (value.getDestination() == null) {
          stmt.U(4);
        } else {
          stmt.C(4, value.getDestination());
        }
      }
    };
  }

  /**
   * Always returns the same empty, immutable list.
   */
  public static List<Class<?>> emptyList() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public List<DepartureEntity> getAll() {
    final String _sql = "SELECT * FROM TblFavorite";
    final l_2 _statement = l_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStopId = b_2.e(_cursor, "stopId");
      final int _cursorIndexOfQuayId = b_2.e(_cursor, "quayId");
      final int _cursorIndexOfLineId = b_2.e(_cursor, "lineId");
      final int _cursorIndexOfDestination = b_2.e(_cursor, "destination");
      final int _cursorIndexOfPublicCode = b_2.e(_cursor, "publicCode");
      final int _cursorIndexOfFromStopName = b_2.e(_cursor, "fromStopName");
      final int _cursorIndexOfTransportationType = b_2.e(_cursor, "transportationType");
      final int _cursorIndexOfColor = b_2.e(_cursor, "color");
      // Sized from the row count so the list does not grow while it is filled.
      final List<DepartureEntity> _result = new ArrayList<DepartureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DepartureEntity _item;
        final String _tmpStopId;
        // Text columns are checked for NULL first, so a SQL NULL becomes a Java null whatever the
        // cursor would convert it to.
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
        // transportationType and color have no null check, unlike the text columns above.
        final int _tmpTransportationType;
        _tmpTransportationType = _cursor.getInt(_cursorIndexOfTransportationType);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item = new DepartureEntity(_tmpStopId,_tmpQuayId,_tmpLineId,_tmpDestination,_tmpPublicCode,_tmpFromStopName,_tmpTransportationType,_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public t_2<List<DepartureEntity>> observeAll() {
    final String _sql = "SELECT * FROM TblFavorite";
    final l_2 _statement = l_2.f(_sql, 0);
    return m_2.a(new Callable<List<DepartureEntity>>() {
      @Override
      public List<DepartureEntity> call() {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStopId = b_2.e(_cursor, "stopId");
          final int _cursorIndexOfQuayId = b_2.e(_cursor, "quayId");
          final int _cursorIndexOfLineId = b_2.e(_cursor, "lineId");
          final int _cursorIndexOfDestination = b_2.e(_cursor, "destination");
          final int _cursorIndexOfPublicCode = b_2.e(_cursor, "publicCode");
          final int _cursorIndexOfFromStopName = b_2.e(_cursor, "fromStopName");
          final int _cursorIndexOfTransportationType = b_2.e(_cursor, "transportationType");
          final int _cursorIndexOfColor = b_2.e(_cursor, "color");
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
          // Only the cursor is closed per run. The shared statement must outlive each call because
          // later runs reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public void delete(final DepartureEntity tblFavorite) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfDepartureEntity.h(tblFavorite);
      // Reached only if the adapter call returned. The finally block calls i() either way.
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public long insert(final DepartureEntity tblFavorite) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfDepartureEntity.i(tblFavorite);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public DepartureEntity findFavorite(final String stopId, final String quayId,
      final String lineId, final String destinationDisplay) {
    final String _sql = "SELECT * FROM TblFavorite WHERE quayId = ? AND stopId = ? AND publicCode = ? AND destination = ?";
    final l_2 _statement = l_2.f(_sql, 4);
    if (stopId == null) {
      _statement.U(1);
    } else {
      _statement.C(1, stopId);
    }
    if (quayId == null) {
      _statement.U(2);
    } else {
      _statement.C(2, quayId);
    }
    if (lineId == null) {
      _statement.U(3);
    } else {
      _statement.C(3, lineId);
    }
    if (destinationDisplay == null) {
      _statement.U(4);
    } else {
      _statement.C(4, destinationDisplay);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStopId = b_2.e(_cursor, "stopId");
      final int _cursorIndexOfQuayId = b_2.e(_cursor, "quayId");
      final int _cursorIndexOfLineId = b_2.e(_cursor, "lineId");
      final int _cursorIndexOfDestination = b_2.e(_cursor, "destination");
      final int _cursorIndexOfPublicCode = b_2.e(_cursor, "publicCode");
      final int _cursorIndexOfFromStopName = b_2.e(_cursor, "fromStopName");
      final int _cursorIndexOfTransportationType = b_2.e(_cursor, "transportationType");
      final int _cursorIndexOfColor = b_2.e(_cursor, "color");
      final DepartureEntity _result;
      // Only the first row is used; any further matching rows are ignored.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }
}
