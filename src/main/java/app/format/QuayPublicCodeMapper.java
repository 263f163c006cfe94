package app.format;

import no.calvadex.reise.model.entur.Quay;

/**
 * Yields each quay's public code, which may be null.
 */
final class QuayPublicCodeMapper extends e7.o_2 implements d7.l_2 {
   public static final QuayPublicCodeMapper INSTANCE = new QuayPublicCodeMapper();

   QuayPublicCodeMapper() {
      super(1);
   }

   public final String invoke(Quay it) {
      e7.m_2.f(it, "it");
      return it.getPublicCode();
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Quay) o);
   }
}
