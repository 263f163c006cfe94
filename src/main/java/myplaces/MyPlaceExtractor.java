/*
 * Kotlin function object mapping a MyPlaceItem to its MyPlace. The delete action in SelectionHost
 * uses the shared INSTANCE to turn the selected rows into the places passed to onDelete.
 */
package myplaces;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.myplace.MyPlaceItem;

import no.calvadex.reise.model.entur.MyPlace;

final class MyPlaceExtractor extends Lambda implements Function1 {
    public static final MyPlaceExtractor INSTANCE = new MyPlaceExtractor();

    MyPlaceExtractor() {
        super(1);
    }

    public final MyPlace invoke(MyPlaceItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMyPlace();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((MyPlaceItem) o);
    }
}
