/*
 * Map marker entry for a place. Each refreshIcon draws the place's bitmap for the current
 * selection state, uses it as the marker icon pinned at its bottom centre, and shows the info
 * window when the item is selected.
 */
package app.map2;

import android.content.Context;

import app.format.Logger;

import app.map.PlaceBitmaps;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.Place;

public final class PlaceMarkerItem extends BaseMarkerItem {

  private final Place place;

  public PlaceMarkerItem(Context context, Marker marker, Place place) {
    super(context, marker);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(marker, "marker");
    Intrinsics.checkNotNullParameter(place, "place");
    this.place = place;
  }

  public final Place getPlace() {
    return this.place;
  }

  @Override
  public void refreshIcon() {
    try {
      getMarker()
          .setIcon(
              BitmapDescriptorFactory.fromBitmap(
                  PlaceBitmaps.renderPlaceBitmap(place, getContext(), isSelected())));
      // Anchor (0.5, 1.0) places the bottom-centre point of the image on the coordinate.
      getMarker().setAnchor(0.5F, 1.0F);
      if (isSelected()) {
        getMarker().showInfoWindow();
      }
    } catch (Error e) {
      Logger.INSTANCE.log(this.getLoggerTag(), "Error creating marker bitmap " + e);
    }
  }
}
