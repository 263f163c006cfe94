/*
 * Lets the user create or edit a MyPlace by choosing a name in a dialog and a place through
 * SearchActivity. The presenter supplies existing names through showExistingNames, saves the
 * result, and closes the screen through dismiss. The working copy lives in myPlace and is replaced
 * through copy on each change. Together with hasEdits, it decides whether the save menu item is
 * enabled. myPlace is written to the instance state so a recreated activity resumes with it.
 */
package no.calvadex.reise.settings.myplaces.editmyplace

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.textfield.TextInputLayout

import extensions.getAnalytics
import extensions.logEvent
import app.format.KeyboardUtils

import kotlinx.android.synthetic.main.activity_edit_my_place.*

import ui.myplace.ExistingNameWatcher
import ui.myplace.MyPlacePresenter
import ui.myplace.MyPlaceView

import no.calvadex.ostfoldkollektivtrafikk.R
import no.calvadex.reise.model.entur.MyPlace
import no.calvadex.reise.model.entur.Place
import no.calvadex.reise.search.SearchActivity

class EditMyPlaceActivity : AppCompatActivity(), MyPlaceView {

    private val presenter = MyPlacePresenter()
    /**
     * Stays empty until the presenter calls showExistingNames, so a dialog opened before then
     * checks against no names.
     */
    var existingNames: List<String> = emptyList()
        private set
    /**
     * Follows the dialog text on every keystroke and is also set by applyName; it prefills the
     * dialog when creating a new place.
     */
    private var currentName = ""
    /**
     * Becomes true once a name is applied, or from the start in edit mode. Save is enabled only
     * when it is true and a place is set.
     */
    private var hasEdits = false
    /**
     * Null until onCreateOptionsMenu runs, so calls to updateSaveButton before that do nothing.
     */
    private var saveButton: MenuItem? = null
    private lateinit var myPlace: MyPlace
    private val analytics by lazy { getAnalytics(this) }

    override fun showExistingNames(names: List<String>) {
        existingNames = names
    }

    companion object {
        /**
         * With a null myPlace, onCreate falls back to a default MyPlace with no dbId, which opens
         * the screen in create mode.
         */
        fun createIntent(context: Context, myPlace: MyPlace? = null): Intent {
            val intent = Intent(context, EditMyPlaceActivity::class.java)
            intent.putExtra("myPlace", myPlace)
            return intent
        }
    }

    /**
     * Shows the name_exists error and disables the dialog's OK button whenever ExistingNameWatcher
     * reports the typed name as invalid.
     */
    private class NameValidationWatcher constructor(
        private val layout: TextInputLayout,
        private val activity: EditMyPlaceActivity,
        private val dialog: AlertDialog,
        existingNames: MutableList<String>
    ) : ExistingNameWatcher(existingNames) {

        override fun onValidityChanged(isValid: Boolean) {
            layout.error = if (isValid) null else activity.getString(R.string.name_exists)

            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.isEnabled = isValid
        }

        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            // Runs even if the dialog is later cancelled, so the next dialog for a new place is
            // prefilled with the last typed text.
            activity.currentName = s.toString()
        }
    }

    private fun onNameClicked(view: View) = showNameDialog()

    private fun onPlaceClicked(view: View) {
        startPlaceSearch()
    }

    private fun startPlaceSearch() {
        startActivityForResult(SearchActivity.createIntent(this, fromEditMyPlace = true), 0)
    }

    private fun applyName(name: String) {
        // copy keeps dbId and place; only the name changes.
        myPlace = myPlace.copy(myName = name)
        hasEdits = true
        currentName = name

        showNameText()
        updateSaveButton()
    }

    private fun showNameDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.name_input_layout, null)

        val textInputLayout = view as TextInputLayout

        // If the inflated layout has no EditText, no dialog is shown.
        val editText = textInputLayout.editText ?: return

        // Edit mode prefills the stored name. Create mode prefills currentName, which is empty
        // until the user first types or applies a name.
        if (myPlace.dbId != null) {
            val spannableText = SpannableStringBuilder(myPlace.myName)
            editText.setText(spannableText)
        } else {
            if (name_text.text.isNotEmpty()) {
                val spannableText = SpannableStringBuilder(currentName)
                editText.setText(spannableText)
            }
        }

        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.choose_name)
                .setView(textInputLayout)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val newName = editText.text.toString()
                    applyName(newName)
                }
                .setNegativeButton(R.string.cancel, null)
                .create()

        // Filter out name of currently edited myPlace
        val otherExistingNames = mutableListOf<String>()

        // Drops this place's own name so keeping it unchanged is not flagged. For example, names
        // ["Home","Work"] while editing "Home" gives ["Work"].
        for (name in existingNames) {
            if (name != myPlace.myName) {
                otherExistingNames.add(name)
            }
        }

        // The watcher is added after setText, so the prefilled text is not validated until the
        // user types.
        editText.addTextChangedListener(NameValidationWatcher(textInputLayout, this, dialog, otherExistingNames))

        dialog.show()

        // Posting defers the call until the EditText is attached to the shown dialog, so the
        // keyboard can open and the cursor goes to the end.
        editText.post { focusNameInput(editText) }
    }

    private fun focusNameInput(editText: EditText) {
        KeyboardUtils.showKeyboard(this, editText)
        editText.setSelection(editText.text.length)
    }

    private fun showNameText() {
        name_text.text = myPlace.myName
    }

    private fun showPlaceName() {
        place_text.text = myPlace.place?.name ?: getString(R.string.choose_place)
    }

    private fun updateSaveButton() {
        saveButton?.isEnabled = hasEdits && myPlace.place != null
    }

    private fun refreshViews() {
        showNameText()
        showPlaceName()
    }

    override fun getContext(): EditMyPlaceActivity {
        return this
    }

    override fun dismiss() {
        finish()
    }

    override fun hideProgress() {
        // Stores an "infoMessage" flag set to true in this activity's private preferences.
        val editor = getPreferences(Context.MODE_PRIVATE)?.edit()
        editor?.putBoolean("infoMessage", true)
        editor?.apply()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 matches the one used in startPlaceSearch.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            analytics.logEvent(getString(R.string.did_pick_place_for_my_place))

            val place: Place? = data?.getParcelableExtra("searchResult")

            // If user has not edited name, update name to place name:
            place?.name?.let {
                // The name follows the place unless the user chose their own. For example, a name
                // auto-set to "Oslo S" becomes "Bergen" when Bergen is picked, because it still
                // equals the previous place name; a typed "Home" is kept.
                if (hasEdits) {
                    if (myPlace.place?.name == myPlace.myName) {
                        applyName(it)
                    }
                } else {
                    applyName(it)
                }
            }

            // This is assigned after the name check because that check compares against the
            // previous place. A result without a place clears it and disables save.
            myPlace = myPlace.copy(place = place)

            showPlaceName()
            updateSaveButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_my_place)

        presenter.attachView(this)
        presenter.loadExistingNames()

        // Saved state takes priority over the intent extra, so edits survive recreation; a missing
        // value falls back to an unnamed new place.
        myPlace = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<MyPlace>("savedMyPlace")
                    ?: MyPlace(null, getString(R.string.choose_name), null)
        } else {
            intent.getParcelableExtra<MyPlace>("myPlace")
                    ?: MyPlace(null, getString(R.string.choose_name), null)
        }

        if (myPlace.dbId != null) {
            // Edit mode
            hasEdits = true
            toolbar.title = myPlace.myName
        } else {
            toolbar.setTitle(R.string.edit_place_title)
        }

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white)
        }

        refreshViews()

        nameContainer.setOnClickListener { onNameClicked(it) }
        placeContainer.setOnClickListener { onPlaceClicked(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_edit_my_place, menu)

        saveButton = menu.findItem(R.id.save)

        // The item exists only now, so the state computed in onCreate is applied here.
        updateSaveButton()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                // The presenter does the saving and is expected to call dismiss to finish the
                // screen.
                presenter.saveMyPlace(myPlace)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("savedMyPlace", myPlace)
        super.onSaveInstanceState(outState)
    }
}
