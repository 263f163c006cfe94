/*
 * Draws marker views offscreen and converts them to Bitmaps for saved places, general places and
 * quays. Each method builds a fresh view, sets its icons, counts or platform label together with
 * the selected state, and hands the view to the toBitmap extension.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.extensions.ViewExtKt;
import app.map.marker.BlackPlatformPuck;
import app.map.marker.MapMarker;
import app.map.marker.YellowPlatformPuck;

import no.calvadex.reise.model.entur.BikeRack;
import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.StopPlace;

public abstract class PlaceBitmaps {
    /**
     * Saved places show only their type's white icon. The secondary, third and fourth icon slots
     * are passed as 0.
     */
    public static final Bitmap renderMyPlaceBitmap(MyPlace myPlace, Context context, boolean selected) {
        Intrinsics.checkNotNullParameter(myPlace, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        MapMarker marker = new MapMarker(context);
        marker.setMarker(myPlace.getType().getWhiteIcon(), 0, 0, 0, selected,
                Reflection.getOrCreateKotlinClass(MyPlace.class));
        return ViewExtKt.toBitmap$default(marker, 0, 0, 3, null);
    }

    public static final Bitmap renderPlaceBitmap(Place place, Context context, boolean selected) {
        Intrinsics.checkNotNullParameter(place, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        MapMarker marker = new MapMarker(context);
        // Stop places fill all four icon slots, and the place's runtime class is passed along with
        // them.
        if (place instanceof StopPlace) {
            int whiteIcon = place.getWhiteIcon();
            StopPlace stopPlace = (StopPlace) place;
            marker.setMarker(whiteIcon, stopPlace.getWhiteSecondaryIcon(), stopPlace.getWhiteThirdIcon(),
                    stopPlace.getWhiteFourthIcon(), selected, Reflection.getOrCreateKotlinClass(place.getClass()));
        } else if (place instanceof BikeRack) {
            BikeRack bikeRack = (BikeRack) place;
            // The counts are truncated to int. For example, a rack with 5 locks, 2 bikes and 3
            // free locks gets locks = 2 + 3 = 5, while a rack reporting 0 locks gets -1 whatever
            // its counts.
            int bikes = (int) bikeRack.getAvailableBikes();
            // -1 marks a rack without locks
            int locks = bikeRack.getNumberOfLocks() <= 0 ? -1 : ((int) bikeRack.getAvailableBikes())
                    + ((int) bikeRack.getAvailableLocks());
            marker.setBikeCounts(bikes, locks, selected, bikeRack.getInService());
        } else {
            // Any other place shows a single white icon, with the remaining slots set to 0.
            marker.setMarker(place.getWhiteIcon(), 0, 0, 0, selected, Reflection.getOrCreateKotlinClass(place.getClass()));
        }
        return ViewExtKt.toBitmap$default(marker, 0, 0, 3, null);
    }

    public static final Bitmap renderQuayBitmap(Quay quay, Context context, boolean selected, boolean yellow) {
        Intrinsics.checkNotNullParameter(quay, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The yellow and black pucks are set up the same way, and a null public code is shown as
        // an empty label.
        if (yellow) {
            YellowPlatformPuck view = new YellowPlatformPuck(context);
            String it = quay.getPublicCode();
            view.setPlatform(it == null ? "" : it, selected);
            return ViewExtKt.toBitmap$default(view, 0, 0, 3, null);
        }
        BlackPlatformPuck view2 = new BlackPlatformPuck(context);
        String it2 = quay.getPublicCode();
        view2.setPlatform(it2 == null ? "" : it2, selected);
        return ViewExtKt.toBitmap$default(view2, 0, 0, 3, null);
    }
}
