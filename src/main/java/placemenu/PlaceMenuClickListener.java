/*
 * Handles clicks in a place's popup menu. Travel from, travel to and view departures each log an
 * analytics event named by a string resource and then act on the place given at construction.
 * Travel from and travel to hand off to PlaceNavigator, and view departures opens
 * DeparturesActivity. Any other item id is reported back as not handled.
 */
package placemenu;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.extensions.AnalyticsExtKt;

import app.format.PlaceNavigator;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.departures.DeparturesActivity;
import no.calvadex.reise.model.entur.Address;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.StopPlace;
import no.calvadex.reise.model.entur.Street;

public final class PlaceMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    private final Context context;
    private final FirebaseAnalytics analytics;
    private final Place place;

    public PlaceMenuClickListener(Place place, Context context, FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "analytics");
        this.place = place;
        this.context = context;
        this.analytics = firebaseAnalytics;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Starts true and is cleared only when the id matches none of the three menu items, so the
        // popup sees that click as unhandled.
        boolean handled = true;
        if (itemId != R.id.travel_from) {
            if (itemId != R.id.travel_to) {
                if (itemId != R.id.view_departures) {
                    handled = false;
                } else {
                    String eventName = this.context.getString(R.string.context_menu_show_departures);
                    // The event is logged before the id test below, so it is recorded even when no
                    // screen opens.
                    AnalyticsExtKt.logEvent(this.analytics, eventName);
                    // StopPlace, Quay, Street and Address have their id read; any other Place type
                    // counts as null, so for it no activity starts.
                    Place currentPlace = this.place;
                    // Only places with an id can show departures
                    if ((currentPlace instanceof StopPlace ? currentPlace.getId()
                            : currentPlace instanceof Quay ? currentPlace.getId()
                            : currentPlace instanceof Street ? currentPlace.getId()
                            : currentPlace instanceof Address ? currentPlace.getId() : null) != null) {
                        this.context.startActivity(DeparturesActivity.IntentLauncher.createIntent(this.context, this.place));
                    }
                }
            } else {
                String eventName = this.context.getString(R.string.context_menu_travel_to);
                AnalyticsExtKt.logEvent(this.analytics, eventName);
                PlaceNavigator.openTravelResults(this.context, this.place);
            }
        } else {
            String eventName = this.context.getString(R.string.context_menu_travel_from);
            AnalyticsExtKt.logEvent(this.analytics, eventName);
            PlaceNavigator.openPlaceOnMain(this.context, this.place);
        }
        return handled;
    }
}
