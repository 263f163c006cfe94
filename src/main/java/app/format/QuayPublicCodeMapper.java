/*
 * Shared function object mapping a quay to its public code, which may be null; sortQuays uses it
 * as the distinctBy key, so quays sharing a code collapse to the first one met.
 */
package app.format;

import no.calvadex.reise.model.entur.Quay;

final class QuayPublicCodeMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final QuayPublicCodeMapper INSTANCE = new QuayPublicCodeMapper();

   QuayPublicCodeMapper() {
      super(1);
   }

   public final String invoke(Quay it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return it.getPublicCode();
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Quay) o);
   }
}
