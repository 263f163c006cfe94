/*
 * Kotlin function object unwrapping an IndexedValue to its value. The delete action uses it to
 * drop the indices from selected rows before keeping only the MyPlaceItem values.
 */
package myplaces;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectedIdExtractor extends Lambda implements Function1 {
    public static final SelectedIdExtractor INSTANCE = new SelectedIdExtractor();

    SelectedIdExtractor() {
        super(1);
    }

    public final Object invoke(IndexedValue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getValue();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((IndexedValue) o);
    }
}
