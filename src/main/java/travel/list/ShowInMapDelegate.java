package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import d7.a_2;

import e7.m_2;

import app.extensions.AccessibilityAnnouncer;
import app.extensions.AnalyticsExtKt;

import app.di.ViewIds;

import h5.b_2;

import r6.g_2;
import r6.h_2;

import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.TravelSearch;
import no.calvadex.reise.travel.map.TravelMapActivity;

import app.travel.planned.TripItem;

/**
 * Row holding the show-in-map button for a TripItem.ShowInMapItem. It is matched by type alone,
 * and payloads are ignored.
 */
public final class ShowInMapDelegate extends b_2 {
    @Override
    public boolean h(Object obj, List list, int position) {
        return isShowInMapItem((TripItem) obj, list, position);
    }

    @Override
    public void j(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        bindShowInMap((TripItem.ShowInMapItem) obj, (ShowInMapViewHolder) viewHolder, list);
    }

    protected boolean isShowInMapItem(TripItem item, List items, int index) {
        m_2.f(item, "item");
        m_2.f(items, "items");
        return item instanceof TripItem.ShowInMapItem;
    }

    protected void bindShowInMap(TripItem.ShowInMapItem item, ShowInMapViewHolder viewHolder, List payloads) {
        m_2.f(item, "item");
        m_2.f(viewHolder, "viewHolder");
        m_2.f(payloads, "payloads");
        viewHolder.bind(item);
    }

    @Override
    protected ShowInMapViewHolder c(ViewGroup viewGroup) {
        m_2.f(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.travel_stage_list_item_view_show_in_map, viewGroup, false);
        m_2.e(view, "itemView");
        return new ShowInMapViewHolder(view);
    }

    /**
     * Only the button is bound. A click logs an analytics event and opens TravelMapActivity for
     * the item's search.
     */
    public static final class ShowInMapViewHolder extends RecyclerView.ViewHolder {
        private final g_2 analyticsLazy;
        private final g_2 contextLazy;
        private final Button showInMapButton;

        public ShowInMapViewHolder(View itemView) {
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
            this.analyticsLazy = h_2.a(
                new a_2() {
                    @Override
                    public FirebaseAnalytics o() {
                        Context context = ShowInMapViewHolder.this.getContext();
                        m_2.e(context, "context");
                        return AccessibilityAnnouncer.getAnalytics(context);
                    }
                }
            );
            this.showInMapButton = (Button) itemView.findViewById(ViewIds.showInMapButton);
        }

        private static final void onShowInMapClicked(ShowInMapViewHolder this$0, TravelSearch travelSearch, View view) {
            m_2.f(this$0, "this$0");
            m_2.f(travelSearch, "$search");
            String string = this$0.getContext().getString(R.string.did_click_show_in_map);
            m_2.e(string, "context.getString(R.string.did_click_show_in_map)");
            // The event is logged before the activity starts, so it is recorded even if the start
            // throws.
            AnalyticsExtKt.logEvent(this$0.getAnalytics(), string);
            Context context = this$0.getContext();
            TravelMapActivity.Companion companion = TravelMapActivity.companion;
            Context context2 = this$0.getContext();
            m_2.e(context2, "context");
            // mask 4 leaves the third argument at its default
            context.startActivity(TravelMapActivity.Companion.createIntent$default(companion, context2, travelSearch, null, 4, null));
        }

        private final FirebaseAnalytics getAnalytics() {
            return (FirebaseAnalytics) this.analyticsLazy.getValue();
        }

        private final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        public final void bind(TripItem.ShowInMapItem showInMapButton) {
            m_2.f(showInMapButton, "showInMapButton");
            // search is captured per bind and the listener is replaced each time, so a reused
            // holder opens the map for the item it currently shows.
            final TravelSearch search = showInMapButton.getTravelSearch();
            this.showInMapButton.setOnClickListener(view -> onShowInMapClicked(this, search, view));
        }
    }
}
