/*
 * Turns an integer transport-mode code into a display bundle made of a localized label, an icon
 * drawable id and a color resource id. The constructor is private, so instances come only from
 * withType. withType resolves the code through TransportationType.Companion.fromInt and reads the
 * label from the passed Context. The getters just return the stored values.
 */
package no.calvadex.reise.model;

import android.content.Context;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.TransportationType;

public class PlannedDeparture {
  private final String name;
  private final int imageResource;
  /**
   * Holds a color resource id from R.color, not a resolved ARGB value, so it has to be looked up
   * through Resources before drawing.
   */
  private final int lineColor;

  private PlannedDeparture(String name, int imageResource, int lineColor) {
    this.name = name;
    this.imageResource = imageResource;
    this.lineColor = lineColor;
  }

  public static PlannedDeparture withType(Context context, int type) {
    switch (TransportationType.Companion.fromInt(type)) {
      case WALKING:
        return new PlannedDeparture(
            context.getString(R.string.walk), R.drawable.ic_walking, R.color.walking_stage);
      case BUS:
        return new PlannedDeparture(
            context.getString(R.string.bus), R.drawable.ic_place_bus_white, R.color.bus);
      case BOAT:
        return new PlannedDeparture(
            context.getString(R.string.boat), R.drawable.ic_place_boat_white, R.color.boat);
      case TRAIN:
        return new PlannedDeparture(
            context.getString(R.string.train), R.drawable.ic_place_train_white, R.color.train);
      case TRAM:
        return new PlannedDeparture(
            context.getString(R.string.tram), R.drawable.ic_place_tram_white, R.color.tram);
      case METRO:
        return new PlannedDeparture(
            context.getString(R.string.metro), R.drawable.ic_place_metro_white, R.color.metro);
    }
    // Reached for any enum value without a case above, so such types show the same label, icon and
    // color as WALKING.
    return new PlannedDeparture(
        context.getString(R.string.walk), R.drawable.ic_walking, R.color.walking_stage);
  }

  public int getImageResource() {
    return imageResource;
  }

  public int getLineColor() {
    return lineColor;
  }

  public String getName() {
    return name;
  }
}
