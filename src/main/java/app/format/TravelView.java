/*
 * Card view that caches child-view lookups by id and gives views plain LinearLayout size
 * parameters.
 */
package app.format;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import no.calvadex.reise.ui.view.RuterCardView;

public final class TravelView extends RuterCardView {
   public Map viewCache2;

   public TravelView(Context ctx) {
      super(ctx);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
      this.viewCache2 = new LinkedHashMap<>();
   }

   /**
    * Checks the map first and falls back to findViewById; only non-null results are stored, so a
    * missing id is searched again on every call.
    */
   public View _$_findCachedViewById(int id) {
      Map cache = this.viewCache2;
      View view = (View) cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   public final View setLayoutSize(View view, int width, int height) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
      Logger.INSTANCE.log("_RuterCardView", "Anko: lparams 2");
      // Replaces any existing layout params, so margins or weight set earlier are lost.
      view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
      return view;
   }
}
