package di

import android.content.Context
import android.net.ConnectivityManager
import no.calvadex.reise.MainApplication

/**
 * Supplies the application context, and the services taken from it.
 */
open class ApplicationContextSource {

    open fun context(): Context = MainApplication.app

    open fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
