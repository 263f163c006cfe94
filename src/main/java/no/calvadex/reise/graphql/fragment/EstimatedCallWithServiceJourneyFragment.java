/*
 * Holds one estimated call together with the service journey it belongs to, as an immutable value.
 * The constructor null-checks and stores three references, the getters return them unchanged, and
 * equals, hashCode and toString are built from all three fields. The service journey is not stored
 * directly. It goes through the nested ServiceJourney2 wrapper, which pairs a type name with a
 * ServiceJourneyFragment, so reaching journey data takes two getter calls: getServiceJourney() and
 * then getServiceJourneyFragment().
 */
package no.calvadex.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedCallWithServiceJourneyFragment {
    private final EstimatedCallFragment estimatedCallFragment;
    private final ServiceJourney2 serviceJourney;
    private final String typename;

    public EstimatedCallWithServiceJourneyFragment(String typename, ServiceJourney2 serviceJourney, EstimatedCallFragment estimatedCallFragment) {
        // Each check runs before any field is assigned, so no half-built instance can exist. The
        // type name is reported as __typename in the failure message, which is the same label
        // toString uses.
        Intrinsics.checkNotNullParameter(typename, "__typename");
        Intrinsics.checkNotNullParameter(serviceJourney, "serviceJourney");
        Intrinsics.checkNotNullParameter(estimatedCallFragment, "estimatedCallFragment");
        this.typename = typename;
        this.serviceJourney = serviceJourney;
        this.estimatedCallFragment = estimatedCallFragment;
    }

    public final String getTypename() {
        return this.typename;
    }

    public final ServiceJourney2 getServiceJourney() {
        return this.serviceJourney;
    }

    public final EstimatedCallFragment getEstimatedCallFragment() {
        return this.estimatedCallFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstimatedCallWithServiceJourneyFragment)) {
            return false;
        }
        EstimatedCallWithServiceJourneyFragment estimatedCallWithServiceJourneyFragment = (EstimatedCallWithServiceJourneyFragment) obj;
        // Fields are compared in declaration order with null-safe equality. Equality is therefore
        // fully structural and passes down into the equals of ServiceJourney2 and
        // EstimatedCallFragment.
        return Intrinsics.areEqual(this.typename, estimatedCallWithServiceJourneyFragment.typename) && Intrinsics.areEqual(this.serviceJourney, estimatedCallWithServiceJourneyFragment.serviceJourney) && Intrinsics.areEqual(this.estimatedCallFragment, estimatedCallWithServiceJourneyFragment.estimatedCallFragment);
    }

    @Override
    public int hashCode() {
        // The fields are folded with a multiplier of 31: for field hashes t, s and e the result is
        // (t*31 + s)*31 + e. No null branches are needed because the constructor rejects nulls.
        return (((this.typename.hashCode() * 31) + this.serviceJourney.hashCode()) * 31) + this.estimatedCallFragment.hashCode();
    }

    @Override
    public String toString() {
        return "EstimatedCallWithServiceJourneyFragment(__typename=" + this.typename + ", serviceJourney=" + this.serviceJourney + ", estimatedCallFragment=" + this.estimatedCallFragment + ')';
    }

    public static final class ServiceJourney2 {
        private final ServiceJourneyFragment serviceJourneyFragment;
        private final String typename;

        public ServiceJourney2(String typename, ServiceJourneyFragment serviceJourneyFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(serviceJourneyFragment, "serviceJourneyFragment");
            this.typename = typename;
            this.serviceJourneyFragment = serviceJourneyFragment;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final ServiceJourneyFragment getServiceJourneyFragment() {
            return this.serviceJourneyFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ServiceJourney2)) {
                return false;
            }
            ServiceJourney2 serviceJourney2 = (ServiceJourney2) obj;
            return Intrinsics.areEqual(this.typename, serviceJourney2.typename) && Intrinsics.areEqual(this.serviceJourneyFragment, serviceJourney2.serviceJourneyFragment);
        }

        @Override
        public int hashCode() {
            return (this.typename.hashCode() * 31) + this.serviceJourneyFragment.hashCode();
        }

        @Override
        public String toString() {
            // The output uses the label ServiceJourney, not the class name ServiceJourney2.
            return "ServiceJourney(__typename=" + this.typename + ", serviceJourneyFragment=" + this.serviceJourneyFragment + ')';
        }
    }
}
