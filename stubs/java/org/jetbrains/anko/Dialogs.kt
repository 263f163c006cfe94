// Stand-in for Anko's alert builder (org.jetbrains.anko, anko-commons). Written from the app's
// callers.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

/**
 * Only the members the app calls; Anko's AlertBuilder also has title text, icons, custom views and
 * item lists.
 */
interface AlertBuilder<out D : DialogInterface> {
    var titleResource: Int
    var message: CharSequence
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun onCancelled(handler: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

fun <D : DialogInterface> Context.alert(factory: AlertBuilderFactory<D>, init: AlertBuilder<D>.() -> Unit): AlertBuilder<D> =
    factory(this).apply(init)
