/*
 * Function object that unwraps an indexed pair to its value. The delete step uses it to turn
 * selected indexed entries back into items.
 */
package selection;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemIdExtractor extends Lambda implements Function1 {
    public static final ItemIdExtractor INSTANCE = new ItemIdExtractor();

    public final Object extractId(IndexedValue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getValue();
    }

    ItemIdExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // invoke casts its argument, so anything that is not an IndexedValue throws
        // ClassCastException.
        return extractId((IndexedValue) o);
    }
}
