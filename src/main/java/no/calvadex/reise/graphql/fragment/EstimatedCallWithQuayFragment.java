/*
 * Pairs an EstimatedCallFragment with a fuller description of its quay, as one GraphQL fragment
 * with its __typename. The nested Quay holds its own __typename and a QuayFragment. The outer and
 * nested types both compare, hash and print by all their fields, so equal data gives equal
 * objects. The outer constructor requires all three values, while the nested Quay accepts nulls.
 */
package no.calvadex.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedCallWithQuayFragment {
    private final EstimatedCallFragment estimatedCallFragment;
    private final Quay quay;
    private final String __typename;

    /**
     * Separate from EstimatedCallFragment.Quay: this one carries a QuayFragment rather than only
     * an id.
     */
    public static final class Quay {
        private final String __typename;
        private final QuayFragment quayFragment;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Quay)) {
                return false;
            }
            Quay quay = (Quay) obj;
            if (Intrinsics.areEqual(this.__typename, quay.__typename) && Intrinsics.areEqual(this.quayFragment, quay.quayFragment)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String str = this.__typename;
            int i = 0;
            // A null field adds 0, which matters here because the constructor allows nulls: with
            // both fields null the hash is 0, and with only __typename set it is that string's
            // hash times 31.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            QuayFragment fragment = this.quayFragment;
            if (fragment != null) {
                i = fragment.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "Quay(__typename=" + this.__typename + ", quayFragment=" + this.quayFragment + ")";
        }

        public Quay(String __typename, QuayFragment quayFragment) {
            this.__typename = __typename;
            this.quayFragment = quayFragment;
        }

        public final QuayFragment getQuayFragment() {
            return this.quayFragment;
        }

        public final String get__typename() {
            return this.__typename;
        }
    }

    public EstimatedCallWithQuayFragment(String __typename, Quay quay, EstimatedCallFragment estimatedCallFragment) {
        Intrinsics.checkNotNullParameter(__typename, "__typename");
        Intrinsics.checkNotNullParameter(quay, "quay");
        Intrinsics.checkNotNullParameter(estimatedCallFragment, "estimatedCallFragment");
        this.__typename = __typename;
        this.quay = quay;
        this.estimatedCallFragment = estimatedCallFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstimatedCallWithQuayFragment)) {
            return false;
        }
        EstimatedCallWithQuayFragment estimatedCallWithQuayFragment = (EstimatedCallWithQuayFragment) obj;
        // Compares typename, quay and the wrapped call in that order, delegating to each type's
        // equals.
        if (!Intrinsics.areEqual(this.__typename, estimatedCallWithQuayFragment.__typename) || !Intrinsics.areEqual(this.quay, estimatedCallWithQuayFragment.quay) || !Intrinsics.areEqual(this.estimatedCallFragment, estimatedCallWithQuayFragment.estimatedCallFragment)) {
            return false;
        }
        return true;
    }

    public final EstimatedCallFragment getEstimatedCallFragment() {
        return this.estimatedCallFragment;
    }

    public final Quay getQuay() {
        return this.quay;
    }

    public final String get__typename() {
        return this.__typename;
    }

    @Override
    public int hashCode() {
        String str = this.__typename;
        int i = 0;
        // The same 31-fold as in the nested Quay, over __typename, quay and estimatedCallFragment;
        // the null guards cannot fire for instances from the constructor, which rejects nulls.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Quay quay = this.quay;
        int hashCode2 = (hashCode + (quay != null ? quay.hashCode() : 0)) * 31;
        EstimatedCallFragment fragment = this.estimatedCallFragment;
        if (fragment != null) {
            i = fragment.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "EstimatedCallWithQuayFragment(__typename=" + this.__typename + ", quay=" + this.quay + ", estimatedCallFragment=" + this.estimatedCallFragment + ")";
    }
}
