/*
 * Shows a list of situations starting from a chosen position: createIntent stores the list under
 * "deviations", and onCreate reads it together with the "index" extra and passes both to a
 * DeviationsFragment placed in the container.
 */
package no.calvadex.reise.deviations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.deviations.DeviationsFragment
import no.calvadex.ostfoldkollektivtrafikk.R
import app.di.ViewIds

class SituationActivity : AppCompatActivity() {

	lateinit var situations: List<Parcelable>
	private var selectedIndex: Int = 0

	companion object {
		fun createIntent(context: Context, deviations: List<Parcelable>): Intent {
			return Intent(context, SituationActivity::class.java).apply {
				// Copied into an ArrayList because putExtra has no overload that takes a plain
				// List.
				val array = ArrayList(deviations)
				putExtra("deviations", array)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_deviations)
		onNewIntent(intent)
		setupToolbar()

		situations = intent.getParcelableArrayListExtra("deviations") ?: throw IllegalStateException("Situations needed")
		// createIntent never writes "index", so intents built by it always open at position 0; a
		// caller who wants another start position must add the extra itself.
		selectedIndex = intent.getIntExtra("index", 0)
		showSituationFragment(selectedIndex, situations)
	}

	private fun showSituationFragment(index: Int, situations: List<Parcelable>) {
		val fragment = DeviationsFragment.create(index, situations)
		this.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
	}

	private fun setupToolbar() {
		setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}
}
