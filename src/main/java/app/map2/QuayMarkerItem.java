/*
 * Map marker entry for a quay. refreshIcon draws it with the quay's own yellow-puck flag as well
 * as the selection state, anchors the image at its bottom centre, and opens the info window when
 * selected.
 */
package app.map2;

import android.content.Context;

import app.format.Logger;

import app.map.PlaceBitmaps;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.Quay;

public final class QuayMarkerItem extends BaseMarkerItem {

  private final Quay quay;

  public QuayMarkerItem(Context context, Marker marker, Quay place) {
    super(context, marker);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(marker, "marker");
    Intrinsics.checkNotNullParameter(place, "place");
    this.quay = place;
  }

  public final Quay getQuay() {
    return this.quay;
  }

  @Override
  public void refreshIcon() {
    try {
      getMarker()
          .setIcon(
              BitmapDescriptorFactory.fromBitmap(
                  PlaceBitmaps.renderQuayBitmap(
                      quay, getContext(), isSelected(), quay.shouldBeShownWithYellowPuck())));

      getMarker().setAnchor(0.5F, 1.0F);
      if (isSelected()) {
        getMarker().showInfoWindow();
      }
    } catch (Error e) {
      // Errors from bitmap creation are logged and swallowed. Because setIcon comes last in that
      // expression, a failed render leaves the marker's old icon.
      Logger.INSTANCE.log(this.getLoggerTag(), "Error creating marker bitmap " + e);
    }
  }
}
