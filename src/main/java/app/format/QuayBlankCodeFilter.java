package app.format;

import no.calvadex.reise.model.entur.Quay;

/**
 * Reports true for a quay whose public code is null or fails the w9.l_2.s check.
 */
final class QuayBlankCodeFilter extends e7.o_2 implements d7.l_2 {
   public static final QuayBlankCodeFilter INSTANCE = new QuayBlankCodeFilter();

   QuayBlankCodeFilter() {
      super(1);
   }

   public final Boolean invoke(Quay it) {
      e7.m_2.f(it, "it");
      String publicCode = it.getPublicCode();
      return publicCode == null || w9.l_2.s(publicCode);
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Quay) o);
   }
}
