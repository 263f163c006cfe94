/*
 * Opens screens for a Place. When the context is already MainActivity the place is shown there
 * directly, otherwise a MainActivity intent is started. openTravelResults instead starts
 * TravelResultsActivity with a new MyLocation as origin and the place as destination.
 */
package app.format;

import android.content.Context;
import android.content.Intent;

import no.calvadex.reise.main.MainActivity;
import no.calvadex.reise.model.entur.MyLocation;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.travel.results.TravelResultsActivity;

public abstract class PlaceNavigator {

    public static void openTravelResults(Context context, Place destination) {
        Intent intent = TravelResultsActivity.Companion.createIntent(context, new MyLocation(), destination);
        context.startActivity(intent);
    }

    public static void openPlaceAsOrigin(Context context, Place place) {
        // Index 2 here and 0 in openPlaceOnMain are passed to showPlace unchanged; outside
        // MainActivity this method sends the place as the "place" extra.
        if (context instanceof MainActivity) {
            ((MainActivity) context).showPlace(2, place, true);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("place", place);
            context.startActivity(intent);
        }
    }

    public static void openPlaceOnMain(Context context, Place place) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).showPlace(0, place, true);
        } else {
            Intent intent = MainActivity.createIntent(context, place);
            context.startActivity(intent);
        }
    }
}
