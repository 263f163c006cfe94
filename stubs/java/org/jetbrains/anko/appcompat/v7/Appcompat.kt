// Stand-in for Anko's AndroidX alert factory (org.jetbrains.anko.appcompat.v7,
// anko-appcompat-v7-commons), on androidx.appcompat's AlertDialog. Written from the app's callers.
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import no.calvadex.reise.util.NoGetterException
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.AlertBuilderFactory

val Appcompat: AlertBuilderFactory<AlertDialog> = ::AppcompatAlertBuilder

class AppcompatAlertBuilder(val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * Reading titleResource or message throws NoGetterException at runtime; Anko marks these
     * getters as errors, so reading them would not compile.
     */
    override var titleResource: Int
        get() = throw NoGetterException()
        set(value) { builder.setTitle(value) }

    override var message: CharSequence
        get() = throw NoGetterException()
        set(value) { builder.setMessage(value) }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun onCancelled(handler: (dialog: DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    override fun show(): AlertDialog = builder.show()
}
