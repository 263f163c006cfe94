/*
 * Implements the Room database over six SQLite tables. It lazily builds one DAO implementation per
 * getter and creates, drops and validates the schema through a RoomOpenHelper delegate. It can
 * also empty all six tables on request. When a connection opens, the delegate's onOpen stores it
 * and starts the invalidation tracker, which watches the same six tables that clearAllTables
 * lists. Schema checks compare each live table against a hard-coded expected TableInfo, so the
 * CREATE statements and the column maps must change together.
 */
package no.calvadex.reise.persistence.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDaoImpl;
import app.data.dao.MyPlaceDao;
import app.data.dao.MyPlaceDaoImpl;
import app.data.dao.PlaceDao;
import app.data.dao.PlaceDao2;
import app.data.dao.PlaceDaoImpl;
import app.data.dao.PlaceRelationDao;
import app.data.dao.PreviousTravelDaoImpl;
import app.data.dao.RecentPlaceDao;
import app.data.dao.RecentPlaceDaoImpl;
import app.data.dao.TravelDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KKReiseDatabase_Impl extends KKReiseDatabase {
  // The DAO fields are volatile so that the unlocked first read in each getter sees a fully built
  // instance published by another thread. This one backs getFavoriteDeparturesDao with a
  // MyPlaceDaoImpl.
  private volatile MyPlaceDao remotePlaceDao;

  // Backs getPlaceDao with a PlaceDaoImpl.
  private volatile PlaceDao placeDao;

  // Backs getMyPlaceDao with a RecentPlaceDaoImpl.
  private volatile RecentPlaceDao rawPlaceDao;

  // Backs getSettingsDao with a TravelDaoImpl.
  private volatile PlaceDao2 travelDao;

  // Backs getFavoriteDao with a FavoriteDaoImpl.
  private volatile FavoriteDao recentPlaceDao;

  // Backs getPreviousTravelDao with a PreviousTravelDaoImpl.
  private volatile PlaceRelationDao favoriteDao;

  // Uses double-checked lazy creation: the unlocked check returns a cached DAO cheaply, and the
  // repeated check under the lock ensures two threads racing past the first check still build only
  // one FavoriteDaoImpl. The other five getters follow the same pattern.
  @Override
  public FavoriteDao getFavoriteDao() {
    if (recentPlaceDao != null) {
      return recentPlaceDao;
    } else {
      // Locks on the database object itself, so creation in all six getters is serialized on one
      // shared monitor.
      synchronized(this) {
        if(recentPlaceDao == null) {
          recentPlaceDao = new FavoriteDaoImpl(this);
        }
        return recentPlaceDao;
      }
    }
  }

  // Follows the same double-checked pattern, caching a MyPlaceDaoImpl in remotePlaceDao.
  @Override
  public MyPlaceDao getFavoriteDeparturesDao() {
    if (remotePlaceDao != null) {
      return remotePlaceDao;
    } else {
      synchronized(this) {
        if(remotePlaceDao == null) {
          remotePlaceDao = new MyPlaceDaoImpl(this);
        }
        return remotePlaceDao;
      }
    }
  }

  @Override
  public PlaceDao getPlaceDao() {
    if (placeDao != null) {
      return placeDao;
    } else {
      synchronized(this) {
        if(placeDao == null) {
          placeDao = new PlaceDaoImpl(this);
        }
        return placeDao;
      }
    }
  }

  // Follows the same pattern, caching a PreviousTravelDaoImpl in favoriteDao.
  @Override
  public PlaceRelationDao getPreviousTravelDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new PreviousTravelDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  // Follows the same pattern, caching a RecentPlaceDaoImpl in rawPlaceDao.
  @Override
  public RecentPlaceDao getMyPlaceDao() {
    if (rawPlaceDao != null) {
      return rawPlaceDao;
    } else {
      synchronized(this) {
        if(rawPlaceDao == null) {
          rawPlaceDao = new RecentPlaceDaoImpl(this);
        }
        return rawPlaceDao;
      }
    }
  }

  // Follows the same pattern, caching a TravelDaoImpl in travelDao.
  @Override
  public PlaceDao2 getSettingsDao() {
    if (travelDao != null) {
      return travelDao;
    } else {
      synchronized(this) {
        if(travelDao == null) {
          travelDao = new TravelDaoImpl(this);
        }
        return travelDao;
      }
    }
  }

  // Must not run on the main thread, because assertNotMainThread throws there before anything is
  // deleted.
  @Override
  public void clearAllTables() {
    // Empties the six tables in one transaction; the schema and room_master_table stay.
    super.assertNotMainThread();
    // The DELETE statements run on this writable database, while the transaction around them is
    // driven through the RoomDatabase methods.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys are declared on any table, so the order of these deletes cannot make one
      // of them fail.
      for (String _table : new String[] {"TblPlace", "TblTravel", "TblMyPlace", "TblRecentPlace", "TblFavorite", "TblPreviousTravel"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // If any DELETE throws, this call is skipped, and endTransaction in the finally block rolls
      // back every delete, so the tables are never left half cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // The tracker has no shadow tables and no views and observes exactly these six tables by name. A
  // new table has to be added here, in clearAllTables and in the schema code below.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TblPlace","TblTravel","TblMyPlace","TblRecentPlace","TblFavorite","TblPreviousTravel");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6. RoomOpenHelper calls back into it to create, drop and
    // validate the schema. The first hash string passed at the end of this call is the same one
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched on a rerun. Each column's type and NOT
        // NULL flag here must agree with the matching map in onValidateSchema, or validation fails
        // on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblPlace` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `locality` TEXT NOT NULL, `county` TEXT NOT NULL, `street` TEXT, `transportationType` INTEGER, `secondaryTransportationType` INTEGER, `thirdTransportationType` INTEGER, `fourthTransportationType` INTEGER, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`placeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblTravel` (`id` INTEGER NOT NULL, `travelJson` TEXT NOT NULL, `searchTime` INTEGER, `isAfter` INTEGER NOT NULL, `isNow` INTEGER NOT NULL, `reminderMinutes` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `arrivalPlaceId` TEXT NOT NULL, `departurePlaceId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is an INTEGER PRIMARY KEY without NOT NULL, so SQLite assigns a rowid when null is
        // inserted; validation marks it nullable to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblMyPlace` (`id` INTEGER, `name` TEXT NOT NULL, `placeId` TEXT, `listPosition` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblRecentPlace` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has a four-column composite key; onValidateSchema records its order as quayId 1, stopId
        // 2, publicCode 3 and destination 4, matching this PRIMARY KEY list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblFavorite` (`stopId` TEXT NOT NULL, `quayId` TEXT NOT NULL, `lineId` TEXT NOT NULL, `destination` TEXT NOT NULL, `publicCode` TEXT NOT NULL, `fromStopName` TEXT NOT NULL, `transportationType` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`quayId`, `stopId`, `publicCode`, `destination`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblPreviousTravel` (`fromPlaceId` TEXT NOT NULL, `toPlaceId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`fromPlaceId`, `toPlaceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row keyed 42 that holds the identity hash, so rerunning
        // overwrites it instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '808e3b1c37ea43c4b215a63228b951f5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables; room_master_table stays, and createAllTables later
        // overwrites its hash row.
        _db.execSQL("DROP TABLE IF EXISTS `TblPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `TblTravel`");
        _db.execSQL("DROP TABLE IF EXISTS `TblMyPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `TblRecentPlace`");
        _db.execSQL("DROP TABLE IF EXISTS `TblFavorite`");
        _db.execSQL("DROP TABLE IF EXISTS `TblPreviousTravel`");
        // After the drop, each registered callback is told through onDestructiveMigration; a null
        // callback list skips this.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards to the registered callbacks, since the tables themselves are made in
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first, then sets up invalidation tracking on it, so the
        // callbacks that follow already see a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs; no shadow tables are registered in
        // createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one with
      // TableInfo.read and compares them. The first mismatch returns false with the expected and
      // found descriptions, and the remaining tables are not checked. The result is true only when
      // all six match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTblPlace = new HashMap<String, TableInfo.Column>(12);
        // The arguments are name, SQL type, not-null flag, primary-key position (0 when outside
        // the key, otherwise its 1-based order), default value and origin.
        _columnsTblPlace.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("locality", new TableInfo.Column("locality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("county", new TableInfo.Column("county", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("transportationType", new TableInfo.Column("transportationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("secondaryTransportationType", new TableInfo.Column("secondaryTransportationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("thirdTransportationType", new TableInfo.Column("thirdTransportationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("fourthTransportationType", new TableInfo.Column("fourthTransportationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPlace.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a live table that has any fails the equals
        // check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPlace = new TableInfo("TblPlace", _columnsTblPlace, _foreignKeysTblPlace, _indicesTblPlace);
        final TableInfo _existingTblPlace = TableInfo.read(_db, "TblPlace");
        // Equality covers columns, keys and indices, so adding a column to the CREATE statement
        // alone would fail here with both layouts printed.
        if (! _infoTblPlace.equals(_existingTblPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "TblPlace(no.calvadex.reise.persistence.room.entities.TblPlace).\n"
                  + " Expected:\n" + _infoTblPlace + "\n"
                  + " Found:\n" + _existingTblPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsTblTravel = new HashMap<String, TableInfo.Column>(9);
        _columnsTblTravel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("travelJson", new TableInfo.Column("travelJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("isAfter", new TableInfo.Column("isAfter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("isNow", new TableInfo.Column("isNow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("reminderMinutes", new TableInfo.Column("reminderMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("calendarEventId", new TableInfo.Column("calendarEventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("arrivalPlaceId", new TableInfo.Column("arrivalPlaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTravel.put("departurePlaceId", new TableInfo.Column("departurePlaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTravel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTravel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTravel = new TableInfo("TblTravel", _columnsTblTravel, _foreignKeysTblTravel, _indicesTblTravel);
        final TableInfo _existingTblTravel = TableInfo.read(_db, "TblTravel");
        if (! _infoTblTravel.equals(_existingTblTravel)) {
          return new RoomOpenHelper.ValidationResult(false, "TblTravel(no.calvadex.reise.persistence.room.entities.TblTravel).\n"
                  + " Expected:\n" + _infoTblTravel + "\n"
                  + " Found:\n" + _existingTblTravel);
        }
        final HashMap<String, TableInfo.Column> _columnsTblMyPlace = new HashMap<String, TableInfo.Column>(4);
        // Marked nullable with key position 1, matching the INTEGER PRIMARY KEY without NOT NULL
        // in createAllTables.
        _columnsTblMyPlace.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblMyPlace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblMyPlace.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblMyPlace.put("listPosition", new TableInfo.Column("listPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblMyPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblMyPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblMyPlace = new TableInfo("TblMyPlace", _columnsTblMyPlace, _foreignKeysTblMyPlace, _indicesTblMyPlace);
        final TableInfo _existingTblMyPlace = TableInfo.read(_db, "TblMyPlace");
        if (! _infoTblMyPlace.equals(_existingTblMyPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "TblMyPlace(no.calvadex.reise.persistence.room.entities.TblMyPlace).\n"
                  + " Expected:\n" + _infoTblMyPlace + "\n"
                  + " Found:\n" + _existingTblMyPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsTblRecentPlace = new HashMap<String, TableInfo.Column>(3);
        _columnsTblRecentPlace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentPlace.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentPlace.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecentPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecentPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRecentPlace = new TableInfo("TblRecentPlace", _columnsTblRecentPlace, _foreignKeysTblRecentPlace, _indicesTblRecentPlace);
        final TableInfo _existingTblRecentPlace = TableInfo.read(_db, "TblRecentPlace");
        if (! _infoTblRecentPlace.equals(_existingTblRecentPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "TblRecentPlace(no.calvadex.reise.persistence.room.entities.TblRecentPlace).\n"
                  + " Expected:\n" + _infoTblRecentPlace + "\n"
                  + " Found:\n" + _existingTblRecentPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsTblFavorite = new HashMap<String, TableInfo.Column>(8);
        // Positions trace the composite key: quayId 1, stopId 2, publicCode 3 and destination 4;
        // lineId, fromStopName, transportationType and color are 0 and so outside the key.
        _columnsTblFavorite.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("quayId", new TableInfo.Column("quayId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("destination", new TableInfo.Column("destination", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("publicCode", new TableInfo.Column("publicCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("fromStopName", new TableInfo.Column("fromStopName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("transportationType", new TableInfo.Column("transportationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavorite.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFavorite = new TableInfo("TblFavorite", _columnsTblFavorite, _foreignKeysTblFavorite, _indicesTblFavorite);
        final TableInfo _existingTblFavorite = TableInfo.read(_db, "TblFavorite");
        if (! _infoTblFavorite.equals(_existingTblFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "TblFavorite(no.calvadex.reise.persistence.room.entities.TblFavorite).\n"
                  + " Expected:\n" + _infoTblFavorite + "\n"
                  + " Found:\n" + _existingTblFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsTblPreviousTravel = new HashMap<String, TableInfo.Column>(3);
        // fromPlaceId 1 and toPlaceId 2 mirror PRIMARY KEY(fromPlaceId, toPlaceId), so each
        // from/to pair can be stored only once.
        _columnsTblPreviousTravel.put("fromPlaceId", new TableInfo.Column("fromPlaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPreviousTravel.put("toPlaceId", new TableInfo.Column("toPlaceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblPreviousTravel.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPreviousTravel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPreviousTravel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPreviousTravel = new TableInfo("TblPreviousTravel", _columnsTblPreviousTravel, _foreignKeysTblPreviousTravel, _indicesTblPreviousTravel);
        final TableInfo _existingTblPreviousTravel = TableInfo.read(_db, "TblPreviousTravel");
        if (! _infoTblPreviousTravel.equals(_existingTblPreviousTravel)) {
          return new RoomOpenHelper.ValidationResult(false, "TblPreviousTravel(no.calvadex.reise.persistence.room.entities.TblPreviousTravel).\n"
                  + " Expected:\n" + _infoTblPreviousTravel + "\n"
                  + " Found:\n" + _existingTblPreviousTravel);
        }
        // Reached only after all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "808e3b1c37ea43c4b215a63228b951f5", "31df1156f464ea55c72e6ff5d6003a1f");
    // Wraps the callback in a SupportSQLite configuration that uses the context and name from
    // Room's configuration; the factory from that same configuration chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No auto-migrations are defined, so the returned list is empty.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns an empty set, since no AutoMigrationSpec classes are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converters its implementation reports, so Room can verify that
  // the needed converters were supplied. Keys pair with implementations exactly as in the getters,
  // for example PlaceDao2 with TravelDaoImpl.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyPlaceDao.class, MyPlaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentPlaceDao.class, RecentPlaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao2.class, TravelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceRelationDao.class, PreviousTravelDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
