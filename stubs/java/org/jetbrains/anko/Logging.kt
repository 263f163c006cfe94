// Stand-in for Anko's logging (org.jetbrains.anko, anko-commons): android.util.Log under a tag
// named after the class. Written from the app's callers.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    /** The class's simple name, cut to the 23 characters that Log accepts as a tag. */
    val loggerTag: String
        get() = javaClass.simpleName.let { if (it.length <= 23) it else it.substring(0, 23) }
}

fun AnkoLogger.debug(message: Any?, thr: Throwable? = null) {
    if (Log.isLoggable(loggerTag, Log.DEBUG)) Log.d(loggerTag, message?.toString() ?: "null", thr)
}

/** The message is built only when the tag logs at DEBUG. */
inline fun AnkoLogger.debug(message: () -> Any?) {
    if (Log.isLoggable(loggerTag, Log.DEBUG)) Log.d(loggerTag, message()?.toString() ?: "null")
}

fun AnkoLogger.error(message: Any?, thr: Throwable? = null) {
    if (Log.isLoggable(loggerTag, Log.ERROR)) Log.e(loggerTag, message?.toString() ?: "null", thr)
}
