/*
 * Shared function object that returns true when a quay's public code is null or blank; sortQuays
 * passes it to filterNot so such quays drop out before deduplication.
 */
package app.format;

import no.calvadex.reise.model.entur.Quay;

/**
 * Reports true for a quay whose public code is null or blank.
 */
final class QuayBlankCodeFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final QuayBlankCodeFilter INSTANCE = new QuayBlankCodeFilter();

   QuayBlankCodeFilter() {
      super(1);
   }

   public final Boolean invoke(Quay it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      String publicCode = it.getPublicCode();
      return publicCode == null || kotlin.text.StringsKt.isBlank(publicCode);
   }

   @Override
   public Object invoke(Object o) {
      // Untyped entry point that casts the argument to Quay before the typed check.
      return invoke((Quay) o);
   }
}
