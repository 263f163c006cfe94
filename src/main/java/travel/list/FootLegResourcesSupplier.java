/*
 * Zero-argument function returning the captured view's Resources, which FootLegViewHolder wraps in
 * LazyKt.lazy so they are fetched on first use.
 */
package travel.list;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FootLegResourcesSupplier extends Lambda implements Function0 {
    final View view;

    FootLegResourcesSupplier(final View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Resources invoke() {
        return view.getResources();
    }
}
