/*
 * Builds the notification extras for one departure of a trip. createBundle fills a Bundle with an
 * icon resource, a title made from the mode name, line code and front text, and a body with the
 * formatted start time and quay. It also adds an extra line with the stage position or the
 * destination, plus the line colour, line code and trip id. The trip is fixed at construction, and
 * the departure is expected to be one of its stages.
 */
package favorites;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.format.TimeFormatter;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.PlannedDeparture;

public final class TripNotificationFactory {
    private final TripContract.Trip trip;

    public TripNotificationFactory(TripContract.Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "favoriteTrip");
        this.trip = trip;
    }

    public final Bundle createBundle(Context context, TripContract.Departure departure) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(departure, "departure");
        Bundle bundle = new Bundle();
        PlannedDeparture plannedDeparture = PlannedDeparture.withType(context, departure.getTransportMode());
        bundle.putInt("smallIcon", plannedDeparture.getImageResource());
        String string = context.getString(R.string.notification_title_template, plannedDeparture.getName(), departure.getLinePublicCode(), departure.getFrontText());
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     \u2026destinationName\n        )");
        bundle.putString("contentTitle", string);
        bundle.putString("contentText", context.getString(R.string.notification_body_template, TimeFormatter.formatTime(context, departure.getStartTime()), departure.getQuayName()));
        String str;
        // For a trip of several stages the extra text shows the position. indexOf is zero-based,
        // so one is added: the second of three stages gives 2 and 3.
        if (this.trip.getStages().size() > 1) {
            str = context.getString(R.string.notification_extra_template, (this.trip.getStages().indexOf(departure) + 1), this.trip.getStages().size(), this.trip.getDestinationName().trim());
        } else {
            str = context.getString(R.string.notification_extra_template_single_stage, this.trip.getDestinationName().trim());
        }
        bundle.putString("contentExtraText", str);
        bundle.putInt("lineColor", departure.getLineColor());
        bundle.putString("lineNumber", departure.getLinePublicCode());
        bundle.putInt("searchId", this.trip.getId());
        return bundle;
    }
}
