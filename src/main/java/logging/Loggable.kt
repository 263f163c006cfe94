package logging

import android.util.Log
import org.jetbrains.anko.AnkoLogger

/** A class that logs under its own tag. */
typealias Loggable = AnkoLogger

object ErrorLogger {
    /** Logs the failure as an error under the loggable's tag. */
    @JvmStatic
    fun logError(loggable: Loggable, message: String, throwable: Throwable) {
        Log.e(loggable.loggerTag, message, throwable)
    }
}
