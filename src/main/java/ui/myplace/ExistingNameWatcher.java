/*
 * Reports after each edit whether the typed text differs from every name in the given list, by
 * calling the subclass's onValidityChanged. The other two TextWatcher callbacks only check that
 * their text is not null.
 */
package ui.myplace;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExistingNameWatcher implements TextWatcher {
    private final List<String> existingNames;

    public abstract void onValidityChanged(boolean valid);

    public ExistingNameWatcher(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "existingNames");
        this.existingNames = list;
    }

    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Matching is exact and case-sensitive through List.contains: with the list ["Home"],
        // "home" is valid and "Home" is not.
        onValidityChanged(!existingNames.contains(s.toString()));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
