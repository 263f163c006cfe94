/*
 * Builds a place label from a locality and its county, leaving the county out when it equals the
 * locality. Example: two different names give "locality, county", while the same name twice gives
 * it once.
 */
package app.format;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFormatter {
    public static final LocationFormatter INSTANCE = new LocationFormatter();

    private LocationFormatter() {}

    public static String formatLocality(String locality, String county) {
        Intrinsics.checkNotNullParameter(locality, "locality");
        Intrinsics.checkNotNullParameter(county, "county");
        if (!Intrinsics.areEqual(locality, county)) {
            return locality + ", " + county;
        } else {
            return locality;
        }
    }
}
