package logging

import android.util.Log
import org.jetbrains.anko.AnkoLogger

/** A class that logs (app.format.Logger, or Anko's log functions) under its own name. */
interface Loggable : AnkoLogger {
    override val loggerTag: String
        get() = javaClass.simpleName
}

object ErrorLogger {
    /** Logs the failure as an error under the loggable's tag. */
    @JvmStatic
    fun logError(loggable: Loggable, message: String, throwable: Throwable) {
        Log.e(loggable.loggerTag, message, throwable)
    }
}
