/*
 * Writes a PlaceEntity into TblPlace with INSERT OR REPLACE. One adapter is built in the
 * constructor and reused by insert, which wraps the write in a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import myplace3.PlaceEntity;

public final class PlaceDaoImpl implements PlaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaceEntity> __insertionAdapterOfPlaceEntity;

  public PlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by every insert call.
    this.__insertionAdapterOfPlaceEntity = new EntityInsertionAdapter<PlaceEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders, bound by bind below in the order of this column list.
        return "INSERT OR REPLACE INTO `TblPlace` (`placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceEntity value) {
        // Strings and the four boxed transportation types bind NULL when null; type, latitude and
        // longitude are primitives and are bound without a null check.
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocality());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCounty());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreet());
        }
        if (value.getTransportationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTransportationType());
        }
        if (value.getSecondaryTransportationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSecondaryTransportationType());
        }
        if (value.getThirdTransportationType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getThirdTransportationType());
        }
        if (value.getFourthTransportationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFourthTransportationType());
        }
        stmt.bindLong(10, value.getType());
        // Coordinates are stored as doubles with no range check on them.
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column maps to a String, an integer or
   * a double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insert(final PlaceEntity tblPlace) {
    // The adapter call runs in its own transaction. If it throws, setTransactionSuccessful is
    // skipped and the finally ends the transaction without committing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceEntity.insert(tblPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
