package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import n0.g_2;

import r0.k_2;

import myplace3.PlaceEntity;

public final class PlaceDaoImpl implements PlaceDao {
  private final RoomDatabase __db;

  private final g_2<PlaceEntity> __insertionAdapterOfPlaceEntity;

  public PlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that conflicts on a unique or primary key replaces the stored one
    // instead of failing.
    this.__insertionAdapterOfPlaceEntity = new g_2<PlaceEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `TblPlace` (`placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, PlaceEntity value) {
        if (value.getPlaceId() == null) {
          stmt.U(1);
        } else {
          stmt.C(1, value.getPlaceId());
        }
        if (value.getName() == null) {
          stmt.U(2);
        } else {
          stmt.C(2, value.getName());
        }
        if (value.getLocality() == null) {
          stmt.U(3);
        } else {
          stmt.C(3, value.getLocality());
        }
        if (value.getCounty() == null) {
          stmt.U(4);
        } else {
          stmt.C(4, value.getCounty());
        }
        if (value.getStreet() == null) {
          stmt.U(5);
        } else {
          stmt.C(5, value.getStreet());
        }
        if (value.getTransportationType() == null) {
          stmt.U(6);
        } else {
          stmt.v0(6, value.getTransportationType());
        }
        if (value.getSecondaryTransportationType() == null) {
          stmt.U(7);
        } else {
          stmt.v0(7, value.getSecondaryTransportationType());
        }
        if (value.getThirdTransportationType() == null) {
          stmt.U(8);
        } else {
          stmt.v0(8, value.getThirdTransportationType());
        }
        if (value.getFourthTransportationType() == null) {
          stmt.U(9);
        } else {
          stmt.v0(9, value.getFourthTransportationType());
        }
        stmt.v0(10, value.getType());
        stmt.X(11, value.getLatitude());
        stmt.X(12, value.getLongitude());
      }
    };
  }

  public static List<Class<?>> emptyList() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insert(final PlaceEntity tblPlace) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfPlaceEntity.h(tblPlace);
      __db.A();
    } finally {
      __db.i();
    }
  }
}
