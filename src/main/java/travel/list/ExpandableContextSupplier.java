/*
 * Zero-argument function returning the captured view's Context; ExpandableStageViewHolder passes
 * it to LazyKt.lazy so the lookup runs on first use.
 */
package travel.list;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ExpandableContextSupplier extends Lambda implements Function0 {
    final View view;

    ExpandableContextSupplier(final View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Context invoke() {
        return view.getContext();
    }
}
