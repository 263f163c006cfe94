/*
 * Forwards a click on a place search row to a callback. The superclass receives the activity,
 * place and places-type list, and the constructor stores the callback. onClick hands the place
 * returned by getPlace to that callback.
 */
package app.search.places;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import callbacks.PlaceClickCallback;

import no.calvadex.reise.model.entur.Place;

public final class PlaceSearchItemClickListener extends PlaceSearchItem {

    private final PlaceClickCallback onSearchPlaceClickedCallback;

    public PlaceSearchItemClickListener(
            Activity activity,
            Place place,
            List placesType,
            PlaceClickCallback onSearchPlaceClickedCallBack
    ) {
        super(activity, place, placesType);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(placesType, "placesType");
        Intrinsics.checkNotNullParameter(onSearchPlaceClickedCallBack, "onSearchPlaceClickedCalBack");
        onSearchPlaceClickedCallback = onSearchPlaceClickedCallBack;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view is only checked for null; the callback receives the place, never the view.
        onSearchPlaceClickedCallback.onPlaceClicked(getPlace());
    }

}
