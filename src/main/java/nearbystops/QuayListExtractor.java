/*
 * Function that pulls the list of nearest-stop edges out of an Apollo response for the presenter's
 * flatMapIterable step. It returns null when the response has no data or no nearest result, and
 * the caller turns that null into an empty list.
 */
package nearbystops;

import app.graphql.query.NearestStopPlacesQuery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class QuayListExtractor extends Lambda implements Function1 {
   public static final QuayListExtractor INSTANCE = new QuayListExtractor();

   QuayListExtractor() {
      super(1);
   }

   public final Iterable getQuays(com.apollographql.apollo3.api.ApolloResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      NearestStopPlacesQuery.Data data = (NearestStopPlacesQuery.Data) it.data;
      Iterable edges;
      if (data != null) {
         NearestStopPlacesQuery.Nearest nearest = data.getNearest();
         if (nearest != null) {
            edges = nearest.getEdges();
            return edges;
         }
      }

      edges = null;
      return edges;
   }

   @Override
   public Object invoke(Object value) {
      return this.getQuays((com.apollographql.apollo3.api.ApolloResponse) value);
   }
}
