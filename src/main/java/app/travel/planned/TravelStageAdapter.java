/*
 * RecyclerView adapter that keeps a flat list of TripItem rows and passes view-type lookup, view
 * creation and binding to registered delegates. An expandable row's intermediates are placed right
 * after that row. When a delegate reports a state change, the listener finds the old row, and
 * toggleExpanded replaces it, drops its intermediates on collapse and inserts the visible ones,
 * with a notification for each change. FirebaseAnalytics is created lazily on the first toggle,
 * and every toggle logs an event. The Default helpers read mask bit 2 as "append at the end".
 */
package app.travel.planned;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.extensions.AccessibilityAnnouncer;
import app.extensions.AnalyticsExtKt;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.calvadex.ostfoldkollektivtrafikk.R;

import travel.list.BikeLegStageAdapter;
import travel.list.ExpandableStageAdapter;
import travel.list.FootLegStageAdapter;
import travel.list.FromStageDelegate;
import travel.list.IntermediateStageDelegate;
import travel.list.ShowInMapDelegate;
import travel.list.SurveyButtonDelegate;
import travel.list.ToStageDelegate;

public final class TravelStageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Positions come from this list; every change to it is followed by the matching notify call so
     * RecyclerView's view of the rows stays in step.
     */
    private final List<TripItem> travelStages = new ArrayList<>();
    /**
     * For each position the first delegate that accepts the item decides its view type, so the
     * order of addDelegate matters when two delegates could match.
     */
    private final AdapterDelegatesManager<List<TripItem>> delegatesManager = new AdapterDelegatesManager<>();
    /**
     * Wraps AnalyticsProvider; FirebaseAnalytics is fetched on the first getValue, so an adapter
     * that is never toggled never creates it.
     */
    private final Lazy analyticsLazy;

    public TravelStageAdapter(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        final class AnalyticsProvider extends Lambda implements Function0 {
            AnalyticsProvider() {
                super(0);
            }

            @Override
            public final FirebaseAnalytics invoke() {
                return AccessibilityAnnouncer.getFirebaseAnalytics(TravelStageAdapter.this.context);
            }
        }
        this.analyticsLazy = LazyKt.lazy(new AnalyticsProvider());
        // Adapts ExpandableStageAdapter's two-argument callback (old item, new item) to
        // toggleExpanded; invoke returns Unit as Function2 requires.
        final class ExpandListener extends Lambda implements Function2 {
            ExpandListener() {
                super(2);
            }

            public final void handleExpandChange(TripItem.ExpandableItem oldExpandable, TripItem.ExpandableItem newExpandable) {
                Intrinsics.checkNotNullParameter(oldExpandable, "oldExpandable");
                Intrinsics.checkNotNullParameter(newExpandable, "newExpandable");
                // Found by equals on the old item; an item no longer in the list gives -1 and the
                // change is dropped.
                int indexOf = TravelStageAdapter.this.travelStages.indexOf(oldExpandable);
                if (indexOf >= 0) {
                    TravelStageAdapter.this.toggleExpanded(newExpandable, indexOf);
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                handleExpandChange((TripItem.ExpandableItem) obj, (TripItem.ExpandableItem) obj2);
                return Unit.INSTANCE;
            }
        }
        ExpandableStageAdapter expandableDelegate = new ExpandableStageAdapter(new ExpandListener());
        this.delegatesManager.addDelegate(new FootLegStageAdapter());
        this.delegatesManager.addDelegate(new BikeLegStageAdapter());
        this.delegatesManager.addDelegate(new FromStageDelegate());
        this.delegatesManager.addDelegate(expandableDelegate);
        this.delegatesManager.addDelegate(new IntermediateStageDelegate());
        this.delegatesManager.addDelegate(new ToStageDelegate());
        this.delegatesManager.addDelegate(new ShowInMapDelegate());
        this.delegatesManager.addDelegate(new SurveyButtonDelegate());
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsLazy.getValue();
    }

    /**
     * Logs the toggle, then rebuilds the rows around position for the item's new state.
     */
    private final void toggleExpanded(TripItem.ExpandableItem expandableItem, int position) {
        FirebaseAnalytics analytics = getAnalytics();
        String string = this.context.getString(R.string.toggle_expanded_trip);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.toggle_expanded_trip)");
        AnalyticsExtKt.logEvent(analytics, string);
        // On collapse, removeAll drops every intermediate wherever it sits, and the removal is
        // reported as intermediateList.size() rows starting at the first one's old index.
        // CollectionsKt.first throws if the list is empty, and if the first intermediate is
        // missing nothing is removed.
        if (expandableItem.getState() == TripItem.ExpandableItem.ExpandState.COLLAPSED) {
            List<TripItem> intermediateList = (List<TripItem>) expandableItem.getIntermediates();
            int indexOf = this.travelStages.indexOf(CollectionsKt.first(intermediateList));
            if (indexOf != -1) {
                this.travelStages.removeAll(intermediateList);
                notifyItemRangeRemoved(indexOf, intermediateList.size());
            }
        }
        // With the row at 3 and two visible intermediates, they are inserted at 4 and 5, each with
        // its own notification.
        addStages((List<TripItem>) expandableItem.visibleIntermediates(), position + 1);
        // set keeps the row in its slot, so only its content is rebound through notifyItemChanged.
        this.travelStages.set(position, expandableItem);
        notifyItemChanged(position);
    }

    /**
     * Mask bit 2 replaces position with the current size, which appends; obj is ignored. With 5
     * rows and mask 2, position becomes 5.
     */
    public static void addStagesDefault(TravelStageAdapter travelStageAdapter, List list, int position, int mask, Object obj) {
        if ((mask & 2) != 0) {
            position = travelStageAdapter.travelStages.size();
        }
        travelStageAdapter.addStages(list, position);
    }

    /**
     * Same default rule as addStagesDefault, applied to one item.
     */
    public static void addStageDefault(TravelStageAdapter travelStageAdapter, TripItem tripItem, int position, int mask, Object obj) {
        if ((mask & 2) != 0) {
            position = travelStageAdapter.travelStages.size();
        }
        travelStageAdapter.addStage(tripItem, position);
    }

    @Override
    public int getItemCount() {
        return this.travelStages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The manager gets the full list plus the position and asks each delegate in turn.
        return this.delegatesManager.getItemViewType(this.travelStages, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        this.delegatesManager.onBindViewHolder(this.travelStages, position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder = this.delegatesManager.onCreateViewHolder(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(viewHolder, "delegatesManager.onCreat\u2026wHolder(parent, viewType)");
        return viewHolder;
    }

    /**
     * The index moves up after each insert, so input order is kept: [a, b] added at 2 puts a at 2
     * and b at 3.
     */
    public final void addStages(List<? extends TripItem> stages, int position) {
        Intrinsics.checkNotNullParameter(stages, "travelStages");
        for (TripItem tripItem : stages) {
            addStage(tripItem, position);
            position++;
        }
    }

    public final void addStage(TripItem travelStage, int position) {
        Intrinsics.checkNotNullParameter(travelStage, "travelStage");
        // add throws IndexOutOfBoundsException when position is above the size; a position equal
        // to the size appends.
        this.travelStages.add(position, travelStage);
        if (travelStage instanceof TripItem.ExpandableItem) {
            // the visible intermediates are appended at the end of the list
            addStagesDefault(this, (List<TripItem>) ((TripItem.ExpandableItem) travelStage).visibleIntermediates(), 0, 2, null);
        }
        // This notification comes after those for the item's intermediates, which used end
        // positions counted with this item already in the list.
        notifyItemInserted(position);
    }

    /**
     * Appends the stage at the end of the list.
     */
    public final void addStage(TripItem travelStage) {
        // The 0 is never used, because mask 2 makes addStageDefault replace it with the size.
        addStageDefault(this, travelStage, 0, 2, null);
    }
}
