/*
 * Wraps a stop place given as a required StopPlaceFragment, together with a __typename and an
 * optional list of quays. Each quay is a QuayRef holding its own __typename and a required
 * QuayFragment. The constructor throws if typename or stopPlaceFragment is null, but accepts a
 * null quays list. equals and hashCode compare the typename, the quay list element by element, and
 * the stop place fragment.
 */
package no.calvadex.reise.graphql.fragment;

import app.graphql.adapter2.StopPlaceFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StopPlaceWithQuaysFragment {
    private final String typename;

    /**
     * May be null, in which case getQuays returns null. hashCode maps null to 0, and equals treats
     * two nulls as equal.
     */
    private final List quays;

    private final StopPlaceFragment stopPlaceFragment;

    /**
     * Only typename and stopPlaceFragment are checked, and both are checked before any field is
     * set.
     */
    public StopPlaceWithQuaysFragment(String typename, List quays, StopPlaceFragment stopPlaceFragment) {
        Intrinsics.checkNotNullParameter(typename, "__typename");
        Intrinsics.checkNotNullParameter(stopPlaceFragment, "stopPlaceFragment");
        this.typename = typename;
        this.quays = quays;
        this.stopPlaceFragment = stopPlaceFragment;
    }

    public final List<QuayRef> getQuays() {
        return quays;
    }

    public final StopPlaceFragment getStopPlaceFragment() {
        return stopPlaceFragment;
    }

    public final String getTypename() {
        return typename;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StopPlaceWithQuaysFragment) {
            if (!Intrinsics.areEqual(this.typename, ((StopPlaceWithQuaysFragment) other).typename)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quays, ((StopPlaceWithQuaysFragment) other).quays)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stopPlaceFragment, ((StopPlaceWithQuaysFragment) other).stopPlaceFragment)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds typename, quays and stopPlaceFragment with the factor 31, in the same order as equals.
     * typename and stopPlaceFragment are hashed directly because the constructor rejects null for
     * both.
     */
    public int hashCode() {
        int result = this.typename.hashCode();
        result = 31 * result + (quays == null ? 0 : this.quays.hashCode());
        result = 31 * result + this.stopPlaceFragment.hashCode();
        return result;
    }

    public String toString() {
        return "StopPlaceWithQuaysFragment(__typename=" + this.typename + ", quays="
                + this.quays + ", stopPlaceFragment=" + this.stopPlaceFragment + ')';
    }

    /**
     * Both parts are required, so hashCode can call hashCode on each without a null guard.
     */
    public static final class QuayRef {
        private final String typename;

        private final QuayFragment quayFragment;

        public QuayRef(String typename, QuayFragment quayFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(quayFragment, "quayFragment");
            this.typename = typename;
            this.quayFragment = quayFragment;
        }

        public final QuayFragment getQuayFragment() {
            return quayFragment;
        }

        public final String getTypename() {
            return typename;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof QuayRef) {
                if (!Intrinsics.areEqual(this.typename, ((QuayRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.quayFragment, ((QuayRef) other).quayFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.quayFragment.hashCode();
            return result;
        }

        /**
         * The printed label is "Quay", not the class name.
         */
        public String toString() {
            return "Quay(__typename=" + this.typename + ", quayFragment="
                    + this.quayFragment + ')';
        }
    }
}
