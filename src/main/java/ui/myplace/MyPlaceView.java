/*
 * Callbacks through which the presenter reaches the screen: context, names, progress, dismissal.
 */
package ui.myplace;

import android.content.Context;

import java.util.List;

public interface MyPlaceView {
    Context getContext();

    void showExistingNames(List<String> names);

    void hideProgress();

    void dismiss();
}
