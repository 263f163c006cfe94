/*
 * Bridges Android's cancel callback to a Kotlin function that receives the cancelled dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final Function1 callback;

    DialogCancelListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The function's return value must not be null, because the check after invoke throws when
        // it is.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(dialog), "invoke(...)");
    }
}
