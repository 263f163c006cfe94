/*
 * Shows a list of departure times in a RecyclerView, one row per DepartureTimeSpecificInfo, with a
 * capacity icon beside each time. The adapter holds the list and inflates a departure_time row for
 * each new view holder. On each bind it hands the item at that position to the holder, which sets
 * the time text and picks the icon. getItemCount and onBindViewHolder read the same list, so
 * positions stay in range only while its size matches what the RecyclerView was last told.
 */
package departures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.Capacity;
import no.calvadex.reise.model.CapacityQuality;

import app.di.ViewIds;

public final class DepartureTimeAdapter extends RecyclerView.Adapter<DepartureTimeAdapter.DepartureTimeViewHolder> {

    /**
     * The list passed to the constructor, stored as given without a copy; it is read on every bind
     * and every count.
     */
    private final List<DepartureTimeSpecificInfo> items;

    public static final class DepartureTimeViewHolder extends RecyclerView.ViewHolder {
        public DepartureTimeViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(DepartureTimeSpecificInfo departureTimeSpecificInfo) {
            Intrinsics.checkNotNullParameter(departureTimeSpecificInfo, "departureTimeSpecificInfo");
            View view = this.itemView;
            ((TextView) view.findViewById(ViewIds.departureTimeText)).setText(departureTimeSpecificInfo.getTimeString());
            CapacityQuality capacityQuality = departureTimeSpecificInfo.getCapacityQuality();
            ((ImageView) view.findViewById(ViewIds.capacityIcon)).setBackgroundResource(0);
            // No icon is set when the quality is null or NOTAVAILABLE, nor, by the next check,
            // when the capacity is null or UNKNOWN.
            if (!(capacityQuality == null || capacityQuality == CapacityQuality.NOTAVAILABLE)) {
                Capacity capacity = departureTimeSpecificInfo.getCapacity();
                // EMPTY and MANYSEATSAVAILABLE give the high icon, SEATSAVAILABLE and
                // STANDINGPLACES give the medium one, and every other known value gives the low
                // one; for example STANDINGPLACES with a usable quality shows ic_capcity_medium.
                if (!(capacity == null || capacity == Capacity.UNKNOWN)) {
                    ((ImageView) view.findViewById(ViewIds.capacityIcon)).setBackgroundResource(capacity == Capacity.EMPTY || capacity == Capacity.MANYSEATSAVAILABLE ? R.drawable.ic_capacity_high : (capacity == Capacity.SEATSAVAILABLE || capacity == Capacity.STANDINGPLACES) ? R.drawable.ic_capcity_medium : R.drawable.ic_capacity_low);
                }
            }
        }
    }

    public DepartureTimeAdapter(List<DepartureTimeSpecificInfo> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
    }

    @Override
    public void onBindViewHolder(DepartureTimeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position));
    }

    @Override
    public DepartureTimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.departure_time, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        return new DepartureTimeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
