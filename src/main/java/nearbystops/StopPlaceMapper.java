/*
 * Function that turns one edge of the nearest-stop-places result into a StopPlace built from its
 * stop-place-with-quays fragment. The node, the place and the fragment are each checked for null.
 * If any of them is missing, checkNotNull throws a NullPointerException. Inside the presenter's
 * stream, that exception becomes an error that is logged and then reported to the view.
 */
package nearbystops;

import app.graphql.query.NearestStopPlacesQuery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.calvadex.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import no.calvadex.reise.model.entur.StopPlace;

import org.jetbrains.annotations.NotNull;

final class StopPlaceMapper extends Lambda implements Function1 {
   public static final StopPlaceMapper INSTANCE = new StopPlaceMapper();

   StopPlaceMapper() {
      super(1);
   }

   @NotNull
   public final StopPlace toStopPlace(@NotNull NearestStopPlacesQuery.Edge it) {
      Intrinsics.checkNotNullParameter(it, "it");
      NearestStopPlacesQuery.Node node = it.getNode();
      Intrinsics.checkNotNull(node);
      NearestStopPlacesQuery.Place place = node.getPlace();
      Intrinsics.checkNotNull(place);
      StopPlaceWithQuaysFragment fragment = place.getStopPlaceWithQuaysFragment();
      Intrinsics.checkNotNull(fragment);
      return new StopPlace(fragment);
   }

   @Override
   public Object invoke(Object value) {
      return this.toStopPlace((NearestStopPlacesQuery.Edge) value);
   }
}
