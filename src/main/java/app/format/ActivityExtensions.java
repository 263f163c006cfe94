/*
 * Sends the user up to a parent screen, or finishes the activity when no parent intent exists. The
 * $default overload passes a null intent when bit 1 of the mask is set, then calls the main
 * method.
 */
package app.format;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;

import androidx.core.app.NavUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityExtensions {
    public static final void navigateUpOrFinish(Activity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intent upIntent = intent == null ? NavUtils.getParentActivityIntent(activity) : intent;
        Unit navigated;
        if (upIntent != null) {
            // A caller-supplied intent always takes the TaskStackBuilder path, which rebuilds the
            // back stack from the target's declared parents instead of popping back within the
            // current task.
            if (!NavUtils.shouldUpRecreateTask(activity, upIntent) && !activity.isTaskRoot() && intent == null) {
                NavUtils.navigateUpTo(activity, upIntent);
            } else {
                TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities();
            }

            navigated = Unit.INSTANCE;
        } else {
            navigated = null;
        }

        // navigated is null only when neither the argument nor the activity's declared parent gave
        // an intent.
        if (navigated == null) {
            activity.finish();
        }
    }

    public static void navigateUpOrFinish$default(Activity activity, Intent intent, int mask, Object marker) {
        if ((mask & 1) != 0) {
            intent = null;
        }

        navigateUpOrFinish(activity, intent);
    }
}
