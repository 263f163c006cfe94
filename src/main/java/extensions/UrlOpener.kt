package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web address in the device's browser; newTask starts it in a task of its own, as a
 * context that is not an activity requires.
 */
object UrlOpener {

    @JvmStatic
    fun openUrl(context: Context, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
