package alert;

import androidx.appcompat.app.AlertDialog;

import java.lang.CharSequence;

import kotlin.jvm.functions.Function1;

/**
 * Builds an alert dialog: title, message, two buttons whose callbacks get the dialog, and a cancel
 * handler; show() builds and shows it.
 */
public interface DialogBuilder {
    void setTitle(int titleRes);

    void setMessage(CharSequence value);

    void setPositiveButton(int textRes, Function1 onClicked);

    void setNegativeButton(int textRes, Function1 onClicked);

    void setOnCancelListener(Function1 handler);

    AlertDialog show();
}
