/*
 * Renders a collapsible group of intermediate stops as a RecyclerView row. The adapter claims
 * TripItem.ExpandableItem entries and hands the two-argument callback from its constructor to
 * every view holder it creates. Binding tints the connecting line views with the item's line
 * colour and shows a pluralised stop count on the expand button. It also chooses the arrow
 * animation and click action from the item's current state. A click does not change the row's
 * views itself: it passes the item and the result of expand() or collapse() to the callback, and
 * in this code the views change only in bind.
 */
package travel.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authority.badge.LineColors;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import app.format.ViewExtensionsKt;
import app.format.TimeFormatter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;

import app.travel.planned.TripItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;

import app.views.TextViewTint;
import app.extensions.ImageViewExtKt;

import app.di.ViewIds;

/**
 * A single travel stage item that is expandable
 *
 * @param onExpandCollapse
 *          a call back when the expandable item is expanded or collapsed
 */
public final class ExpandableStageAdapter extends DelegateAdapter<TripItem.ExpandableItem, TripItem, ExpandableStageAdapter.ExpandableStageViewHolder> {
    /**
     * A single instance is shared by every holder this adapter creates, and it is invoked with the
     * clicked item and the result of its expand() or collapse() call.
     */
    private final Function2 expandCollapseListener;

    /**
     * Intrinsics.checkNotNullParameter throws at construction if the callback is null.
     */
    public ExpandableStageAdapter(Function2 onExpandCollapse) {
        Intrinsics.checkNotNullParameter(onExpandCollapse, "onExpandCollapse");
        this.expandCollapseListener = onExpandCollapse;
    }

    /**
     * Keeps no expand state of its own; each bind reads the state from the item and installs the
     * matching click listener.
     */
    public static final class ExpandableStageViewHolder extends RecyclerView.ViewHolder {
        private final Function2 listener;
        private final Lazy contextLazy;
        private final Lazy resourcesLazy;
        private final TextView titleText;
        private final View topLineView;
        private final ImageView zigZagView;
        private final View middleLineView;
        private final View bottomLineView;
        private final TextView expandButtonText;

        public ExpandableStageViewHolder(Function2 onExpandCollapse, final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(onExpandCollapse, "onExpandCollapse");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.listener = onExpandCollapse;
            // Context and Resources are both read lazily from the item view and cached after first
            // access.
            this.contextLazy = LazyKt.lazy(new ExpandableContextSupplier(itemView));
            this.resourcesLazy = LazyKt.lazy(new ExpandableResourcesSupplier(itemView));
            this.titleText = (TextView) itemView.findViewById(ViewIds.expandableStageTitle);
            this.topLineView = itemView.findViewById(ViewIds.expandableStageTopLine);
            this.zigZagView = (ImageView) itemView.findViewById(ViewIds.expandableStageZigZag);
            this.middleLineView = itemView.findViewById(ViewIds.expandableStageMiddleLine);
            this.bottomLineView = itemView.findViewById(ViewIds.expandableStageBottomLine);
            this.expandButtonText = (TextView) itemView.findViewById(ViewIds.expandableStageExpandButton);
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        private final Resources getResources() {
            return (Resources) this.resourcesLazy.getValue();
        }

        /**
         * Places the drawable at the end of the button text through
         * ViewExtensionsKt.setEndDrawable. It then starts the drawable when it is Animatable, so
         * an animated arrow plays each time it is set.
         */
        private final void showArrowDrawable(Drawable drawable) {
            TextView expandButtonTextView = this.expandButtonText;
            Intrinsics.checkNotNullExpressionValue(expandButtonTextView, "expandButtonTextView");
            ViewExtensionsKt.setEndDrawable(expandButtonTextView, drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }

        /**
         * In the collapsed look the zig-zag is shown and the middle line is hidden with INVISIBLE,
         * which keeps its layout space so the row's height does not jump between states. If
         * getDrawable returns null, the previous end drawable stays in place.
         */
        private final void animateArrowToCollapsed() {
            this.zigZagView.setVisibility(View.VISIBLE);
            this.middleLineView.setVisibility(View.INVISIBLE);
            Drawable drawable = getContext().getDrawable(R.drawable.ic_arrow_drop_up_to_down_anim);
            if (drawable != null) {
                showArrowDrawable(drawable);
            }
        }

        /**
         * Mirrors the collapsed case: the zig-zag is hidden, the middle line is shown, and the
         * down-to-up arrow animation is used.
         */
        private final void animateArrowToExpanded() {
            this.zigZagView.setVisibility(View.INVISIBLE);
            this.middleLineView.setVisibility(View.VISIBLE);
            Drawable drawable = getContext().getDrawable(R.drawable.ic_arrow_drop_down_to_up_anim);
            if (drawable != null) {
                showArrowDrawable(drawable);
            }
        }

        /**
         * Hands the item and the value returned by its expand() to the shared callback.
         */
        private static final void onExpandClicked(final ExpandableStageViewHolder this$0, final TripItem.ExpandableItem expandable, View it) {
            this$0.listener.invoke(expandable, expandable.expand());
        }

        /**
         * Hands the item and the value returned by its collapse() to the shared callback.
         */
        private static final void onCollapseClicked(final ExpandableStageViewHolder this$0, final TripItem.ExpandableItem expandable, View it) {
            this$0.listener.invoke(expandable, expandable.collapse());
        }

        /**
         * Rewrites every view from the item on each call, which matters because holders are
         * recycled across items.
         */
        public final void bind(final TripItem.ExpandableItem expandable) {
            Intrinsics.checkNotNullParameter(expandable, "expandable");
            Collection intermediateList = expandable.getIntermediates();
            LineColors lineColors = expandable.getLineColors();
            TripItem.ExpandableItem.ExpandState expandState = expandable.getState();
            TextView textView = this.titleText;
            TimeFormatter timeFormatter = TimeFormatter.instance;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setText(timeFormatter.formatExampleTime(context));
            View topLineView = this.topLineView;
            Intrinsics.checkNotNullExpressionValue(topLineView, "topLineView");
            // All line segments use the single line colour from the item's LineColors. The zig-zag
            // image is tinted through its image tint rather than TextViewTint.
            TextViewTint.setTint(topLineView, lineColors.getLineColor());
            ImageView zigZagItemView = this.zigZagView;
            Intrinsics.checkNotNullExpressionValue(zigZagItemView, "zigZagItemView");
            ImageViewExtKt.setImageTintColor(zigZagItemView, lineColors.getLineColor());
            View middleLineView = this.middleLineView;
            Intrinsics.checkNotNullExpressionValue(middleLineView, "middleLineView");
            TextViewTint.setTint(middleLineView, lineColors.getLineColor());
            View bottomLineView = this.bottomLineView;
            Intrinsics.checkNotNullExpressionValue(bottomLineView, "bottomLineView");
            TextViewTint.setTint(bottomLineView, lineColors.getLineColor());
            TextView expandButtonTextView = this.expandButtonText;
            Resources resources = this.getResources();
            // The same count selects the plural form and fills its placeholder. For example, 3
            // intermediates select the quantity category for 3 and format 3 into it, and an empty
            // list gives 0.
            expandButtonTextView.setText(resources.getQuantityString(R.plurals.number_of_stops, intermediateList.size(), new Object[]{intermediateList.size()}));
            TextView expandButtonTextView2 = this.expandButtonText;
            StringCompanionObject companionObj = StringCompanionObject.INSTANCE;
            String format = this.getContext().getString(R.string.travel_stages_expander);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.travel_stages_expander)");
            // The content description is built separately with String.format in the default
            // locale, so screen readers get the travel_stages_expander text with the count instead
            // of the visible label.
            String formatted = String.format(format, Arrays.copyOf(new Object[]{expandable.getIntermediates().size()}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            expandButtonTextView2.setContentDescription(formatted);
            // A null state makes this enum switch throw a NullPointerException. Each case sets
            // both the arrow and the click listener, so a recycled row does not keep the previous
            // item's action for these two states.
            switch(expandState) {
                case COLLAPSED:
                    this.animateArrowToCollapsed();
                    this.expandButtonText.setOnClickListener((view) -> onExpandClicked(this, expandable, view));
                    break;
                case EXPANDED:
                    this.animateArrowToExpanded();
                    this.expandButtonText.setOnClickListener((view) -> onCollapseClicked(this, expandable, view));
                    break;
            }
        }
    }

    /**
     * Accepts only TripItem.ExpandableItem; list contents and position play no part.
     */
    @Override
    protected boolean matchesItem(TripItem item, List<TripItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.ExpandableItem;
    }

    /**
     * Payloads are ignored, so even partial updates run the full bind and replay the arrow
     * animation.
     */
    @Override
    protected void bindItem(TripItem.ExpandableItem item, ExpandableStageViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected ExpandableStageViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, and each holder receives this adapter's single
        // callback instance.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_stage_list_item_view_expandable, parent, false);
        Function2 onExpandCollapse = this.expandCollapseListener;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ExpandableStageViewHolder(onExpandCollapse, itemView);
    }
}
