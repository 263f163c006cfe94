/*
 * Has the same layout as StopPlaceWithQuaysFragment, but each quay entry wraps a
 * QuayWithDeparturesFragment. A __typename and a StopPlaceFragment are required, while the quay
 * list may be null. The constructor checks the two required values before storing anything. equals
 * compares typename, quays and stop place in that order and returns false at the first difference,
 * and hashCode folds the same three with the factor 31. Each QuayWithDeparturesRef in turn
 * compares its own typename and nested fragment, so equality reaches every quay's departure data.
 */
package no.calvadex.reise.graphql.fragment;

import app.graphql.adapter2.StopPlaceFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StopPlaceWithQuaysWithDeparturesFragment {
    private final String typename;

    /**
     * May be null, and getQuays then returns null. Callers must guard against null before
     * iterating.
     */
    private final List quays;

    private final StopPlaceFragment stopPlaceFragment;

    /**
     * typename and stopPlaceFragment are rejected when null, and quays is stored unchecked and
     * uncopied.
     */
    public StopPlaceWithQuaysWithDeparturesFragment(String typename, List quays,
            StopPlaceFragment stopPlaceFragment) {
        Intrinsics.checkNotNullParameter(typename, "__typename");
        Intrinsics.checkNotNullParameter(stopPlaceFragment, "stopPlaceFragment");
        this.typename = typename;
        this.quays = quays;
        this.stopPlaceFragment = stopPlaceFragment;
    }

    public final List<QuayWithDeparturesRef> getQuays() {
        return quays;
    }

    public final StopPlaceFragment getStopPlaceFragment() {
        return stopPlaceFragment;
    }

    public final String getTypename() {
        return typename;
    }

    /**
     * Intrinsics.areEqual is null-safe, so two fragments that both have null quays compare equal
     * when the other fields match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StopPlaceWithQuaysWithDeparturesFragment) {
            if (!Intrinsics.areEqual(this.typename, ((StopPlaceWithQuaysWithDeparturesFragment) other).typename)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quays, ((StopPlaceWithQuaysWithDeparturesFragment) other).quays)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stopPlaceFragment,
                            ((StopPlaceWithQuaysWithDeparturesFragment) other).stopPlaceFragment)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses 0 for a null quays list. An empty list instead contributes 1, so null and empty hash
     * differently and are also unequal under equals.
     */
    public int hashCode() {
        int result = this.typename.hashCode();
        result = 31 * result + (quays == null ? 0 : this.quays.hashCode());
        result = 31 * result + this.stopPlaceFragment.hashCode();
        return result;
    }

    public String toString() {
        return "StopPlaceWithQuaysWithDeparturesFragment(__typename=" + this.typename
                + ", quays=" + this.quays + ", stopPlaceFragment=" + this.stopPlaceFragment
                + ')';
    }

    /**
     * Pairs a __typename with a required QuayWithDeparturesFragment. Neither may be null.
     */
    public static final class QuayWithDeparturesRef {
        private final String typename;

        private final QuayWithDeparturesFragment quayWithDeparturesFragment;

        /**
         * The typename check reports the parameter as __typename in its message.
         */
        public QuayWithDeparturesRef(String typename, QuayWithDeparturesFragment quayWithDeparturesFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(quayWithDeparturesFragment, "quayWithDeparturesFragment");
            this.typename = typename;
            this.quayWithDeparturesFragment = quayWithDeparturesFragment;
        }

        public final QuayWithDeparturesFragment getQuayWithDeparturesFragment() {
            return quayWithDeparturesFragment;
        }

        public final String getTypename() {
            return typename;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof QuayWithDeparturesRef) {
                if (!Intrinsics.areEqual(this.typename, ((QuayWithDeparturesRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.quayWithDeparturesFragment,
                                ((QuayWithDeparturesRef) other).quayWithDeparturesFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * Both parts are hashed directly, which relies on the constructor's null checks.
         */
        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.quayWithDeparturesFragment.hashCode();
            return result;
        }

        /**
         * The printed label is "Quay", the same label QuayRef uses.
         */
        public String toString() {
            return "Quay(__typename=" + this.typename + ", quayWithDeparturesFragment="
                    + this.quayWithDeparturesFragment + ')';
        }
    }
}
