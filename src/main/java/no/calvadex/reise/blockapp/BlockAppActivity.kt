/*
 * Shows a full-screen block fragment and keeps the user in it. The first back press only shows a
 * toast and opens a three-second window, and a second press inside that window starts the home
 * screen. The window flag is shared between the main thread and a Timer thread, which is why it is
 * volatile.
 */
package no.calvadex.reise.blockapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import blockscreen.BlockAppFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import java.util.Timer
import java.util.TimerTask

class BlockAppActivity : AppCompatActivity() {

    @Volatile
    private var exitPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val blockApp = BlockAppFragment()

        // savedInstanceState is not checked, so after recreation a new fragment replaces the
        // restored one in the root content view.
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, blockApp)
            .commit()
    }

    // A second back press within three seconds goes to the home screen
    override fun onBackPressed() {
        if (exitPending) {
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The activity is not finished and stays in its task behind the home screen.
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.exit_blocked_app_toast, Toast.LENGTH_SHORT).show()

            exitPending = true
            // Each first press starts a new Timer thread, which cancels itself after its single
            // run. For example, a press at 0s shows the toast, a press at 2s goes home, and a
            // press at 4s shows the toast again.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    exitPending = false
                    timer.cancel()
                }
            }, 3000L)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BlockAppActivity::class.java)
        }
    }
}
