/*
 * Persists map settings in the private SharedPreferences file "mapPreference": the map type index,
 * three flags about asking for location settings, and four layer toggles. It also supplies fixed
 * map type names and localized labels in the same order (standard, satellite, hybrid), so an index
 * means the same entry in both and in the stored type. All writes use apply. The four layer
 * setters skip the write when the value is unchanged.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

public final class MapPreferences {
    /**
     * Index order must stay aligned with getMapTypeLabels and the stored type. The same array
     * instance is handed to every caller of getMapTypeNames.
     */
    private static final String[] MAP_TYPE_NAMES = new String[]{"Standard", "Satellitt", "Hybrid"};
    /**
     * Singleton instance. Every method is static, so the instance holds no state.
     */
    public static final MapPreferences INSTANCE = new MapPreferences();

    private MapPreferences() {
    }

    /**
     * Every accessor reads and writes through this one private file, so all keys share a single
     * store.
     */
    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mapPreference", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"ma\u2026e\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Compares against the value read just before. For example, if showBikes is stored as true,
     * setShowBikes(true) opens no editor at all.
     */
    private static void putBooleanIfChanged(Context context, String	 key, boolean value, boolean current) {
        if (value != current) {
            getPreferences(context).edit().putBoolean(key, value).apply();
        }
    }

    /**
     * The labels are built in the same order as MAP_TYPE_NAMES, so the label at an index matches
     * the stored type index.
     */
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
     * Defaults to 0, the standard type, when no type was ever saved. The stored value is not
     * range-checked.
     */
    public static int getMapType(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getInt("type", 0);
    }

    /**
     * Any int is accepted. apply makes the new value visible to reads at once and writes it to
     * disk in the background.
     */
    public static void setMapType(Context context, int mapType) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        getPreferences(context).edit().putInt("type", mapType).apply();
    }

    /**
     * Defaults to true, so callers are told to ask until it is set to false.
     */
    public static boolean getAskForLocationSettingsResolution(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("askForLocationSettingsResolution", true);
    }

    public static void setAskForLocationSettingsResolution(Context context, boolean ask) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        getPreferences(context).edit().putBoolean("askForLocationSettingsResolution", ask).apply();
    }

    /**
     * Stored in the same persistent file as the other keys, so it survives restarts unless a
     * caller resets it.
     */
    public static boolean getAskForLocationSettingsResolutionThisSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("askForLocationSettingsResolutionThisSession", true);
    }

    public static void setAskForLocationSettingsResolutionThisSession(Context context, boolean ask) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        getPreferences(context).edit().putBoolean("askForLocationSettingsResolutionThisSession", ask)
                .apply();
    }

    /**
     * Defaults to false until set.
     */
    public static boolean getHasAskedForLocationSettingsResolution(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("hasAskedForLocationSettingsResolution", false);
    }

    public static void setHasAskedForLocationSettingsResolution(Context context, boolean has) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        getPreferences(context).edit().putBoolean("hasAskedForLocationSettingsResolution", has).apply();
    }

    /**
     * Defaults differ per layer: bikes and the bike tip start shown, while bike racks and sale
     * points start hidden.
     */
    public static boolean getShowBikes(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("showBikes", true);
    }

    public static void setShowBikes(Context context, boolean show) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        putBooleanIfChanged(context, "showBikes", show, getShowBikes(context));
    }

    public static boolean getShowBikeRacks(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("showBikeRacks", false);
    }

    public static void setShowBikeRacks(Context context, boolean show) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        putBooleanIfChanged(context, "showBikeRacks", show, getShowBikeRacks(context));
    }

    public static boolean getShowBikeTip(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("showBikeTip", true);
    }

    public static void setShowBikeTip(Context context, boolean show) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        putBooleanIfChanged(context, "showBikeTip", show, getShowBikeTip(context));
    }

    public static boolean getShowSalePoints(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPreferences(context).getBoolean("showSalePoints", false);
    }

    public static void setShowSalePoints(Context context, boolean show) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        putBooleanIfChanged(context, "showSalePoints", show, getShowSalePoints(context));
    }
}
