/*
 * Renders one walking leg of a planned trip as a RecyclerView row. The adapter claims
 * TripItem.FootLegItem entries, inflates the foot stage layout and delegates to
 * FootLegViewHolder.bind. Binding shows or hides the from and to stop groups according to the
 * item's Position variant. It also fills the aimed start and end times and a duration-and-distance
 * line, and wires the map buttons according to whether accessibility is enabled. Context and
 * FirebaseAnalytics are resolved lazily from the item view, and both map paths build the same
 * TravelMapActivity intent from the search and leg.
 */
package travel.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.format.TimeFormatter;

import java.util.List;

import app.extensions.AccessibilityAnnouncer;
import app.extensions.AnalyticsExtKt;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.FootLeg;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.travel.map.TravelMapActivity;

import org.joda.time.DateTime;

import app.travel.planned.TripItem;

import app.di.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Single stage item that visualize the given part of the total trip by foot
 */
public final class FootLegStageAdapter extends DelegateAdapter<TripItem.FootLegItem, TripItem, FootLegStageAdapter.FootLegViewHolder> {
    /**
     * Looks up its views once in the constructor; bind overwrites their text, visibility and
     * listeners each time the holder is reused.
     */
    public static final class FootLegViewHolder extends RecyclerView.ViewHolder {
        private final Lazy contextLazy;
        private final Lazy resourcesLazy;
        /**
         * Analytics is created on first use from the lazily resolved Context, and only the
         * analytics map path reads it, so binding alone does not create it.
         */
        private final Lazy analyticsLazy;
        private final TextView titleText;
        /**
         * A ConstraintLayout Group toggles the visibility of all its referenced views together,
         * which lets a whole from or to section be hidden at once.
         */
        private final Group fromGroup;
        private final Group toGroup;
        private final TextView fromStopText;
        private final TextView toStopText;
        private final TextView startTimeText;
        private final TextView endTimeText;
        private final TextView durationText;
        /**
         * Which of the two map buttons is visible is decided on every bind from the accessibility
         * setting.
         */
        private final TextView mapButton;
        private final TextView secondaryMapButton;

        public FootLegViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.contextLazy = LazyKt.lazy(new FootLegContextSupplier(itemView));
            this.resourcesLazy = LazyKt.lazy(new FootLegResourcesSupplier(itemView));
            this.analyticsLazy = LazyKt.lazy(new Function0() {
                @Override
                public final FirebaseAnalytics invoke() {
                    return AccessibilityAnnouncer.getAnalytics(FootLegViewHolder.this.getContext());
                }
            });
            this.titleText = (TextView) itemView.findViewById(ViewIds.footStageTitle);
            this.fromGroup = (Group) itemView.findViewById(ViewIds.footStageFromGroup);
            this.toGroup = (Group) itemView.findViewById(ViewIds.footStageToGroup);
            this.fromStopText = (TextView) itemView.findViewById(ViewIds.footStageFromStop);
            this.toStopText = (TextView) itemView.findViewById(ViewIds.footStageToStop);
            this.startTimeText = (TextView) itemView.findViewById(ViewIds.footStageStartTime);
            this.endTimeText = (TextView) itemView.findViewById(ViewIds.footStageEndTime);
            this.durationText = (TextView) itemView.findViewById(ViewIds.footStageDuration);
            this.mapButton = (TextView) itemView.findViewById(ViewIds.footStageMapButton);
            this.secondaryMapButton = (TextView) itemView.findViewById(ViewIds.footStageSecondaryMapButton);
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        private final FirebaseAnalytics getAnalytics() {
            return (FirebaseAnalytics) this.analyticsLazy.getValue();
        }

        /**
         * Builds the TravelMapActivity intent for this search and leg and starts it from the
         * holder's Context without logging anything.
         */
        private final void openMap(final TravelSearch travelSearch, final FootLeg leg, View view) {
            TravelMapActivity.Companion travelMapActivityCompanion = TravelMapActivity.Companion;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intent intent = travelMapActivityCompanion.createIntent(context, travelSearch, leg);
            this.getContext().startActivity(intent);
        }

        /**
         * Performs the same navigation as openMap, after first logging the walk-stage event named
         * by a string resource.
         */
        private final void openMapWithAnalytics(final TravelSearch travelSearch, final FootLeg leg, View view) {
            FirebaseAnalytics firebaseAnalytics = this.getAnalytics();
            String string = this.getContext().getString(R.string.did_click_show_in_map_on_walk_stage);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026how_in_map_on_walk_stage)");
            AnalyticsExtKt.logEvent(firebaseAnalytics, string);
            TravelMapActivity.Companion travelMapActivityCompanion = TravelMapActivity.Companion;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intent intent = travelMapActivityCompanion.createIntent(context, travelSearch, leg);
            this.getContext().startActivity(intent);
        }

        /**
         * Every call rewrites visibility, texts and listeners, because the holder may have shown a
         * different leg before.
         */
        public final void bind(TripItem.FootLegItem footLegStage) {
            Intrinsics.checkNotNullParameter(footLegStage, "footLegStage");
            FootLeg leg = footLegStage.getLeg();
            TripItem.FootLegItem.Position position = footLegStage.getPosition();
            TravelSearch travelSearch = footLegStage.getTravelSearch();
            TextView textView = this.titleText;
            TimeFormatter timeFormatter = TimeFormatter.instance;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(timeFormatter.formatExampleTime(context));
            // FromPlace hides the from group, shows the to group and writes the from name. NoPlace
            // hides both groups. ToPlace shows only the from group and writes the to name.
            // FromAndToPlaces shows both groups and writes both names. Any other Position type
            // leaves the groups and stop texts as the previous bind left them.
            if (position instanceof TripItem.FootLegItem.Position.FromPlace) {
                TripItem.FootLegItem.Position.FromPlace placeType = (TripItem.FootLegItem.Position.FromPlace) position;
                this.fromGroup.setVisibility(View.GONE);
                this.toGroup.setVisibility(View.VISIBLE);
                this.fromStopText.setText(placeType.getFromPlace().getName());
            } else {
                if (position instanceof TripItem.FootLegItem.Position.NoPlace) {
                    this.toGroup.setVisibility(View.GONE);
                    this.fromGroup.setVisibility(View.GONE);
                } else {
                    if (position instanceof TripItem.FootLegItem.Position.ToPlace) {
                        TripItem.FootLegItem.Position.ToPlace placeType = (TripItem.FootLegItem.Position.ToPlace) position;
                        this.toGroup.setVisibility(View.GONE);
                        this.fromGroup.setVisibility(View.VISIBLE);
                        this.toStopText.setText(placeType.getToPlace().getName());
                    } else {
                        if (position instanceof TripItem.FootLegItem.Position.FromAndToPlaces) {
                            TripItem.FootLegItem.Position.FromAndToPlaces placeType = (TripItem.FootLegItem.Position.FromAndToPlaces) position;
                            this.toGroup.setVisibility(View.VISIBLE);
                            this.fromGroup.setVisibility(View.VISIBLE);
                            this.fromStopText.setText(placeType.getFromPlace().getName());
                            this.toStopText.setText(placeType.getToPlace().getName());
                        }
                    }
                }
            }
            // The start and end labels use the leg's aimed times as formatted by
            // TimeFormatter.formatTime.
            TextView textView2 = this.startTimeText;
            Context context2 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            DateTime aimedStartTime = leg.getAimedStartTime();
            textView2.setText(TimeFormatter.formatTime(context2, aimedStartTime));
            TextView textView3 = this.endTimeText;
            Context context3 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            DateTime aimedEndTime = leg.getAimedEndTime();
            textView3.setText(TimeFormatter.formatTime(context3, aimedEndTime));
            DateTime from = leg.getAimedStartTime();
            DateTime to = leg.getAimedEndTime();
            Context context4 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "context");
            // The duration comes from the same aimed times. The distance is cast to int, so 850.6
            // becomes 850, and both fill travel_stage_walk in that order.
            String timeText = TimeFormatter.formatDurationMinimum(from, to, context4);
            int length = (int) leg.getDistance();
            TextView textView4 = this.durationText;
            Object[] arrObject = new Object[]{timeText, length};
            textView4.setText(this.getContext().getString(R.string.travel_stage_walk, arrObject));
            Context context5 = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "context");
            // With accessibility on, the primary button is hidden and the secondary button opens
            // the map without logging an event. Otherwise the primary button is shown and the
            // secondary one hidden.
            if (AccessibilityAnnouncer.isAccessibilityEnabled(context5)) {
                this.mapButton.setVisibility(View.GONE);
                this.secondaryMapButton.setVisibility(View.VISIBLE);
                this.secondaryMapButton.setOnClickListener((view) -> openMap(travelSearch, leg, view));
            } else {
                this.mapButton.setVisibility(View.VISIBLE);
                this.secondaryMapButton.setVisibility(View.GONE);
            }
            // The primary listener is set in both branches, even when accessibility has hidden the
            // button with GONE, and it logs the event before opening the map.
            this.mapButton.setOnClickListener((view) -> openMapWithAnalytics(travelSearch, leg, view));
        }
    }

    /**
     * Accepts only TripItem.FootLegItem; the list and position are not consulted.
     */
    @Override
    protected boolean matchesItem(TripItem item, List<TripItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.FootLegItem;
    }

    /**
     * Payloads are ignored, so every update runs the full bind.
     */
    @Override
    protected void bindItem(TripItem.FootLegItem item, FootLegViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected FootLegViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, so the parent's layout params apply while RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_stage_list_item_view_foot, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new FootLegViewHolder(itemView);
    }
}
