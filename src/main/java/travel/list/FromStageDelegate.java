/*
 * Renders the departure row of a planned trip list inside a RecyclerView built with the
 * AdapterDelegates library. The delegate claims only TripItem.FromItem entries, inflates the
 * from-stage layout and hands each item to FromStageViewHolder.bind. Bind fans out to helpers that
 * fill the time, quay, platform, tariff zone, line icon and head sign, and then the situations and
 * notices rows. The item's line colours tint the start indicator and the vertical line segments.
 * Tapping the situations or notices row logs an analytics event and opens a detail activity, using
 * a context and analytics instance that each holder resolves lazily and then reuses.
 */
package travel.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import authority.badge.BorderDrawable;
import authority.badge.LineColors;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.format.QuayTextBinder;
import app.format.ViewExtensionsKt;
import app.format.TimeFormatter;

import app.util.DimensionUtils;
import app.views.TextViewTint;

import app.extensions.AccessibilityAnnouncer;
import extensions.DepartureExtensionsKt;
import app.extensions.AnalyticsExtKt;
import app.extensions.ImageViewExtKt;
import app.extensions.TransportModeKt;

import app.di.ViewIds;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.deviations.NoticeActivity;
import no.calvadex.reise.deviations.SituationActivity;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.NoticeWrapper;
import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.ServiceJourney;
import no.calvadex.reise.model.entur.TransportationType;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

import app.travel.planned.TripItem;

import java.util.List;

/**
 * The type arguments fix the item subtype this delegate renders, the element type of the whole
 * list, and the holder type. The base class casts list entries to FromItem before binding, so
 * isForViewType must accept nothing else.
 */
public final class FromStageDelegate extends AbsListItemAdapterDelegate<TripItem.FromItem, TripItem, FromStageDelegate.FromStageViewHolder> {
    @Override
    public boolean isForViewType(TripItem obj, List<TripItem> list, int position) {
        // The list and position are passed through but play no part in the decision.
        return isFromStageItem((TripItem) obj, list, position);
    }

    @Override
    public void onBindViewHolder(TripItem.FromItem obj, FromStageViewHolder viewHolder, List<Object> list) {
        bindFromStage((TripItem.FromItem) obj, (FromStageViewHolder) viewHolder, list);
    }

    /**
     * Matches on runtime type alone, so every FromItem gets this delegate wherever it sits in the
     * list.
     */
    protected boolean isFromStageItem(TripItem item, List items, int index) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.FromItem;
    }

    /**
     * Payloads are ignored, so a partial-change notification still triggers a full rebind of the
     * row.
     */
    protected void bindFromStage(TripItem.FromItem item, FromStageViewHolder viewHolder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected FromStageViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed so the layout's params resolve against it, and attachToRoot is
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.travel_stage_list_item_view_from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new FromStageViewHolder(view);
    }

    /**
     * All child views are looked up once in the constructor, so bind only writes to fields and
     * never searches the hierarchy while the row is recycled.
     */
    public static final class FromStageViewHolder extends RecyclerView.ViewHolder {
        private final Lazy analyticsLazy;
        private final View bottomLineView;
        private final Lazy contextLazy;
        private final TextView fromTimeTextView;
        private final TextView headSignTextView;
        private final ImageView lineIconView;
        private final View lineView;
        private final TextView noticesTextView;
        private final ImageView noticeIconView;
        private final Group noticesGroup;
        private final TextView noticesRow;
        private final TextView platformCircleTextView;
        private final TextView platformOrTrackTextView;
        private final TextView quayDescriptionTextView;
        private final TextView quayNameTextView;
        private final View situationsRow;
        private final TextView situationsTextView;
        private final Group situationsGroup;
        private final View startIndicatorView;
        private final TextView tariffZoneTextView;
        private final TextView titleTextView;

        public FromStageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Evaluated on the first getContext call and then cached for the life of the holder.
            this.contextLazy = LazyKt.lazy(
                new Function0() {
                    @Override
                    public Context invoke() {
                        return itemView.getContext();
                    }
                }
            );
            // Built on top of contextLazy, so the analytics instance is only created when a tap
            // handler first logs an event.
            this.analyticsLazy = LazyKt.lazy(
                new Function0() {
                    @Override
                    public FirebaseAnalytics invoke() {
                        Context context = FromStageViewHolder.this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        return AccessibilityAnnouncer.getAnalytics(context);
                    }
                }
            );

            this.titleTextView = (TextView) itemView.findViewById(ViewIds.fromTitle);
            this.fromTimeTextView = (TextView) itemView.findViewById(ViewIds.fromTime);
            this.quayNameTextView = (TextView) itemView.findViewById(ViewIds.fromQuayName);
            this.quayDescriptionTextView = (TextView) itemView.findViewById(ViewIds.fromQuayDescription);
            this.platformOrTrackTextView = (TextView) itemView.findViewById(ViewIds.fromPlatformOrTrack);
            this.platformCircleTextView = (TextView) itemView.findViewById(ViewIds.fromPlatformCircle);
            this.tariffZoneTextView = (TextView) itemView.findViewById(ViewIds.fromTariffZone);
            this.headSignTextView = (TextView) itemView.findViewById(ViewIds.fromHeadSign);
            this.startIndicatorView = itemView.findViewById(ViewIds.fromStartIndicator);
            this.lineView = itemView.findViewById(ViewIds.fromLine);
            this.bottomLineView = itemView.findViewById(ViewIds.fromBottomLine);
            this.lineIconView = (ImageView) itemView.findViewById(ViewIds.fromLineIcon);
            this.situationsGroup = (Group) itemView.findViewById(ViewIds.fromSituationsGroup);
            this.situationsTextView = (TextView) itemView.findViewById(ViewIds.fromSituationsText);
            this.situationsRow = itemView.findViewById(ViewIds.fromSituationsRow);
            this.noticesGroup = (Group) itemView.findViewById(ViewIds.fromNoticesGroup);
            this.noticeIconView = (ImageView) itemView.findViewById(ViewIds.fromNoticeIcon);
            this.noticesTextView = (TextView) itemView.findViewById(ViewIds.fromNoticesText);
            // This uses the same id as noticesTextView, so the click listener set in bindNotices
            // lands on the notices text view itself.
            this.noticesRow = (TextView) itemView.findViewById(ViewIds.fromNoticesText);
        }

        /**
         * Shows the aimed departure time of the call. The text colour is set back to the theme's
         * primary text colour on every bind.
         */
        private final void bindFromTime(EstimatedCall call) {
            TextView textView = this.fromTimeTextView;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(TimeFormatter.formatTime(context, call.getAimedDepartureTime()));
            TextView fromTimeTextView = this.fromTimeTextView;
            Intrinsics.checkNotNullExpressionValue(fromTimeTextView, "fromTimeTextView");
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextViewTint.setTextColor(fromTimeTextView, ViewExtensionsKt.getThemeInt(itemView, android.R.attr.textColorPrimary));
        }

        /**
         * All three segments get the same line colour, so the indicator and the lines above and
         * below it read as one continuous stripe.
         */
        private final void bindIndicatorColors(LineColors colors) {
            View startIndicatorView = this.startIndicatorView;
            Intrinsics.checkNotNullExpressionValue(startIndicatorView, "startIndicatorView");
            TextViewTint.tintBackground(startIndicatorView, colors.getLineColor());
            View lineView = this.lineView;
            Intrinsics.checkNotNullExpressionValue(lineView, "lineView");
            TextViewTint.tintBackground(lineView, colors.getLineColor());
            View bottomLineView = this.bottomLineView;
            Intrinsics.checkNotNullExpressionValue(bottomLineView, "bottomLineView");
            TextViewTint.tintBackground(bottomLineView, colors.getLineColor());
        }

        private final FirebaseAnalytics getAnalytics() {
            return (FirebaseAnalytics) this.analyticsLazy.getValue();
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        /**
         * The icon is picked from the line's transport mode. It is drawn in white on a background
         * filled with the line colour and then tinted with the item's text colour. The content
         * description gives the transport name for screen readers. The head sign line combines the
         * line's public code and the call's front text through a format string.
         */
        private final void bindLineIcon(ServiceJourney journey, EstimatedCall call, LineColors colors) {
            ImageView iconView = this.lineIconView;
            TransportationType transportType = TransportModeKt.toTransportationType(journey.getLine().getTransportMode());
            iconView.setImageResource(transportType.getWhiteIconResource());
            iconView.setBackgroundColor(colors.getLineColor());
            Intrinsics.checkNotNullExpressionValue(iconView, "renderLineIconAndText$lambda$3");
            ImageViewExtKt.tintDrawable(iconView, colors.getTextColor());
            iconView.setContentDescription(iconView.getContext().getString(transportType.getTransportName()));
            this.headSignTextView.setText(getContext().getString(R.string.travel_stage_head_sign, new Object[] { journey.getLine().getPublicCode(), call.getFrontText() }));
        }

        /**
         * An empty notices list hides the whole group. Otherwise the icon, the text and a
         * three-sided border are rebuilt on every bind.
         */
        private final void bindNotices(List notices, ServiceJourney serviceJourney, EstimatedCall call) {
            if (!notices.isEmpty()) {
                this.noticesGroup.setVisibility(View.VISIBLE);
                ImageView noticeIcon = this.noticeIconView;
                Intrinsics.checkNotNullExpressionValue(noticeIcon, "renderNotices$lambda$7");
                TextViewTint.setImageResource(noticeIcon, R.drawable.ic_notice);
                TextViewTint.tintImage(noticeIcon, R.color.notice);

                TextView noticesTextView = this.noticesTextView;
                Context context = noticesTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                noticesTextView.setText(DepartureExtensionsKt.describeNotices(context, notices));
                // The border has top, right and bottom edges but no left edge. Each edge is one
                // divider height thick and uses the grey_12 colour.
                BorderDrawable border = new BorderDrawable();
                Intrinsics.checkNotNullExpressionValue(noticesTextView, "renderNotices$lambda$9$lambda$8");
                Context context2 = noticesTextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                border.setTop(DimensionUtils.getDimension(context2, R.dimen.divider_height), ViewExtensionsKt.getColor(noticesTextView, R.color.grey_12));
                Context context3 = noticesTextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context3, "context");
                border.setRight(DimensionUtils.getDimension(context3, R.dimen.divider_height), ViewExtensionsKt.getColor(noticesTextView, R.color.grey_12));
                Context context4 = noticesTextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context4, "context");
                border.setBottom(DimensionUtils.getDimension(context4, R.dimen.divider_height), ViewExtensionsKt.getColor(noticesTextView, R.color.grey_12));
                noticesTextView.setBackground(border);
                // The lambda captures this bind's arguments. Rebinding replaces the listener, so a
                // recycled row opens the notices of the item it currently shows.
                this.noticesRow.setOnClickListener(view -> onNoticesClicked(this, notices, serviceJourney, call, view));
            } else {
                this.noticesGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Logs the tap first and then starts NoticeActivity. The wrapper carries the transport
         * mode as its enum ordinal, an int position, together with the line's public code and the
         * call's front text.
         */
        private static final void onNoticesClicked(FromStageViewHolder this$0, List notices, ServiceJourney serviceJourney, EstimatedCall call, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(notices, "$notices");
            Intrinsics.checkNotNullParameter(serviceJourney, "$serviceJourney");
            Intrinsics.checkNotNullParameter(call, "$call");
            String string = this$0.getContext().getString(R.string.did_tap_notice);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.did_tap_notice)");
            AnalyticsExtKt.logEvent(this$0.getAnalytics(), string);
            NoticeWrapper noticeWrapper = new NoticeWrapper(notices, serviceJourney.getLine().getTransportMode().ordinal(), serviceJourney.getLine().getPublicCode(), call.getFrontText());
            this$0.getContext().startActivity(NoticeActivity.Companion.createIntent(this$0.getContext(), noticeWrapper));
        }

        /**
         * When the quay is null, only platformOrTrackTextView is hidden. Otherwise QuayTextBinder
         * fills both platform views, and its boolean result decides whether the platform text is
         * shown.
         */
        private final void bindPlatform(Quay quay) {
            TextView textView;
            if (quay != null) {
                QuayTextBinder quayTextBinder = QuayTextBinder.INSTANCE;
                String quayPublicCode = quay.getPublicCode();
                // hasPublicCode stays false when the quay has no public code or when StringsKt.isBlank returns
                // true for it.
                boolean hasPublicCode = false;
                if (quayPublicCode != null) {
                    if (!StringsKt.isBlank(quayPublicCode)) {
                        hasPublicCode = true;
                    }
                }
                TextView textView2 = this.platformOrTrackTextView;
                Intrinsics.checkNotNullExpressionValue(textView2, "platformOrTrackTextView");
                TextView textView3 = this.platformCircleTextView;
                Intrinsics.checkNotNullExpressionValue(textView3, "platformCircleTextView");
                // mask 48 leaves the last two arguments at their defaults
                boolean shown = QuayTextBinder.bindQuayLabels$default(quayTextBinder, quay, hasPublicCode, textView2, textView3, null, null, 48, null);
                textView = this.platformOrTrackTextView;
                // 0 is View.VISIBLE and 8 is View.GONE.
                textView.setVisibility(shown ? 0 : 8);
                return;
            }

            this.platformOrTrackTextView.setVisibility(View.GONE);
        }

        /**
         * The notices list is used only to decide whether this box gets a bottom border.
         */
        private final void bindSituations(List situations, List notices) {
            if (!situations.isEmpty()) {
                this.situationsGroup.setVisibility(View.VISIBLE);
                TextView situationsTextView = this.situationsTextView;
                Context context = situationsTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                situationsTextView.setText(DepartureExtensionsKt.describeSituations(context, situations));
                BorderDrawable border = new BorderDrawable();
                Intrinsics.checkNotNullExpressionValue(situationsTextView, "renderSituations$lambda$5$lambda$4");
                Context context2 = situationsTextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                border.setTop(DimensionUtils.getDimension(context2, R.dimen.divider_height), ViewExtensionsKt.getColor(situationsTextView, R.color.grey_12));

                Context context3 = situationsTextView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context3, "context");
                border.setRight(DimensionUtils.getDimension(context3, R.dimen.divider_height), ViewExtensionsKt.getColor(situationsTextView, R.color.grey_12));

                // When notices exist, the notices box below draws its own top edge, so leaving out
                // this bottom edge keeps the two boxes from stacking a double divider.
                if (notices.isEmpty()) {
                    Context context4 = situationsTextView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context4, "context");
                    border.setBottom(DimensionUtils.getDimension(context4, R.dimen.divider_height), ViewExtensionsKt.getColor(situationsTextView, R.color.grey_12));
                }
                situationsTextView.setBackground(border);
                // Captures this bind's situations, so a recycled row opens the list it currently
                // shows.
                this.situationsRow.setOnClickListener(view -> onSituationsClicked(this, situations, view));
            } else {
                this.situationsGroup.setVisibility(View.GONE);
            }
        }

        /**
         * Logs the tap and then opens SituationActivity with the captured situations list.
         */
        private static final void onSituationsClicked(FromStageViewHolder this$0, List situations, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(situations, "$situations");
            String string = this$0.getContext().getString(R.string.did_tap_situation);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.did_tap_situation)");
            AnalyticsExtKt.logEvent(this$0.getAnalytics(), string);
            SituationActivity.Companion companion = SituationActivity.Companion;
            Context context = this$0.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intent intent = companion.createIntent(context, situations);
            this$0.getContext().startActivity(intent);
        }

        /**
         * A null quay sets the name to null, which shows as empty text. The description is hidden
         * only when it is null or has zero length, so a whitespace-only description is still
         * shown.
         */
        private final void bindQuayName(Quay quay) {
            this.quayNameTextView.setText(quay != null ? quay.getName() : null);
            CharSequence description = quay != null ? quay.getDescription() : null;
            if (description == null) {
                description = "";
            }
            boolean hasDescription = false;
            if (description.length() > 0) {
                hasDescription = true;
            }
            if (hasDescription) {
                this.quayDescriptionTextView.setText(description);
                this.quayDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                this.quayDescriptionTextView.setVisibility(View.GONE);
            }
        }

        /**
         * The text is cleared first, so a recycled row whose quay has no zone shows nothing.
         * Visibility is never changed here. A zone of "2", for example, becomes the tariff_zone
         * string with "2" filled in.
         */
        private final void bindTariffZone(Quay quay) {
            TextView textView = this.tariffZoneTextView;
            textView.setText(null);
            if (quay != null) {
                String ruterTariffZone = quay.getRuterTariffZone();
                if (ruterTariffZone != null) {
                    textView.setText(textView.getContext().getString(R.string.tariff_zone, new Object[] { ruterTariffZone }));
                }

            }
        }

        /**
         * The helpers write to separate views, so their order matters only for readability. The
         * title comes from formatExampleTime and not from the call's time.
         */
        public final void bind(TripItem.FromItem fromStage) {
            Intrinsics.checkNotNullParameter(fromStage, "fromStage");
            EstimatedCall displayedCall = fromStage.getCall();
            ServiceJourney serviceJourney = fromStage.getServiceJourney();
            List situations = fromStage.getSituations();
            LineColors lineColors = fromStage.getLineColors();
            List notices = fromStage.getNotices();
            // May be null. bindQuayName, bindPlatform and bindTariffZone each handle a null quay
            // themselves.
            Quay quayInformation = displayedCall.getQuay();
            this.titleTextView.setText(TimeFormatter.instance.formatExampleTime(getContext()));
            bindIndicatorColors(lineColors);
            bindFromTime(displayedCall);
            bindQuayName(quayInformation);
            bindPlatform(quayInformation);
            bindTariffZone(quayInformation);
            bindLineIcon(serviceJourney, displayedCall, lineColors);
            bindSituations(situations, notices);
            bindNotices(notices, serviceJourney, displayedCall);
        }
    }
}
