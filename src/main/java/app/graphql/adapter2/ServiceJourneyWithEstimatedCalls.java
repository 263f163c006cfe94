/*
 * Holds one parsed service journey: a __typename, an optional list of EstimatedCall2 entries and a
 * ServiceJourneyFragment, as built by ServiceJourneyWithEstimatedCallsAdapter. The constructor
 * rejects a null typename or fragment but accepts a null list. equals, hashCode and toString cover
 * all three fields, treating a null list as a value. The nested EstimatedCall2 pairs a __typename
 * with an EstimatedCallWithQuayFragment in the same way.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.EstimatedCallWithQuayFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;

public final class ServiceJourneyWithEstimatedCalls {

    
    /**
     * Never null; the constructor checks it.
     */
    private final String typename;
    
    /**
     * May be null when the response had no list or a JSON null, and its elements may be null too.
     */
    private final List<EstimatedCall2> estimatedCalls;
    
    private final ServiceJourneyFragment serviceJourneyFragment;


    /**
     * Fails fast on a null typename or fragment, but not on a null list.
     */
    public ServiceJourneyWithEstimatedCalls(String typename, List<EstimatedCall2> estimatedCalls, ServiceJourneyFragment serviceJourneyFragment) {
        Intrinsics.checkNotNullParameter(typename, "__typename");
        Intrinsics.checkNotNullParameter(serviceJourneyFragment, "serviceJourneyFragment");
        this.typename = typename;
        // The list reference is kept as passed, so later changes to that list show through this
        // object.
        this.estimatedCalls = estimatedCalls;
        this.serviceJourneyFragment = serviceJourneyFragment;
    }

    public final List<EstimatedCall2> getEstimatedCalls() {
        return this.estimatedCalls;
    }

    public final ServiceJourneyFragment getServiceJourneyFragment() {
        return this.serviceJourneyFragment;
    }

    public final String getTypename() {
        return this.typename;
    }

    /**
     * Compares all three fields with null-aware equality, so two instances that both have a null
     * list are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ServiceJourneyWithEstimatedCalls)) {
            return false;
        } else {
            ServiceJourneyWithEstimatedCalls other = (ServiceJourneyWithEstimatedCalls)o;
            if (!Intrinsics.areEqual(this.typename, other.typename)) {
                return false;
            } else if (!Intrinsics.areEqual(this.estimatedCalls, other.estimatedCalls)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.serviceJourneyFragment, other.serviceJourneyFragment);
            }
        }
    }

    /**
     * Computes 31 * (31 * typename hash + list hash) + fragment hash, with 0 for a null list.
     * Example: typename hash 1, null list, fragment hash 2 gives (31 + 0) * 31 + 2 = 963.
     */
    public int hashCode() {
        int result = this.typename.hashCode() * 31;
        List calls = this.estimatedCalls;
        int callsHash;
        if (calls == null) {
            callsHash = 0;
        } else {
            callsHash = calls.hashCode();
        }

        return (result + callsHash) * 31 + this.serviceJourneyFragment.hashCode();
    }

    /**
     * Prints all three fields; a null list shows as "null".
     */
    public String toString() {
        return "ServiceJourneyWithEstimatedCallsFragment(__typename=" + this.typename + ", estimatedCalls=" + this.estimatedCalls + ", serviceJourneyFragment=" + this.serviceJourneyFragment + ")";
    }
    /**
     * One element of estimatedCalls: a __typename plus the EstimatedCallWithQuayFragment parsed
     * from the same JSON object. Both fields are required by the constructor.
     */
    public static final class EstimatedCall2 {
        
        private final String typename;
        
        private final EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;

        /**
         * Fails fast if either argument is null, so the getters never return null.
         */
        public EstimatedCall2(String typename,  EstimatedCallWithQuayFragment estimatedCallWithQuayFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(estimatedCallWithQuayFragment, "estimatedCallWithQuayFragment");
            this.typename = typename;
            this.estimatedCallWithQuayFragment = estimatedCallWithQuayFragment;
        }

        public final  EstimatedCallWithQuayFragment getEstimatedCallWithQuayFragment() {
            return this.estimatedCallWithQuayFragment;
        }

        public final String getTypename() {
            return this.typename;
        }

        /**
         * Equal only when both __typename and the fragment are equal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof EstimatedCall2)) {
                return false;
            } else {
                EstimatedCall2 other = (EstimatedCall2)o;
                if (!Intrinsics.areEqual(this.typename, other.typename)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.estimatedCallWithQuayFragment, other.estimatedCallWithQuayFragment);
                }
            }
        }

        /**
         * Both fields are non-null, so no null case is needed. Example: typename hash 1 and
         * fragment hash 2 give 1 * 31 + 2 = 33.
         */
        public int hashCode() {
            return this.typename.hashCode() * 31 + this.estimatedCallWithQuayFragment.hashCode();
        }

        public String toString() {
            return "EstimatedCall(__typename=" + this.typename + ", estimatedCallWithQuayFragment=" + this.estimatedCallWithQuayFragment + ")";
        }
    }


}
