/*
 * Renders the button row that opens a trip in a map. The delegate claims TripItem.ShowInMapItem
 * entries, inflates the button layout and calls ShowInMapViewHolder.bind. Bind attaches a click
 * listener that holds the item's TravelSearch. A tap logs an analytics event and then starts
 * TravelMapActivity with that search. The context and the analytics instance are each created
 * lazily once per holder.
 */
package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.AccessibilityAnnouncer;
import app.extensions.AnalyticsExtKt;

import app.di.ViewIds;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.travel.map.TravelMapActivity;

import app.travel.planned.TripItem;

/**
 * The base class casts list entries to ShowInMapItem before binding, so isForViewType must accept
 * only that subtype.
 */
public final class ShowInMapDelegate extends AbsListItemAdapterDelegate<TripItem.ShowInMapItem, TripItem, ShowInMapDelegate.ShowInMapViewHolder> {
    @Override
    public boolean isForViewType(TripItem obj, List<TripItem> list, int position) {
        return isShowInMapItem((TripItem) obj, list, position);
    }

    @Override
    public void onBindViewHolder(TripItem.ShowInMapItem obj, ShowInMapViewHolder viewHolder, List<Object> list) {
        bindShowInMap((TripItem.ShowInMapItem) obj, (ShowInMapViewHolder) viewHolder, list);
    }

    /**
     * Matches on runtime type only. The list and the index are not used.
     */
    protected boolean isShowInMapItem(TripItem item, List items, int index) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof TripItem.ShowInMapItem;
    }

    /**
     * Payloads are ignored, so every update reattaches the listener.
     */
    protected void bindShowInMap(TripItem.ShowInMapItem item, ShowInMapViewHolder viewHolder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected ShowInMapViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.travel_stage_list_item_view_show_in_map, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new ShowInMapViewHolder(view);
    }

    public static final class ShowInMapViewHolder extends RecyclerView.ViewHolder {
        private final Lazy analyticsLazy;
        private final Lazy contextLazy;
        private final Button showInMapButton;

        public ShowInMapViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.contextLazy = LazyKt.lazy(
                new Function0() {

                    @Override
                    public Context invoke() {
                        return itemView.getContext();
                    }
                }
            );
            // Depends on contextLazy and is only built when the first tap logs an event.
            this.analyticsLazy = LazyKt.lazy(
                new Function0() {
                    @Override
                    public FirebaseAnalytics invoke() {
                        Context context = ShowInMapViewHolder.this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        return AccessibilityAnnouncer.getAnalytics(context);
                    }
                }
            );
            this.showInMapButton = (Button) itemView.findViewById(ViewIds.showInMapButton);
        }

        /**
         * Logs the tap before starting the activity. Both the starting context and the intent's
         * context come from the same lazily cached holder context.
         */
        private static final void onShowInMapClicked(ShowInMapViewHolder this$0, TravelSearch travelSearch, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(travelSearch, "$search");
            String string = this$0.getContext().getString(R.string.did_click_show_in_map);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.did_click_show_in_map)");
            AnalyticsExtKt.logEvent(this$0.getAnalytics(), string);
            Context context = this$0.getContext();
            TravelMapActivity.Companion companion = TravelMapActivity.Companion;
            Context context2 = this$0.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // mask 4 leaves the third argument at its default
            context.startActivity(companion.createIntent(context2, travelSearch, null));
        }

        private final FirebaseAnalytics getAnalytics() {
            return (FirebaseAnalytics) this.analyticsLazy.getValue();
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        /**
         * The parameter is the list item, although it shares its name with the Button field. Each
         * bind replaces the listener, so a recycled row opens the map for its current search.
         */
        public final void bind(TripItem.ShowInMapItem showInMapButton) {
            Intrinsics.checkNotNullParameter(showInMapButton, "showInMapButton");
            final TravelSearch search = showInMapButton.getTravelSearch();
            this.showInMapButton.setOnClickListener(view -> onShowInMapClicked(this, search, view));
        }
    }
}
