package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authority.badge.LineColors;

import d7.a_2;

import e7.m_2;

import app.format.TimeFormatter;
import app.format.ViewExtensionsKt;

import app.extensions.BoardingStatusKt;

import app.views.TextViewTint;

import app.di.ViewIds;

import h5.b_2;

import r6.g_2;
import r6.h_2;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Quay;

import app.travel.planned.TripItem;

import java.util.List;

/**
 * Shows a TripItem.IntermediateItem row. It is matched by type alone, and payloads are ignored, so
 * each bind redraws the whole row.
 */
public final class IntermediateStageDelegate extends b_2 {
    @Override
    public boolean h(Object obj, List list, int position) {
        return isIntermediateStageItem((TripItem) obj, list, position);
    }

    @Override
    public void j(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        bindIntermediateStage((TripItem.IntermediateItem) obj, (IntermediateStageViewHolder) viewHolder, list);
    }

    protected boolean isIntermediateStageItem(TripItem item, List items, int index) {
        m_2.f(item, "item");
        m_2.f(items, "items");
        return item instanceof TripItem.IntermediateItem;
    }

    protected void bindIntermediateStage(TripItem.IntermediateItem item, IntermediateStageViewHolder viewHolder, List payloads) {
        m_2.f(item, "item");
        m_2.f(viewHolder, "viewHolder");
        m_2.f(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected IntermediateStageViewHolder c(ViewGroup viewGroup) {
        m_2.f(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.travel_stage_list_item_view_intermediate, viewGroup, false);
        m_2.e(view, "itemView");
        return new IntermediateStageViewHolder(view);
    }

    public static final class IntermediateStageViewHolder extends RecyclerView.ViewHolder {
        private final View bottomLineView;
        private final g_2 contextLazy;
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
            m_2.f(itemView, "itemView");

            this.contextLazy = h_2.a(
                new a_2() {
                    @Override
                    public Context o() {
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

        public final void bind(TripItem.IntermediateItem intermediateStage) {
            m_2.f(intermediateStage, "intermediateStage");
            EstimatedCall call = intermediateStage.getCall();
            LineColors lineColors = intermediateStage.getLineColors();
            Quay quay = call.getQuay();
            String quayName = quay != null ? quay.getName() : null;
            // A missing quay or name becomes "", so the content description below never contains
            // "null" from string concatenation.
            String displayName = quayName != null ? quayName : "";
            Context context = getContext();
            m_2.e(context, "context");
            // This row uses the aimed arrival time, whereas the from row shows the aimed
            // departure.
            String arrivalTime = TimeFormatter.formatTime(context, call.getAimedArrivalTime());

            Number boardingStatusRes = BoardingStatusKt.getBoardingStatusRes(call);
            // When there is no boarding-status resource, boardingStatus is null, and the end of
            // bind then hides its view.
            String boardingStatus = boardingStatusRes != null ? getContext().getString(boardingStatusRes.intValue()) : null;

            Quay zoneQuay = call.getQuay();
            String tariffZone = zoneQuay != null ? zoneQuay.getRuterTariffZone() : null;

            this.titleTextView.setText(TimeFormatter.INSTANCE.formatExampleTime(getContext()));
            this.fromTimeTextView.setText(arrivalTime);
            TextView fromTimeTextView = this.fromTimeTextView;
            m_2.e(fromTimeTextView, "fromTimeTextView");

            View itemView = this.itemView;
            m_2.e(itemView, "itemView");
            TextViewTint.setTextColor(fromTimeTextView, ViewExtensionsKt.getThemeInt(itemView, android.R.attr.textColorPrimary));

            // All four track segments take the line color, so every stop along the stage shares
            // one colored line.
            View topLineView = this.topLineView;
            m_2.e(topLineView, "topLineView");
            TextViewTint.tintBackground(topLineView, lineColors.getLineColor());
            View middleLineView = this.middleLineView;
            m_2.e(middleLineView, "middleLineView");
            TextViewTint.tintBackground(middleLineView, lineColors.getLineColor());
            View bottomLineView = this.bottomLineView;
            m_2.e(bottomLineView, "bottomLineView");
            TextViewTint.tintBackground(bottomLineView, lineColors.getLineColor());
            View legIndicatorView = this.legIndicatorView;
            m_2.e(legIndicatorView, "legIndicatorView");
            TextViewTint.tintBackground(legIndicatorView, lineColors.getLineColor());
            this.quayNameTextView.setText(displayName);

            // Each branch sets both the text and the visibility, so a reused holder never keeps a
            // zone from an earlier item.
            if (tariffZone != null) {
                String tariffZoneText = getContext().getString(R.string.tariff_zone, new Object[] { tariffZone });
                m_2.e(tariffZoneText, "context.getString(R.stri\u2026.tariff_zone, tariffZone)");
                this.tariffZoneTextView.setText(tariffZoneText);
                this.tariffZoneTextView.setVisibility(0);

                this.itemView.setContentDescription(arrivalTime + "  " + displayName + " " + tariffZoneText);
            } else {
                this.tariffZoneTextView.setText((CharSequence) null);
                this.tariffZoneTextView.setVisibility(8);

                // For example, arrivalTime "10:15" and displayName "Sentrum" give "10:15 Sentrum".
                // When a zone is present, its text follows the name after one space.
                this.itemView.setContentDescription(arrivalTime + " " + displayName);
            }
            this.boardingStatusTextView.setText(boardingStatus);
            this.boardingStatusTextView.setVisibility(boardingStatus != null ? 0 : 8);
        }
    }
}
