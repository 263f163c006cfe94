/*
 * Stores and reads the user's travel settings (bike and walk switches, walk speed and reluctance,
 * minimum change time, and which transport types are allowed) in app-private SharedPreferences
 * files. The static getters only read and the instance setters, reached through INSTANCE, only
 * write, each with apply(). Bike settings, walk settings, transport types and change time sit in
 * four separate preference files, so a getter and its setter must use the same file name and key.
 * When nothing has been stored, the getters return defaults: both switches on, reluctance 1, speed
 * 17, change time 0 and every transport mode allowed.
 */
package belvino;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.TransportationType;

import org.jetbrains.annotations.NotNull;

import app.format.TransportUtilsKt;

public final class TravelPreferences {

    private static final String BIKE_PREFERENCES = "bikePreferences";
    private static final String BIKE_SWITCH_STATE = "bikeSwitchState";
    private static final String TRANSPORT_TYPES = "transportTypes";
    private static final String WALK_PREFERENCES = "walkPreferences";
    private static final String WALK_RELUCTANCE = "walkReluctance";
    private static final String WALK_SPEED = "walkSpeed";
    private static final String WALK_SWITCH_STATE = "walkSwitchState";
    private static final String MIN_CHANGE_TIME = "minChangeTime";

    /**
     * Single shared instance; the setters are instance methods, so callers write through it while
     * reading through the static getters.
     */
    public static final TravelPreferences INSTANCE = new TravelPreferences();

    private TravelPreferences() {
    }

    public static final boolean isBikeEnabled(@NotNull Context context) {
        return context.getSharedPreferences(BIKE_PREFERENCES, Context.MODE_PRIVATE).getBoolean(BIKE_SWITCH_STATE, true);
    }

    @NotNull
    public static final List<TransportationType> getTransportTypes(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(TRANSPORT_TYPES, Context.MODE_PRIVATE);

        // Keeps the enum values that are transport modes and whose stored flag, keyed by API name,
        // is true. The default is true, so a type that has never been saved counts as allowed, and
        // the result keeps enum declaration order.
        return ArraysKt.filter(TransportationType.values(), (type) -> type.isTransportMode() && prefs.getBoolean(type.getApiName(), true));
    }

    public static final int getMinChangeTime(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Change time lives in its own "timePreference" file, which must match the one used by
        // setMinChangeTime.
        SharedPreferences prefs = context.getSharedPreferences("timePreference", Context.MODE_PRIVATE);
        return prefs.getInt(MIN_CHANGE_TIME, 0);
    }

    public static final int getWalkReluctance(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).getInt(WALK_RELUCTANCE, 1);
    }

    public static final double getWalkReluctanceFactor(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Converts the stored reluctance step through speedFactor, so callers get a factor rather
        // than the raw setting.
        return TransportUtilsKt.speedFactor(getWalkReluctance(context));
    }

    public static final int getWalkSpeed(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns 17 when nothing is stored; the value is in whatever unit toMetersPerSecond
        // expects, not metres per second.
        return context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).getInt(WALK_SPEED, 17);
    }

    public static final double getWalkSpeedValue(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Converts the stored speed setting into metres per second for callers that need a
        // physical speed.
        return TransportUtilsKt.toMetersPerSecond(getWalkSpeed(context));
    }

    public static final boolean isWalkEnabled(@NotNull Context context) {
        return context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).getBoolean(WALK_SWITCH_STATE, true);
    }

    public final void setBikeEnabled(@NotNull Context context, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(BIKE_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(BIKE_SWITCH_STATE, value).apply();
    }

    public final void setTransportTypes(@NotNull Context context, @NotNull Collection<? extends TransportationType> transportationTypes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(transportationTypes, "transportationTypes");
        SharedPreferences.Editor editor = context.getSharedPreferences(TRANSPORT_TYPES, Context.MODE_PRIVATE).edit();
        // Builds an entry for every enum value, not only the ones passed in, so deselected types
        // are saved as false rather than falling back to the default true. Duplicates in the
        // collection change nothing. An empty collection saves false for all types, and
        // getTransportTypes then returns an empty list.
        Map<TransportationType, Boolean> map = ArraysKt.associate(TransportationType.values(),
                (type) -> TuplesKt.to(type, transportationTypes.contains(type)));
        for (Map.Entry<TransportationType, Boolean> entry : map.entrySet()) {
            Boolean value = entry.getValue();
            editor.putBoolean(entry.getKey().getApiName(), value);
        }
        // A single apply() commits all the per-type flags together.
        editor.apply();
    }

    public final void setMinChangeTime(@NotNull Context context, int minChangeTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences("timePreference", Context.MODE_PRIVATE).edit();
        editor.putInt(MIN_CHANGE_TIME, minChangeTime).apply();
    }

    public final void setWalkReluctance(@NotNull Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putInt(WALK_RELUCTANCE, value).apply();
    }

    public final void setWalkSpeed(@NotNull Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putInt(WALK_SPEED, value).apply();
    }

    public final void setWalkEnabled(@NotNull Context context, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(WALK_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(WALK_SWITCH_STATE, value).apply();
    }
}
