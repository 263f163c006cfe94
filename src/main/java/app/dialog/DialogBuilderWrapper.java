/*
 * Adapts an AndroidX AlertDialog.Builder to the DialogBuilder interface, so callers set up a
 * dialog with resource ids, text and Kotlin function callbacks instead of Android listener types.
 * Each setter forwards to the one builder created in the constructor. Button and cancel callbacks
 * are wrapped in small listener classes that hand the DialogInterface to the function. show()
 * builds and displays a dialog from whatever was set so far, so setters must run before it to
 * affect that dialog.
 */
package app.dialog;

import alert.DialogBuilder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilderWrapper implements DialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;

    public DialogBuilderWrapper(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The field is assigned before the builder is created because the builder reads it back
        // through getContext(); swapping these two lines would give the builder a null context.
        this.context = ctx;
        this.builder = new AlertDialog.Builder(getContext());
    }

    /**
     * Drops the button index and passes only the dialog to the callback, which can then dismiss or
     * inspect it.
     */
    static final class NegativeClickListener implements DialogInterface.OnClickListener {
        final Function1 callback;

        NegativeClickListener(Function1 function1) {
            this.callback = function1;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            Function1 function1 = this.callback;
            Intrinsics.checkNotNullExpressionValue(dialogInterface, "dialog");
            function1.invoke(dialogInterface);
        }
    }

    /**
     * Works like NegativeClickListener: the button index is ignored and the dialog goes to the
     * callback.
     */
    static final class PositiveClickListener implements DialogInterface.OnClickListener {
        final Function1 callback;

        PositiveClickListener(Function1 function1) {
            this.callback = function1;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            Function1 function1 = this.callback;
            Intrinsics.checkNotNullExpressionValue(dialogInterface, "dialog");
            function1.invoke(dialogInterface);
        }
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void setMessage(CharSequence value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.builder.setMessage(value);
    }

    @Override
    public void setNegativeButton(int textRes, Function1 onClicked) {
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.builder.setNegativeButton(textRes, new NegativeClickListener(onClicked));
    }

    @Override
    public void setOnCancelListener(Function1 handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        // The cancel listener fires when the dialog is cancelled, such as by back press, and not
        // when a positive or negative button dismisses it.
        this.builder.setOnCancelListener(new DialogCancelListener(handler));
    }

    @Override
    public void setPositiveButton(int textRes, Function1 onClicked) {
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.builder.setPositiveButton(textRes, new PositiveClickListener(onClicked));
    }

    @Override
    public void setTitle(int titleRes) {
        this.builder.setTitle(titleRes);
    }

    @Override
    public AlertDialog show() {
        // AlertDialog.Builder.show() creates and shows a new dialog on every call, so calling show
        // twice opens two dialogs.
        AlertDialog dialog = this.builder.show();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.show()");
        return dialog;
    }
}
