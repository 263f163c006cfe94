/*
 * Builds and fills the list row for the arrival stage of a planned trip, used for items that are
 * TripItem.ToItem. onCreateViewHolder inflates the row, and the holder looks up its child views
 * once. onBindViewHolder casts the item and calls bind, which reads the estimated call and the
 * line colours and fills the time, the line tint, the quay name, the description, the platform
 * labels and the tariff zone. Optional parts are hidden with GONE when their data is missing, so a
 * recycled row shows no stale content.
 */
package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import app.format.QuayTextBinder;
import app.format.TimeFormatter;
import app.format.ViewExtensionsKt;
import app.travel.planned.TripItem;

import authority.badge.LineColors;

import app.views.TextViewTint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Quay;

public final class ToStageDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    public static final class ToStageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches the row's Context on first access through getContext instead of resolving it in
         * the constructor.
         */
        private final Lazy context$delegate;
        private final TextView stageNameTextView;
        private final TextView fromTimeTextView;
        private final View lineView;
        private final View endIndicatorView;
        private final TextView quayNameTextView;
        private final TextView descriptionTextView;
        private final TextView platformOrTrackTextView;
        private final TextView platformCircleTextView;
        private final TextView tariffZoneTextView;


        public ToStageViewHolder(final View itemView) {
            super(itemView);
            this.context$delegate = LazyKt.lazy(new Function0() {
                @Override
                public final Context invoke() {
                    return itemView.getContext();
                }
            });
            // All child views are looked up once here, so bind, which runs on every recycle, does
            // no lookups.
            this.stageNameTextView = (TextView) itemView.findViewById(ViewIds.stageName);
            this.fromTimeTextView = (TextView) itemView.findViewById(ViewIds.time);
            this.lineView = itemView.findViewById(ViewIds.lineView);
            this.endIndicatorView = itemView.findViewById(ViewIds.endIndicator);

            this.quayNameTextView = (TextView) itemView.findViewById(ViewIds.quayName);
            this.descriptionTextView = (TextView) itemView.findViewById(ViewIds.description);
            this.platformOrTrackTextView = (TextView) itemView.findViewById(ViewIds.platformOrTrack);
            this.platformCircleTextView = (TextView) itemView.findViewById(ViewIds.platformCircle);
            this.tariffZoneTextView = (TextView) itemView.findViewById(ViewIds.tariffZone);
        }

        private final Context getContext() {
            return (Context) context$delegate.getValue();
        }

        /**
         * Every view is written or hidden on each call, because a recycled holder still shows the
         * previous item's content.
         */
        public final void bind(TripItem.ToItem toStage) {
            EstimatedCall call = toStage.getCall();
            LineColors colors = toStage.getLineColors();

            Quay quay = call.getQuay();

            stageNameTextView.setText(TimeFormatter.instance.formatExampleTime(getContext()));

            // The time shown is the call's aimed arrival time, formatted with the row's Context.
            fromTimeTextView.setText(TimeFormatter.formatTime(getContext(), call.getAimedArrivalTime()));

            // The time colour is reset to the theme's primary text colour on every bind, so a
            // colour set for an earlier item does not carry over.
            TextViewTint.setTextColor(
                    fromTimeTextView,
                    ViewExtensionsKt.getThemeInt(itemView, android.R.attr.textColorPrimary)
            );

            // The line segment and the end marker take the same line colour, so the drawn route
            // ends in that line's colour.
            TextViewTint.setTint(lineView, colors.getLineColor());
            TextViewTint.setTint(endIndicatorView, colors.getLineColor());

            // A missing quay passes null, which leaves the name view empty.
            quayNameTextView.setText(quay != null ? quay.getName() : null);
            // A null quay and a null description both become "", so one length check decides
            // visibility: a description of "Side A" shows the view, and an empty one hides it.
            CharSequence charSequence = quay != null ? quay.getDescription() : null;
            if (charSequence == null) {
                charSequence = "";
            }
            if (charSequence.length() > 0 == true) {
                descriptionTextView.setText(charSequence);
                descriptionTextView.setVisibility(View.VISIBLE);
            } else {
                descriptionTextView.setVisibility(View.GONE);
            }

            // bindQuayLabels fills the platform views and returns whether the quay has a platform
            // or track label, and the platform text is shown only in that case.
            if (quay != null) {
                QuayTextBinder quayTextBinder = QuayTextBinder.INSTANCE;

                // Mask 48 leaves the last two parameters at their default values
                boolean hasPlatformOrTrack = QuayTextBinder.bindQuayLabels$default(
                        quayTextBinder,
                        quay,
                        false,
                        platformOrTrackTextView,
                        platformCircleTextView,
                        null,
                        null,
                        48,
                        null
                );
                platformOrTrackTextView.setVisibility(hasPlatformOrTrack ? View.VISIBLE : View.GONE);
            } else {
                // With no quay there is no platform or track to show.
                platformOrTrackTextView.setVisibility(View.GONE);
            }

            // The zone value is inserted as the format argument of the tariff_zone string. When
            // there is no zone, the text is cleared as well as hidden.
            String ruterTariffZone = quay != null ? quay.getRuterTariffZone() : null;
            if (ruterTariffZone != null) {
                tariffZoneTextView.setText(
                        getContext().getString(no.calvadex.ostfoldkollektivtrafikk.R.string.tariff_zone, ruterTariffZone)
                );
                tariffZoneTextView.setVisibility(View.VISIBLE);
            } else {
                tariffZoneTextView.setText("");
                tariffZoneTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesItem((TripItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindToStage((TripItem.ToItem) item, (ToStageViewHolder) viewHolder, payloads);
    }

    protected boolean matchesItem(TripItem item, List items, int position) {
        // Claims exactly the items that are TripItem.ToItem, which keeps the cast in
        // onBindViewHolder valid.
        return item instanceof TripItem.ToItem;
    }

    protected void bindToStage(TripItem.ToItem item, ToStageViewHolder viewHolder, List payloads) {
        viewHolder.bind(item);
    }

    @Override
    protected ToStageViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(no.calvadex.ostfoldkollektivtrafikk.R.layout.travel_stage_list_item_view_to, parent, false);

        return new ToStageViewHolder(v);
    }
}
