package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

/**
 * Singleton over the "mapPreference" SharedPreferences file. Every write uses apply(), which
 * updates memory at once and writes to disk asynchronously.
 */
public final class MapPreferences {
    /**
     * Kept in the same order as getMapTypeLabels, so keep the two arrays aligned. getMapTypeNames
     * returns this same array, so any write to it is seen by every caller.
     */
    private static final String[] MAP_TYPE_NAMES = new String[]{"Standard", "Satellitt", "Hybrid"};
    public static final MapPreferences INSTANCE = new MapPreferences();

    private MapPreferences() {
    }

    private static SharedPreferences getPreferences(Context this_$this) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = this_$this.getSharedPreferences("mapPreference", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"ma\u2026e\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Skips the edit when the stored value already equals the new one.
     */
    private static void putBooleanIfChanged(Context this_$receiver, String	 key, boolean value, boolean current) {
        if (value != current) {
            getPreferences(this_$receiver).edit().putBoolean(key, value).apply();
        }
    }

    public static String[] getMapTypeLabels(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = context.getResources().getString(R.string.prefs_map_type_standard);
        Intrinsics.checkNotNullExpressionValue(str, "context.resources.getStr\u2026.prefs_map_type_standard)");
        String str2 = context.getResources().getString(R.string.prefs_map_type_satellite);
        Intrinsics.checkNotNullExpressionValue(str2, "context.resources.getStr\u2026prefs_map_type_satellite)");
        String str3 = context.getResources().getString(R.string.prefs_map_type_hybrid);
        Intrinsics.checkNotNullExpressionValue(str3, "context.resources.getStr\u2026ng.prefs_map_type_hybrid)");
        return new String[]{str, str2, str3};
    }

    public static String[] getMapTypeNames() {
        return MAP_TYPE_NAMES;
    }

    /**
     * Returns 0 until a map type has been stored.
     */
    public static int getMapType(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getInt("type", 0);
    }

    public static void setMapType(Context this_$receiver, int mapType) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        // Unlike the show setters, this writes every time, even when the value is unchanged.
        getPreferences(this_$receiver).edit().putInt("type", mapType).apply();
    }

    /**
     * Defaults to true, so the app asks until this is set to false.
     */
    public static boolean getAskForLocationSettingsResolution(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("askForLocationSettingsResolution", true);
    }

    public static void setAskForLocationSettingsResolution(Context this_$receiver, boolean ask) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        getPreferences(this_$receiver).edit().putBoolean("askForLocationSettingsResolution", ask).apply();
    }

    /**
     * This flag is stored in the same persistent file as the others. Nothing in this class clears
     * it when a session ends.
     */
    public static boolean getAskForLocationSettingsResolutionThisSession(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("askForLocationSettingsResolutionThisSession", true);
    }

    public static void setAskForLocationSettingsResolutionThisSession(Context this_$receiver, boolean ask) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        getPreferences(this_$receiver).edit().putBoolean("askForLocationSettingsResolutionThisSession", ask)
                .apply();
    }

    /**
     * Defaults to false.
     */
    public static boolean getHasAskedForLocationSettingsResolution(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("hasAskedForLocationSettingsResolution", false);
    }

    public static void setHasAskedForLocationSettingsResolution(Context this_$receiver, boolean has) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        getPreferences(this_$receiver).edit().putBoolean("hasAskedForLocationSettingsResolution", has).apply();
    }

    /**
     * Defaults are true for showBikes and showBikeTip, and false for showBikeRacks and
     * showSalePoints.
     */
    public static boolean getShowBikes(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("showBikes", true);
    }

    public static void setShowBikes(Context this_$receiver, boolean show) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        // The current value is read first. On a fresh file, setting the default writes nothing, so
        // the key stays absent and the default still applies.
        putBooleanIfChanged(this_$receiver, "showBikes", show, getShowBikes(this_$receiver));
    }

    public static boolean getShowBikeRacks(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("showBikeRacks", false);
    }

    public static void setShowBikeRacks(Context this_$receiver, boolean show) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        putBooleanIfChanged(this_$receiver, "showBikeRacks", show, getShowBikeRacks(this_$receiver));
    }

    public static boolean getShowBikeTip(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("showBikeTip", true);
    }

    public static void setShowBikeTip(Context this_$receiver, boolean show) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        putBooleanIfChanged(this_$receiver, "showBikeTip", show, getShowBikeTip(this_$receiver));
    }

    public static boolean getShowSalePoints(Context this_$receiver) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        return getPreferences(this_$receiver).getBoolean("showSalePoints", false);
    }

    public static void setShowSalePoints(Context this_$receiver, boolean show) {
        Intrinsics.checkNotNullParameter(this_$receiver, "<this>");
        putBooleanIfChanged(this_$receiver, "showSalePoints", show, getShowSalePoints(this_$receiver));
    }
}
