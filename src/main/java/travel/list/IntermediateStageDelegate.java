/*
 * Renders an intermediate stop row of a planned trip list. The delegate claims
 * TripItem.IntermediateItem entries, inflates the intermediate layout and calls
 * IntermediateStageViewHolder.bind. That single method reads the arrival time, quay name, tariff
 * zone and boarding status from the item's estimated call. It then tints four line segments with
 * the item's line colour and builds a spoken description for the whole row. Only the context is
 * cached, lazily, per holder.
 */
package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authority.badge.LineColors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.format.TimeFormatter;
import app.format.ViewExtensionsKt;

import app.extensions.BoardingStatusKt;

import app.views.TextViewTint;

import app.di.ViewIds;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Quay;

import app.travel.planned.TripItem;

import java.util.List;

/**
 * The base class casts list entries to IntermediateItem before binding, so isForViewType must
 * accept only that subtype.
 */
public final class IntermediateStageDelegate extends AbsListItemAdapterDelegate<TripItem.IntermediateItem, TripItem, IntermediateStageDelegate.IntermediateStageViewHolder> {
    @Override
    public boolean isForViewType(TripItem obj, List<TripItem> list, int position) {
        return isIntermediateStageItem((TripItem) obj, list, position);
    }

    @Override
    public void onBindViewHolder(TripItem.IntermediateItem obj, IntermediateStageViewHolder viewHolder, List<Object> list) {
        bindIntermediateStage((TripItem.IntermediateItem) obj, (IntermediateStageViewHolder) viewHolder, list);
    }

    /**
     * Matches on runtime type only. The list and the index are not used.
     */
    protected boolean isIntermediateStageItem(TripItem item, List items, int index) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.IntermediateItem;
    }

    /**
     * Payloads are ignored, so every update rebinds the whole row.
     */
    protected void bindIntermediateStage(TripItem.IntermediateItem item, IntermediateStageViewHolder viewHolder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected IntermediateStageViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.travel_stage_list_item_view_intermediate, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new IntermediateStageViewHolder(view);
    }

    /**
     * All child views are looked up once in the constructor and reused on every bind.
     */
    public static final class IntermediateStageViewHolder extends RecyclerView.ViewHolder {
        private final View bottomLineView;
        private final Lazy contextLazy;
        private final TextView fromTimeTextView;
        private final View legIndicatorView;
        private final TextView quayNameTextView;
        private final View middleLineView;
        private final TextView boardingStatusTextView;
        private final TextView tariffZoneTextView;
        private final View topLineView;
        private final TextView titleTextView;

        public IntermediateStageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Resolved on the first getContext call and cached afterwards.
            this.contextLazy = LazyKt.lazy(
                new Function0() {
                    @Override
                    public Context invoke() {
                        return itemView.getContext();
                    }
                }
            );

            this.titleTextView = (TextView) itemView.findViewById(ViewIds.intermediateTitle);
            this.fromTimeTextView = (TextView) itemView.findViewById(ViewIds.intermediateTime);
            this.topLineView = itemView.findViewById(ViewIds.intermediateTopLine);
            this.middleLineView = itemView.findViewById(ViewIds.intermediateMiddleLine);
            this.legIndicatorView = itemView.findViewById(ViewIds.intermediateLegIndicator);
            this.bottomLineView = itemView.findViewById(ViewIds.intermediateBottomLine);
            this.quayNameTextView = (TextView) itemView.findViewById(ViewIds.intermediateQuayName);
            this.tariffZoneTextView = (TextView) itemView.findViewById(ViewIds.intermediateTariffZone);
            this.boardingStatusTextView = (TextView) itemView.findViewById(ViewIds.intermediateBoardingStatus);
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        /**
         * Every view is rewritten on each call, including the tariff zone and boarding status
         * visibility, so a recycled row keeps nothing from its previous item.
         */
        public final void bind(TripItem.IntermediateItem intermediateStage) {
            Intrinsics.checkNotNullParameter(intermediateStage, "intermediateStage");
            EstimatedCall call = intermediateStage.getCall();
            LineColors lineColors = intermediateStage.getLineColors();
            Quay quay = call.getQuay();
            // A missing quay or quay name becomes an empty string, so the name text and the
            // content description never contain "null".
            String quayName = quay != null ? quay.getName() : null;
            String displayName = quayName != null ? quayName : "";
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Uses the aimed arrival time, unlike the from row, which shows the aimed departure
            // time. The field fromTimeTextView receives this arrival time.
            String arrivalTime = TimeFormatter.formatTime(context, call.getAimedArrivalTime());

            // A null resource means the call has no boarding status. In that case the status text
            // is set to null and hidden further down.
            Number boardingStatusRes = BoardingStatusKt.getBoardingStatusRes(call);
            String boardingStatus = boardingStatusRes != null ? getContext().getString(boardingStatusRes.intValue()) : null;

            // Reads the same quay as above and gets the tariff zone from it, or null when there is
            // no quay.
            Quay zoneQuay = call.getQuay();
            String tariffZone = zoneQuay != null ? zoneQuay.getRuterTariffZone() : null;

            // The title comes from formatExampleTime and not from the call's own time.
            this.titleTextView.setText(TimeFormatter.instance.formatExampleTime(getContext()));
            this.fromTimeTextView.setText(arrivalTime);
            TextView fromTimeTextView = this.fromTimeTextView;
            Intrinsics.checkNotNullExpressionValue(fromTimeTextView, "fromTimeTextView");

            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The time colour is reset to the theme's primary text colour on every bind.
            TextViewTint.setTextColor(fromTimeTextView, ViewExtensionsKt.getThemeInt(itemView, android.R.attr.textColorPrimary));

            // The top, middle and bottom segments and the leg indicator all take the one line
            // colour, so they read as a single stripe through the stop.
            View topLineView = this.topLineView;
            Intrinsics.checkNotNullExpressionValue(topLineView, "topLineView");
            TextViewTint.tintBackground(topLineView, lineColors.getLineColor());
            View middleLineView = this.middleLineView;
            Intrinsics.checkNotNullExpressionValue(middleLineView, "middleLineView");
            TextViewTint.tintBackground(middleLineView, lineColors.getLineColor());
            View bottomLineView = this.bottomLineView;
            Intrinsics.checkNotNullExpressionValue(bottomLineView, "bottomLineView");
            TextViewTint.tintBackground(bottomLineView, lineColors.getLineColor());
            View legIndicatorView = this.legIndicatorView;
            Intrinsics.checkNotNullExpressionValue(legIndicatorView, "legIndicatorView");
            TextViewTint.tintBackground(legIndicatorView, lineColors.getLineColor());
            this.quayNameTextView.setText(displayName);

            if (tariffZone != null) {
                String tariffZoneText = getContext().getString(R.string.tariff_zone, new Object[] { tariffZone });
                Intrinsics.checkNotNullExpressionValue(tariffZoneText, "context.getString(R.stri\u2026.tariff_zone, tariffZone)");
                this.tariffZoneTextView.setText(tariffZoneText);
                this.tariffZoneTextView.setVisibility(View.VISIBLE);

                // The row is read as one unit: time, then two spaces, then name, then one space
                // and the zone text. Without a zone, a single space separates time and name.
                this.itemView.setContentDescription(arrivalTime + "  " + displayName + " " + tariffZoneText);
            } else {
                this.tariffZoneTextView.setText((CharSequence) null);
                this.tariffZoneTextView.setVisibility(View.GONE);

                this.itemView.setContentDescription(arrivalTime + " " + displayName);
            }
            this.boardingStatusTextView.setText(boardingStatus);
            // 0 is View.VISIBLE and 8 is View.GONE, so the status shows only when a resource was
            // found.
            this.boardingStatusTextView.setVisibility(boardingStatus != null ? 0 : 8);
        }
    }
}
