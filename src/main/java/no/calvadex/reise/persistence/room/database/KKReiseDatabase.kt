/*
 * Defines the app's Room database over five entity tables at schema version 6 and hands out one
 * shared instance of it. Callers get it through getDatabase, which builds it once under a lock and
 * then returns the same object every time. The builder registers five migrations that carry a
 * database file from version 1 to 6 one step at a time, and the private helpers supply the
 * table-creation SQL those steps run.
 */
package no.calvadex.reise.persistence.room.database

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.FavoriteDao
import app.data.dao.MyPlaceDao
import app.data.dao.PlaceDao
import app.data.dao.PlaceRelationDao
import app.data.dao.RecentPlaceDao
import app.data.dao.PlaceDao2 as SettingsDao
import myplace3.DepartureEntity as TblFavoriteDeparture
import myplace3.MyPlace2 as TblMyPlace
import myplace3.MyPlaceLink as TblPreviousTravel
import myplace3.PlaceEntity as TblPlace
import myplace3.PlaceRecord as TblSetting

/**
 * Raising the version needs a matching Migration registered in buildDatabase; with exportSchema
 * false, no schema file is written.
 */
@Database(entities = [TblPlace::class, TblMyPlace::class, TblPreviousTravel::class, TblSetting::class, TblFavoriteDeparture::class],
        version = 6, exportSchema = false)
@TypeConverters(EnumConverter::class)
abstract class KKReiseDatabase : RoomDatabase() {
    abstract val placeDao: PlaceDao

    abstract val favoriteDao: FavoriteDao

    abstract val previousTravelDao: PlaceRelationDao

    abstract val myPlaceDao: RecentPlaceDao

    abstract val favoriteDeparturesDao: MyPlaceDao

    abstract val settingsDao: SettingsDao

    companion object {

        /**
         * Volatile so a thread that sees a non-null value in the unlocked check in getDatabase
         * also sees the fully built database.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: KKReiseDatabase? = null

        /**
         * SELECT * copies by column position, so the eight TblFavorite columns fill
         * TblFavoriteDepartures in the same order: fromStopName becomes stopPlaceName and color
         * becomes lineColor. The old table is dropped only after the copy.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(createFavoriteDeparturesTableSql())
                database.execSQL("INSERT INTO TblFavoriteDepartures SELECT * FROM TblFavorite")
                database.execSQL("DROP TABLE IF EXISTS TblFavorite")
            }
        }

        // Moves the favorites back into TblFavorite
        val migration2To3 = object : Migration(2, 3) {
            // The copy is again positional, the reverse of migration1To2, so both table
            // definitions must keep the same column order.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(createFavoriteTableSql())
                database.execSQL("INSERT INTO TblFavorite SELECT * FROM TblFavoriteDepartures")
                database.execSQL("DROP TABLE IF EXISTS TblFavoriteDepartures")
            }
        }

        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is added as nullable with no default, so rows that already exist read
                // NULL here.
                database.execSQL("ALTER TABLE TblPlace ADD COLUMN fourthTransportationType INTEGER")
            }
        }

        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only creates an empty table, with no rows copied in.
                database.execSQL(createPreviousTravelTableSql())
            }
        }

        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE TblMyPlace ADD COLUMN listPosition INTEGER")
            }
        }

        /**
         * Room runs the registered steps in sequence from the file's version up to 6. For example,
         * a version 2 file runs migration2To3 through migration5To6 in that order.
         */
        private fun buildDatabase(context: Context): KKReiseDatabase {
            return Room
                    .databaseBuilder(context, KKReiseDatabase::class.java, "ruterreise.db")
                    .addMigrations(migration1To2)
                    .addMigrations(migration2To3)
                    .addMigrations(migration3To4)
                    .addMigrations(migration4To5)
                    .addMigrations(migration5To6)
                    .build()
        }

        /**
         * The first check skips the lock once the database is built, and the second stops two
         * threads that both saw null from building it twice. Only the first caller's context is
         * used, and later contexts are ignored.
         */
        fun getDatabase(context: Context): KKReiseDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }

            return instance!!
        }

        private fun createFavoriteTableSql(): String {
            return "CREATE TABLE IF NOT EXISTS TblFavorite (" +
                    "stopId TEXT NOT NULL, " +
                    "quayId TEXT NOT NULL, " +
                    "lineId TEXT NOT NULL, " +
                    "destination TEXT NOT NULL, " +
                    "publicCode TEXT NOT NULL, " +
                    "fromStopName TEXT NOT NULL, " +
                    "transportationType INTEGER NOT NULL, " +
                    "color INTEGER NOT NULL, " +
                    "PRIMARY KEY(quayId, stopId, publicCode, destination))"

        }

        private fun createFavoriteDeparturesTableSql(): String {
            return "CREATE TABLE IF NOT EXISTS TblFavoriteDepartures (" +
                    "stopId TEXT NOT NULL, " +
                    "quayId TEXT NOT NULL, " +
                    "lineId TEXT NOT NULL, " +
                    "destination TEXT NOT NULL, " +
                    "publicCode TEXT NOT NULL, " +
                    "stopPlaceName TEXT NOT NULL, " +
                    "transportationType INTEGER NOT NULL, " +
                    "lineColor INTEGER NOT NULL, " +
                    "PRIMARY KEY(quayId, stopId, publicCode, destination))"
        }

        private fun createPreviousTravelTableSql(): String {
            return "CREATE TABLE IF NOT EXISTS TblPreviousTravel (" +
                    "fromPlaceId TEXT NOT NULL, " +
                    "toPlaceId TEXT NOT NULL, " +
                    "timeStamp INTEGER NOT NULL, " +
                    "PRIMARY KEY(fromPlaceId, toPlaceId))"
        }
    }
}
