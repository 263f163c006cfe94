/*
 * Reads and writes notification state in one private SharedPreferences file: the last check-in
 * time as epoch millis, the stored Firebase instance id and the major-disruptions switch. Every
 * accessor opens that file through getPrefs, so all of them share the same store.
 */
package app.settings.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

import org.joda.time.DateTime;

public final class NotificationPreferences {

  private static final String NOTIFICATIONS_PREFERENCE = "notificationsPreference";

  private static final String FIREBASE_INSTANCE_ID = "firebaseInstanceId";

  private static final String CHECK_IN_TIME = "checkInTimeStamp";
  public static final NotificationPreferences instance = new NotificationPreferences();

  private NotificationPreferences() {
  }

  private static SharedPreferences getPrefs(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(NOTIFICATIONS_PREFERENCE, Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(NOT\u2026ES, Context.MODE_PRIVATE)");
    return prefs;
  }

  public static DateTime getCheckInTime(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // With no stored value the current time is returned, so the first read gives now rather than
    // the epoch.
    long timestamp = getPrefs(context).getLong(CHECK_IN_TIME, DateTime.now().getMillis());
    return new DateTime(timestamp);
  }

  public static String getFirebaseInstanceId(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // Returns null until setFirebaseInstanceId has stored a value.
    return getPrefs(context).getString(FIREBASE_INSTANCE_ID, null);
  }

  public static boolean isMajorDisruptionsEnabled(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // The key is read from a string resource, and an unset value counts as enabled.
    return getPrefs(context).getBoolean(context.getString(R.string.prefs_notifications_major_disruptions_key), true);
  }

  public static void setCheckInTime(Context context, DateTime value) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    Intrinsics.checkNotNullParameter(value, "value");
    // apply writes to disk asynchronously, but a read from the same process right afterwards
    // already sees the new millis.
    getPrefs(context).edit().putLong(CHECK_IN_TIME, value.getMillis()).apply();
  }

  public static void setFirebaseInstanceId(Context context, String value) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    getPrefs(context).edit().putString(FIREBASE_INSTANCE_ID, value).apply();
  }
}
