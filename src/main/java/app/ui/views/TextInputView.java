/*
 * TextInputLayout subclass built from a context alone; the context is null-checked only after the
 * superclass constructor has run.
 */
package app.ui.views;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public class TextInputView extends TextInputLayout {
    public TextInputView(Context ctx) {
        super(ctx);
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    }
}
