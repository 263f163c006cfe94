/*
 * Holds a list of translators that is checked for null at construction; getTranslators returns
 * that same list reference.
 */
package app.translation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TranslatorList {

    public final List getTranslators() {
        return translators;
    }

    private final List translators;

    public TranslatorList(List translators) {
        Intrinsics.checkNotNullParameter(translators, "translators");
        this.translators = translators;
    }

}
