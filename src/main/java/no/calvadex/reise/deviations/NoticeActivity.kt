/*
 * Shows a single notice: createIntent packs a parcelable NoticeWrapper under the "deviations" key,
 * and onCreate reads it back and hands it to a NoticeFragment placed in the layout's container.
 */
package no.calvadex.reise.deviations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.NoticeWrapper
import notices.NoticeFragment
import app.di.ViewIds

class NoticeActivity : AppCompatActivity() {

    private lateinit var noticeWrapper: NoticeWrapper

    companion object {
        fun createIntent(context: Context, noticeWrapper: NoticeWrapper): Intent {
            return Intent(context, NoticeActivity::class.java).apply {
                putExtra("deviations", noticeWrapper)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deviations)
        onNewIntent(intent)
        // Must follow setContentView, because the toolbar is looked up by id in the inflated
        // layout.
        setupToolbar()
        // Reads the same "deviations" key that createIntent writes; a launch without that extra
        // throws here instead of showing an empty screen.
        noticeWrapper = intent?.getParcelableExtra("deviations") ?: throw IllegalStateException("NoticeWrapper needed")
        showNoticeFragment()
    }

    private fun showNoticeFragment() {
        this.supportFragmentManager.beginTransaction().replace(R.id.container, NoticeFragment.newInstance(noticeWrapper)).commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
