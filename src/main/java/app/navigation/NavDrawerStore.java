/*
 * Maps navigation drawer positions to page names and keeps the last chosen position in the private
 * SharedPreferences file "navigationPrefs2", under the key "pageIndex". savePageIndex stores a
 * position and getSavedPageIndex reads it back. Callers can then pass that value to
 * pageNameForIndex.
 */
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoLogger;

public final class NavDrawerStore implements AnkoLogger {
    public static final NavDrawerStore INSTANCE = new NavDrawerStore();

    public final String pageNameForIndex(int index) {
        String pageName;
        // Only indexes 0 to 3 have a page. Any other value, including a negative one, throws
        // IllegalStateException instead of returning a name.
        switch (index) {
            case 0:
                pageName = "travelPlanner";
                break;
            case 1:
                pageName = "startPage";
                break;
            case 2:
                pageName = "mapContainer";
                break;
            case 3:
                pageName = "preferences";
                break;
            default:
                String message = "Unknown nav drawer choice, default to start screen";
                throw new IllegalStateException(message.toString());
        }
        return pageName;
    }

    public final int getSavedPageIndex(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("navigationPrefs2", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved, and pageNameForIndex turns 0 into
        // "travelPlanner".
        return prefs.getInt("pageIndex", 0);
    }
    
    public final void savePageIndex(Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("navigationPrefs2", Context.MODE_PRIVATE);
        // apply persists in the background. Any int is stored without a range check, so a later
        // pageNameForIndex call on it can throw.
        prefs.edit().putInt("pageIndex", index).apply();
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }

    private NavDrawerStore() {
    }
}
