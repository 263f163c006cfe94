package selection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.calvadex.reise.model.entur.MyPlace;

/**
 * Maps a SelectableItem to its MyPlace; the cast in invoke throws for any other type, so callers
 * filter first.
 */
final class MyPlaceExtractor extends Lambda implements Function1 {
    public static final MyPlaceExtractor INSTANCE = new MyPlaceExtractor();

    public final MyPlace extractMyPlace(SelectableItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMyPlace();
    }

    MyPlaceExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return extractMyPlace((SelectableItem) o);
    }
}
