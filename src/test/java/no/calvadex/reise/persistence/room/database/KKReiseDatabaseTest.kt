/*
 * Runs KKReiseDatabase's DAOs against database files under Robolectric: seeding, favourites, saved
 * trips, recent places and my-place order. It also opens files left at versions 5 and 1 so the
 * migrations to 6 run. Every call goes through onWorker on one worker thread. getDatabase's cached
 * instance is cleared by reflection before and after each test, so each test's first call builds a
 * new one. oldDatabase must write its file before any onWorker call, because that call opens the
 * file.
 */
package no.calvadex.reise.persistence.room.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import myplace3.DepartureEntity
import myplace3.MyPlace2
import myplace3.PlaceEntity
import myplace3.PlaceRecord
import myplace3.RecentPlace
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's database (KKReiseDatabase.getDatabase with its hand-written _Impl and DAOs), used the
 * way MainApplication, Favorites, RecentPlaceRecorder and the my-places screens use it. Room
 * refuses the main thread, so every call runs on a worker, as the app's callers do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KKReiseDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A single thread, so calls run one after another in the order the test submits them.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Runs block on the worker against getDatabase's instance and waits for its result. An
     * exception in block reaches the test wrapped in an ExecutionException by Future.get.
     */
    private fun <T> onWorker(block: KKReiseDatabase.() -> T): T =
        worker.submit(Callable { KKReiseDatabase.getDatabase(context).block() }).get()

    /**
     * getDatabase hands out whatever instance it has cached. Clearing the field makes the next
     * onWorker build a fresh one instead of reusing one opened on other files.
     */
    @Before
    fun forgetTheDatabaseOfATestBefore() {
        // a test that started MainApplication leaves getDatabase's instance open on its own files
        KKReiseDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeDatabase() {
        // close runs on the worker before shutdown, because the executor accepts no new tasks once
        // shut down.
        onWorker { close() }
        worker.shutdown()
        // getDatabase keeps one instance per process; the next test starts from its own files
        KKReiseDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A place row where only the id and type vary. Two calls with the same id build entities the
     * asserts treat as equal.
     */
    private fun place(id: String, type: Int = 0) =
        PlaceEntity(id, "Sted $id", "Fredrikstad", "Viken", null, 2, null, null, null, type, 59.2, 10.9)

    @Test
    fun seedingWritesHomeAndWorkIntoAFreshDatabase() {
        // the two inserts MainApplication.seedMyPlaces makes
        onWorker {
            favoriteDeparturesDao.insert(MyPlace2(null, "Hjem", null))
            favoriteDeparturesDao.insert(MyPlace2(null, "Jobb", null))
        }
        // The null ids come back as 1 and 2 in insert order, and both rows read back with 5 as
        // their last field.
        val rows = onWorker { favoriteDeparturesDao.getAll() }.map { it.myPlace!! }
        assertEquals(listOf(MyPlace2(1, "Hjem", null, 5), MyPlace2(2, "Jobb", null, 5)), rows)
        assertTrue(context.getDatabasePath("ruterreise.db").exists())
    }

    @Test
    fun departureFavouriteAndTripAreSavedFoundAndRemoved() {
        // Favorites.addDeparture / isDepartureSaved / toggleDeparture
        val favourite = DepartureEntity("NSR:StopPlace:1", "NSR:Quay:2", "OST:Line:7", "Sentrum", "7", "Torget", 2, 0xff0000)
        onWorker { favoriteDao.insert(favourite) }
        // findFavorite takes quay, stop, public code and destination in that order. The same
        // strings with the last two swapped, on the next line, find nothing.
        assertEquals(favourite, onWorker { favoriteDao.findFavorite("NSR:Quay:2", "NSR:StopPlace:1", "7", "Sentrum") })
        assertNull(onWorker { favoriteDao.findFavorite("NSR:Quay:2", "NSR:StopPlace:1", "Sentrum", "7") })
        onWorker { favoriteDao.delete(favourite) }
        assertEquals(emptyList<DepartureEntity>(), onWorker { favoriteDao.observeAll().blockingGet() })

        // Favorites.saveSearch / isSearchSaved / rescheduleNotification / cancelNotification
        val trip = PlaceRecord(42, "{}", 1_700_000_000_000, false, true, 10, -1, "to", "from")
        onWorker {
            // Both places are stored so getPlaceDetails has rows to join. The record's last two
            // values, "to" then "from", are its arrival and departure place ids, matching
            // TblTravel's column order.
            placeDao.insert(place("from"))
            placeDao.insert(place("to"))
            settingsDao.insert(trip)
        }
        assertEquals(1, onWorker { settingsDao.countPlaces(42) })
        val saved = onWorker { settingsDao.getPlaceDetails(42) }
        assertEquals(trip, saved.travel)
        assertEquals(listOf(place("from")), saved.departurePlaces)
        assertEquals(listOf(place("to")), saved.arrivalPlaces)
        assertEquals(1, onWorker { settingsDao.getPlaces() }.size)
        onWorker { settingsDao.deleteOlder(42) }
        assertEquals(0, onWorker { settingsDao.countPlaces(42) })
    }

    @Test
    fun recentPlacesAreCountedAndListedNewestFirst() {
        // RecentPlaceRecorder: a first visit is stored with count 0, a later one adds 1
        onWorker {
            // Twenty-one places with time stamps 1001 to 1021. p3 is then raised to count 1 and
            // time stamp 5000.
            for (i in 1..21) {
                placeDao.insert(place("p$i"))
                myPlaceDao.insert(RecentPlace("p$i", 0, 1000L + i))
            }
            val again = myPlaceDao.findById("p3")
            again.count = again.count + 1
            again.timeStamp = 5000
            myPlaceDao.update(again)
        }
        val recents = onWorker { myPlaceDao.getRecentPlaces().blockingGet() }
        // Newest first gives p3 (5000), then p21 down to p4, then p2. That makes twenty rows, so
        // p1, the oldest at 1001, is the one left out.
        assertEquals(20, recents.size)
        assertEquals(RecentPlace("p3", 1, 5000), recents[0].recentPlace)
        assertEquals(listOf(place("p3")), recents[0].places)
        assertEquals(listOf("p21", "p20"), recents.drop(1).take(2).map { it.recentPlace!!.id })
        assertTrue(recents.none { it.recentPlace!!.id == "p1" })
    }

    @Test
    fun myPlacesKeepTheListPositionsTheyAreSavedWith() {
        onWorker {
            placeDao.insert(place("home"))
            favoriteDeparturesDao.insert(MyPlace2(null, "Hjem", "home"))
            favoriteDeparturesDao.insert(MyPlace2(null, "Jobb", null))
            favoriteDeparturesDao.insert(MyPlace2(null, "Hytta", null))
        }
        // MyPlacesPresenter's SavePlaceOrderTask writes each place back with its new index
        val reordered = onWorker { favoriteDeparturesDao.getAll() }.map { it.myPlace!! }.reversed()
        onWorker {
            // Inserting with the existing ids replaces the rows rather than adding new ones, as
            // the three names read back show. The asserted order means getAll gave Hjem, Jobb,
            // Hytta, so the reversed list stores Hytta at 0, Jobb at 1 and Hjem at 2.
            reordered.forEachIndexed { index, p -> favoriteDeparturesDao.insert(MyPlace2(p.id, p.name, p.placeId, index)) }
        }
        val stored = onWorker { favoriteDeparturesDao.observeAll().blockingGet() }
        assertEquals(listOf("Hytta", "Jobb", "Hjem"), stored.sortedBy { it.myPlace!!.listPosition }.map { it.myPlace!!.name })
        // Rewriting the row keeps its place link: Hjem is still joined to the home place.
        assertEquals(listOf(place("home")), stored.single { it.myPlace!!.name == "Hjem" }.places)
    }

    /** A database file as an older version of the app left it: the tables every version has, then the rest. */
    private fun oldDatabase(version: Int, rest: SQLiteDatabase.() -> Unit) {
        // The databases directory may not exist yet, and openOrCreateDatabase does not create
        // missing parent directories.
        context.getDatabasePath("ruterreise.db").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ruterreise.db"), null).apply {
            execSQL("CREATE TABLE `TblTravel` (`id` INTEGER NOT NULL, `travelJson` TEXT NOT NULL, `searchTime` INTEGER, `isAfter` INTEGER NOT NULL, `isNow` INTEGER NOT NULL, `reminderMinutes` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `arrivalPlaceId` TEXT NOT NULL, `departurePlaceId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `TblMyPlace` (`id` INTEGER, `name` TEXT NOT NULL, `placeId` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `TblRecentPlace` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `TblFavorite` (`stopId` TEXT NOT NULL, `quayId` TEXT NOT NULL, `lineId` TEXT NOT NULL, `destination` TEXT NOT NULL, `publicCode` TEXT NOT NULL, `fromStopName` TEXT NOT NULL, `transportationType` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`quayId`, `stopId`, `publicCode`, `destination`))")
            rest()
            // Setting version writes the file's user_version, which Room reads on its next open to
            // choose the migrations. Closing the file first lets Room open it afresh.
            this.version = version
            close()
        }
    }

    @Test
    fun version5DatabaseIsMigratedTo6KeepingItsRows() {
        oldDatabase(5) {
            // At version 5 the place table already has fourthTransportationType, and
            // TblPreviousTravel exists.
            execSQL("CREATE TABLE `TblPlace` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `locality` TEXT NOT NULL, `county` TEXT NOT NULL, `street` TEXT, `transportationType` INTEGER, `secondaryTransportationType` INTEGER, `thirdTransportationType` INTEGER, `fourthTransportationType` INTEGER, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`placeId`))")
            execSQL("CREATE TABLE `TblPreviousTravel` (`fromPlaceId` TEXT NOT NULL, `toPlaceId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`fromPlaceId`, `toPlaceId`))")
            execSQL("INSERT INTO TblMyPlace (id, name, placeId) VALUES (?, ?, ?)", arrayOf(7, "Hjem", null))
            execSQL("INSERT INTO TblFavorite VALUES ('S', 'Q', 'L', 'Sentrum', '7', 'Torget', 2, 255)")
        }
        // rows from before version 6 have no list position
        assertEquals(listOf(MyPlace2(7, "Hjem", null, null)), onWorker { favoriteDeparturesDao.getAll() }.map { it.myPlace })
        assertEquals(listOf("Torget"), onWorker { favoriteDao.getAll() }.map { it.fromStopName })
        // Reading the version through Room's open helper confirms the file now stands at 6.
        assertEquals(6, onWorker { openHelper.readableDatabase.version })
    }

    /** Version 1 holds two favourites of one line and destination at two quays of a stop: both stay. */
    @Test
    fun version1DatabaseIsMigratedTo6KeepingFavouritesOfOneLineAtTwoQuays() {
        oldDatabase(1) {
            // The version 1 place table lacks fourthTransportationType, and no TblPreviousTravel
            // is created, so this file starts without either.
            execSQL("CREATE TABLE `TblPlace` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `locality` TEXT NOT NULL, `county` TEXT NOT NULL, `street` TEXT, `transportationType` INTEGER, `secondaryTransportationType` INTEGER, `thirdTransportationType` INTEGER, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`placeId`))")
            // The two rows differ only in quayId, which is part of TblFavorite's primary key. Both
            // are valid rows, and both must survive the migration.
            execSQL("INSERT INTO TblFavorite VALUES ('S', 'Q1', 'L', 'Sentrum', '7', 'Torget', 2, 255)")
            execSQL("INSERT INTO TblFavorite VALUES ('S', 'Q2', 'L', 'Sentrum', '7', 'Torget', 2, 255)")
        }
        assertEquals(listOf("Q1", "Q2"), onWorker { favoriteDao.getAll() }.map { it.quayId }.sorted())
    }
}
