/*
 * Sets up process-wide state when the app starts: time-zone data, a per-session map flag, a global
 * RxJava error handler, the seeding of default places, the dependency graph and the main-thread
 * scheduler. The graph and the application are kept in companion fields so other code can reach
 * them statically. Seeding runs on a background thread, so it may still be running when onCreate
 * returns.
 */
package no.calvadex.reise

import android.app.Application
import android.content.Context
import android.os.Looper
import org.jetbrains.anko.doAsync
import app.di.AppComponent
import di.DaggerAppComponent
import app.map.MapPreferences
import myplace3.MyPlace2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import net.danlew.android.joda.JodaTimeAndroid as AppStartup
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.persistence.room.database.KKReiseDatabase

open class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppStartup.init(this)
        MapPreferences.setAskForLocationSettingsResolutionThisSession(this, true)

        // Errors that reach the global handler are ignored
        val NoOpErrorHandler = { throwable: Throwable -> }
        // Without a handler, RxJava 2 sends undeliverable errors to the thread's
        // uncaught-exception handler, which crashes the process.
        RxJavaPlugins.setErrorHandler(NoOpErrorHandler)

        seedMyPlaces()

        initComponent()
        // An asynchronous main-thread scheduler posts messages that are not held behind sync
        // barriers. This init handler only takes effect if it is set before
        // AndroidSchedulers.mainThread() is first read.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper(), true) }
    }

    private fun initComponent() {
        // Reading component or app before this runs throws UninitializedPropertyAccessException.
        component = DaggerAppComponent.builder().build()
        component.injectMainApplication(this)
        app = this
    }

    // Creates the default "home" and "work" places once
    private fun seedMyPlaces() {
        doAsync {
            val prefs = getSharedPreferences("myPlaces", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("myPlacesSetUpKey", false)) {

                val database = KKReiseDatabase.getDatabase(applicationContext)

                database.favoriteDeparturesDao.insert(MyPlace2(null, getString(R.string.home), null))
                database.favoriteDeparturesDao.insert(MyPlace2(null, getString(R.string.work), null))

                prefs.edit().putBoolean("myPlacesSetUpKey", true).apply()
            }
        }
    }

    companion object {
        @JvmStatic
        lateinit var app: MainApplication
            /**
             * Only MainApplication can assign app, while component keeps a public setter.
             */
            private set

        @JvmStatic
        lateinit var component: AppComponent
    }
}
