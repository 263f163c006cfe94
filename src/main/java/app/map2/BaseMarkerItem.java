/*
 * Base for map marker entries that pair a map marker with a selection flag. Setting the flag calls
 * the subclass's refreshIcon at once, so the marker image follows each selection change. Equality
 * and the hash code depend only on the wrapped marker, so two items over the same marker are equal
 * whatever their other fields.
 */
package app.map2;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

import logging.Loggable;

public abstract class BaseMarkerItem implements Loggable {

  private final Context context;
  private Marker marker;
  private boolean selected;

  public BaseMarkerItem(Context context, Marker marker) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(marker, "marker");
    this.context = context;
    this.marker = marker;
  }

  protected final Context getContext() {
    return this.context;
  }

  public final Marker getMarker() {
    return this.marker;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final void setSelected(boolean value) {
    this.selected = value;
    // refreshIcon runs even when the value is unchanged, so each call redraws the icon.
    refreshIcon();
  }

  public abstract void refreshIcon();

  public boolean equals(Object o) {
    return o instanceof BaseMarkerItem
        && Intrinsics.areEqual(((BaseMarkerItem) o).marker, this.marker);
  }

  @Override
  public String getLoggerTag() {
    return Loggable.DefaultImpls.getLoggerTag(this);
  }

  public int hashCode() {
    return this.marker.hashCode();
  }
}
