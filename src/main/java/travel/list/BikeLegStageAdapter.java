/*
 * Renders one bicycle leg of a planned trip as a RecyclerView row. The adapter claims
 * TripItem.BikeLegItem entries, inflates the bike stage layout into a BikeLegViewHolder and passes
 * each item to its bind method. Binding fills the from and to place names from the trip's
 * TravelSearch, the leg's aimed start and end times, and a line formatted from the leg's duration
 * and distance. The holder resolves its Context and FirebaseAnalytics lazily. Its show-on-map
 * control logs an analytics event and then opens TravelMapActivity for the search and leg.
 */
package travel.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.format.TimeFormatter;

import java.util.List;

import app.extensions.AccessibilityAnnouncer;
import app.extensions.AnalyticsExtKt;

import app.di.ViewIds;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.BicycleLeg;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.travel.map.TravelMapActivity;

import org.joda.time.DateTime;

import app.travel.planned.TripItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Single stage item that visualizes the given bike leg.
 */
public final class BikeLegStageAdapter extends DelegateAdapter<TripItem.BikeLegItem, TripItem, BikeLegStageAdapter.BikeLegViewHolder> {
    /**
     * Looks up its TextViews once at construction, then overwrites them for each new leg because
     * RecyclerView recycles holders across items.
     */
    public static final class BikeLegViewHolder extends RecyclerView.ViewHolder {
        private final Lazy contextLazy;
        private final Lazy analyticsLazy;
        private final TextView fromText;
        private final TextView toText;
        private final TextView startTimeText;
        private final TextView endTimeText;
        private final TextView distanceText;
        private final TextView modeText;
        private final TextView showOnMapView;

        public BikeLegViewHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The Context is read from the item view on the first getContext call, and LazyKt.lazy
            // caches it for the holder's lifetime.
            this.contextLazy = LazyKt.lazy(new BikeLegContextSupplier(itemView));
            // Created on the first map click, not at construction, from the same lazily resolved
            // Context.
            this.analyticsLazy = LazyKt.lazy(new Function0() {
                @Override
                public final FirebaseAnalytics invoke() {
                    return AccessibilityAnnouncer.getAnalytics(BikeLegViewHolder.this.getContext());
                }
            });
            // Each lookup is cast to TextView. A layout without one of these ids yields null here,
            // and the first bind then throws a NullPointerException.
            this.fromText = (TextView) itemView.findViewById(ViewIds.bikeStageFromText);
            this.toText = (TextView) itemView.findViewById(ViewIds.bikeStageToText);
            this.startTimeText = (TextView) itemView.findViewById(ViewIds.bikeStageStartTime);
            this.endTimeText = (TextView) itemView.findViewById(ViewIds.bikeStageEndTime);
            this.distanceText = (TextView) itemView.findViewById(ViewIds.bikeStageDistance);
            this.modeText = (TextView) itemView.findViewById(ViewIds.bikeStageMode);
            this.showOnMapView = (TextView) itemView.findViewById(ViewIds.bikeStageShowOnMap);
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        /**
         * Logs the event, whose name comes from a string resource, before starting the map screen,
         * so the click is recorded even if startActivity then throws.
         * TravelMapActivity.Companion.createIntent builds the Intent from the search and this leg.
         */
        private final void onShowInMapClicked(final TravelSearch travelSearch, final BicycleLeg leg, View view) {
            FirebaseAnalytics firebaseAnalytics = this.getAnalytics();
            String string = this.getContext().getString(R.string.did_click_show_in_map_on_bike_stage);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026how_in_map_on_bike_stage)");
            AnalyticsExtKt.logEvent(firebaseAnalytics, string);
            TravelMapActivity.Companion travelMapActivityCompanion = TravelMapActivity.Companion;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intent intent = travelMapActivityCompanion.createIntent(context, travelSearch, leg);
            this.getContext().startActivity(intent);
        }

        private final FirebaseAnalytics getAnalytics() {
            return (FirebaseAnalytics) this.analyticsLazy.getValue();
        }

        /**
         * Runs on every bind of a recycled holder, so every view, including the map click
         * listener, is rewritten with the new item's data.
         */
        public final void bind(TripItem.BikeLegItem bikeLegStage) {
            Intrinsics.checkNotNullParameter(bikeLegStage, "bikeLegStage");
            BicycleLeg leg = bikeLegStage.getLeg();
            TravelSearch travelSearch = bikeLegStage.getTravelSearch();
            TextView textView = this.modeText;
            TimeFormatter timeFormatter = TimeFormatter.instance;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(timeFormatter.formatExampleTime(context));
            DateTime from = leg.getAimedStartTime();
            DateTime to = leg.getAimedEndTime();
            Context context2 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // The duration text is derived from the leg's aimed start and end times through
            // TimeFormatter.formatDurationMinimum.
            String timeText = TimeFormatter.formatDurationMinimum(from, to, context2);
            // The int cast truncates toward zero, so a distance of 1234.9 becomes 1234 in the
            // text.
            int length = (int) leg.getDistance();
            TextView textView2 = this.distanceText;
            Object[] arrObject = new Object[]{timeText, length};
            // travel_stage_bike receives two format arguments in this order: the duration text,
            // then the whole-number distance.
            textView2.setText(this.getContext().getString(R.string.travel_stage_bike, arrObject));
            TextView textView3 = this.fromText;
            // The names come from the overall search's from and to places, not from the leg.
            textView3.setText(travelSearch.getFromPlace().getName());
            TextView textView4 = this.toText;
            textView4.setText(travelSearch.getToPlace().getName());
            TextView textView5 = this.startTimeText;
            Context context3 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            DateTime aimedStartTime = leg.getAimedStartTime();
            textView5.setText(TimeFormatter.formatTime(context3, aimedStartTime));
            TextView textView6 = this.endTimeText;
            Context context4 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "context");
            DateTime aimedEndTime = leg.getAimedEndTime();
            textView6.setText(TimeFormatter.formatTime(context4, aimedEndTime));
            // Captures this bind's search and leg and replaces any listener left by a previous
            // item on the recycled view.
            this.showOnMapView.setOnClickListener((view) -> onShowInMapClicked(travelSearch, leg, view));
        }
    }

    /**
     * Returns true for any TripItem.BikeLegItem and false for other TripItem types; the list and
     * position play no part.
     */
    @Override
    protected boolean matchesItem(TripItem item, List<TripItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.BikeLegItem;
    }

    /**
     * Payloads are ignored, so every update runs the full bind.
     */
    @Override
    protected void bindItem(TripItem.BikeLegItem item, BikeLegViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected BikeLegViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false, so the parent's layout params apply while RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_stage_list_item_view_bike, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new BikeLegViewHolder(itemView);
    }
}
