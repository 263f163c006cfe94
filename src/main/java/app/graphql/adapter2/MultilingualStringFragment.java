/*
 * Immutable pair of a required string and an optional language, produced and consumed by
 * MultilingualStringAdapter, with equality and hashing taken over both fields.
 */
package app.graphql.adapter2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Multilingual string fragment.
 */
public final class MultilingualStringFragment {
    private final String value;

    private final String language;

    public MultilingualStringFragment(String value, String language) {
        // The check rejects a null value at construction, so getValue never returns null; language
        // may be null.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.language = language;
    }

    /**
     * Language of the string.
     */
    public final String getLanguage() {
        return this.language;
    }

    /**
     * String value.
     */
    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MultilingualStringFragment)) return false;
        MultilingualStringFragment that = (MultilingualStringFragment) other;
        // Intrinsics.areEqual treats two nulls as equal, so two fragments with null language
        // compare equal when their values match.
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        if (!Intrinsics.areEqual(this.language, that.language)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.value.hashCode();
        // A null language contributes 0; for example, value "a" (hash 97) with a null language
        // gives 31 * 97 = 3007.
        result = 31 * result + (this.language == null ? 0 : this.language.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MultilingualStringFragment(value=" + this.value + ", language=" + this.language + ")";
    }
}
