/*
 * Maps a tapped search result to the event text read from the context's resources. Both methods
 * reject null arguments first, then return a resource string. getPlaceClickEvent chooses the text
 * by the runtime type of the place: a MyLocation gets its own event text, and every other Place
 * shares the generic search-click text that getMyPlaceClickEvent also returns.
 */
package app.search.places;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.MyLocation;
import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.util.adapter.PlaceAdapter;

public abstract class PlaceClickEvents {

    public static final String getMyPlaceClickEvent(
            MyPlace myPlace,
            Context context
    ) {
        Intrinsics.checkNotNullParameter(myPlace, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(
                R.string.did_click_place_in_search
        );
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026id_click_place_in_search)");
        return string;
    }

    public static final String getPlaceClickEvent(
            Place place,
            Context context,
            PlaceAdapter.PlacesType placesType
    ) {
        Intrinsics.checkNotNullParameter(place, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String string;
        // A null placesType throws UnsupportedOperationException before any string lookup;
        // otherwise placesType plays no part in choosing the text.
        if (placesType == null) {
            throw new UnsupportedOperationException();
        }
        // The type check runs before the generic branch, so a MyLocation never receives the
        // search-click text.
        if (place instanceof MyLocation) {
            string = context.getString(R.string.event_click_my_location);
            Intrinsics.checkNotNullExpressionValue(
                    string,
                    "{\n        context.getStr\u2026_click_my_location)\n    }"
            );

        } else {
            string = context.getString(R.string.did_click_place_in_search);
            Intrinsics.checkNotNullExpressionValue(
                    string,
                    "{\n        context.getStr\u2026ck_place_in_search)\n    }"
            );
        }
        return string;
    }

}
