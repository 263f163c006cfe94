/*
 * Groups a quay with its departures and the situations attached to it, as an immutable value. Full
 * departures are in estimatedCalls. Each is an EstimatedCall2 wrapping an
 * EstimatedCallWithServiceJourneyFragment, so journey details sit several getters deep.
 * subsequentEstimatedCalls is a lighter list: each entry carries only an expected departure time,
 * a realtime flag, an optional destination display, and a ServiceJourney whose Line2 holds an id
 * and public code. The quay itself is a QuayFragment. All five top-level fields are required and
 * compared structurally, so equality descends through every list element and nested fragment.
 */
package no.calvadex.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class QuayWithDeparturesFragment {
    private final List<EstimatedCall2> estimatedCalls;
    private final QuayFragment quayFragment;
    private final List<Situation2> situations;
    private final List<SubsequentEstimatedCall> subsequentEstimatedCalls;
    private final String typename;

    /**
     * All five arguments are null-checked in parameter order before any assignment. The three
     * lists are stored as passed with no copy; empty lists are accepted but null is not.
     */
    public QuayWithDeparturesFragment(String typename, List<EstimatedCall2> estimatedCalls, List<SubsequentEstimatedCall> subsequentEstimatedCalls, List<Situation2> situations, QuayFragment quayFragment) {
        Intrinsics.checkNotNullParameter(typename, "__typename");
        Intrinsics.checkNotNullParameter(estimatedCalls, "estimatedCalls");
        Intrinsics.checkNotNullParameter(subsequentEstimatedCalls, "subsequentEstimatedCalls");
        Intrinsics.checkNotNullParameter(situations, "situations");
        Intrinsics.checkNotNullParameter(quayFragment, "quayFragment");
        this.typename = typename;
        this.estimatedCalls = estimatedCalls;
        this.subsequentEstimatedCalls = subsequentEstimatedCalls;
        this.situations = situations;
        this.quayFragment = quayFragment;
    }

    public final String getTypename() {
        return this.typename;
    }

    public final List<EstimatedCall2> getEstimatedCalls() {
        return this.estimatedCalls;
    }

    public final List<SubsequentEstimatedCall> getSubsequentEstimatedCalls() {
        return this.subsequentEstimatedCalls;
    }

    public final List<Situation2> getSituations() {
        return this.situations;
    }

    public final QuayFragment getQuayFragment() {
        return this.quayFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuayWithDeparturesFragment)) {
            return false;
        }
        QuayWithDeparturesFragment quayWithDeparturesFragment = (QuayWithDeparturesFragment) obj;
        // The lists are compared by size and then element by element in order. Two values holding
        // the same calls in a different order are not equal.
        return Intrinsics.areEqual(this.typename, quayWithDeparturesFragment.typename) && Intrinsics.areEqual(this.estimatedCalls, quayWithDeparturesFragment.estimatedCalls) && Intrinsics.areEqual(this.subsequentEstimatedCalls, quayWithDeparturesFragment.subsequentEstimatedCalls) && Intrinsics.areEqual(this.situations, quayWithDeparturesFragment.situations) && Intrinsics.areEqual(this.quayFragment, quayWithDeparturesFragment.quayFragment);
    }

    @Override
    public int hashCode() {
        // There are no null branches because every field is required. With field hashes t, e, s, z
        // and q, the result is (((t*31 + e)*31 + s)*31 + z)*31 + q.
        return (((((((this.typename.hashCode() * 31) + this.estimatedCalls.hashCode()) * 31) + this.subsequentEstimatedCalls.hashCode()) * 31) + this.situations.hashCode()) * 31) + this.quayFragment.hashCode();
    }

    @Override
    public String toString() {
        return "QuayWithDeparturesFragment(__typename=" + this.typename + ", estimatedCalls=" + this.estimatedCalls + ", subsequentEstimatedCalls=" + this.subsequentEstimatedCalls + ", situations=" + this.situations + ", quayFragment=" + this.quayFragment + ')';
    }

    /**
     * Its only field, frontText, may be null, and the constructor checks nothing.
     */
    public static final class DestinationDisplay {
        private final String frontText;

        public DestinationDisplay(String frontText) {
            this.frontText = frontText;
        }

        public final String getFrontText() {
            return this.frontText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DestinationDisplay)) {
                return false;
            }
            return Intrinsics.areEqual(this.frontText, ((DestinationDisplay) obj).frontText);
        }

        @Override
        public int hashCode() {
            String frontText = this.frontText;
            // A null frontText returns 0 directly; there is no fold because this is the only
            // field.
            if (frontText == null) {
                return 0;
            }
            return frontText.hashCode();
        }

        @Override
        public String toString() {
            return "DestinationDisplay(frontText=" + this.frontText + ')';
        }
    }

    /**
     * Wraps the full estimated-call-with-journey fragment for one departure together with its type
     * name, and both are required.
     */
    public static final class EstimatedCall2 {
        private final EstimatedCallWithServiceJourneyFragment estimatedCallWithServiceJourneyFragment;
        private final String typename;

        public EstimatedCall2(String typename, EstimatedCallWithServiceJourneyFragment estimatedCallWithServiceJourneyFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(estimatedCallWithServiceJourneyFragment, "estimatedCallWithServiceJourneyFragment");
            this.typename = typename;
            this.estimatedCallWithServiceJourneyFragment = estimatedCallWithServiceJourneyFragment;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final EstimatedCallWithServiceJourneyFragment getEstimatedCallWithServiceJourneyFragment() {
            return this.estimatedCallWithServiceJourneyFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EstimatedCall2)) {
                return false;
            }
            EstimatedCall2 call2 = (EstimatedCall2) obj;
            return Intrinsics.areEqual(this.typename, call2.typename) && Intrinsics.areEqual(this.estimatedCallWithServiceJourneyFragment, call2.estimatedCallWithServiceJourneyFragment);
        }

        @Override
        public int hashCode() {
            return (this.typename.hashCode() * 31) + this.estimatedCallWithServiceJourneyFragment.hashCode();
        }

        @Override
        public String toString() {
            // The output uses the label EstimatedCall, without the 2.
            return "EstimatedCall(__typename=" + this.typename + ", estimatedCallWithServiceJourneyFragment=" + this.estimatedCallWithServiceJourneyFragment + ')';
        }
    }

    /**
     * A minimal line reference with a required id and an optional publicCode. Line2("a", null)
     * hashes to 97*31 + 0 = 3007.
     */
    public static final class Line2 {
        private final String id;
        private final String publicCode;

        public Line2(String id, String publicCode) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.publicCode = publicCode;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPublicCode() {
            return this.publicCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Line2)) {
                return false;
            }
            Line2 line2 = (Line2) obj;
            return Intrinsics.areEqual(this.id, line2.id) && Intrinsics.areEqual(this.publicCode, line2.publicCode);
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode() * 31;
            String publicCode = this.publicCode;
            return result + (publicCode == null ? 0 : publicCode.hashCode());
        }

        @Override
        public String toString() {
            // The output uses the label Line, which does not show that the value is this nested
            // Line2 rather than a LineFragment.
            return "Line(id=" + this.id + ", publicCode=" + this.publicCode + ')';
        }
    }

    /**
     * The journey reference used by SubsequentEstimatedCall. It needs a non-null id and a non-null
     * Line2.
     */
    public static final class ServiceJourney {
        private final String id;
        private final Line2 line;

        public ServiceJourney(String id, Line2 line) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(line, "line");
            this.id = id;
            this.line = line;
        }

        public final String getId() {
            return this.id;
        }

        public final Line2 getLine() {
            return this.line;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ServiceJourney)) {
                return false;
            }
            ServiceJourney serviceJourney = (ServiceJourney) obj;
            return Intrinsics.areEqual(this.id, serviceJourney.id) && Intrinsics.areEqual(this.line, serviceJourney.line);
        }

        @Override
        public int hashCode() {
            return (this.id.hashCode() * 31) + this.line.hashCode();
        }

        @Override
        public String toString() {
            // EstimatedCallWithServiceJourneyFragment.ServiceJourney2 prints the same
            // ServiceJourney label, so printed output alone does not tell the two types apart.
            return "ServiceJourney(id=" + this.id + ", line=" + this.line + ')';
        }
    }

    /**
     * Same shape as LineFragment.Situation2 but a distinct class. Because equals tests instanceof
     * this class, instances of the two types never equal each other.
     */
    public static final class Situation2 {
        private final SituationFragment situationFragment;
        private final String typename;

        public Situation2(String typename, SituationFragment situationFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(situationFragment, "situationFragment");
            this.typename = typename;
            this.situationFragment = situationFragment;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final SituationFragment getSituationFragment() {
            return this.situationFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Situation2)) {
                return false;
            }
            Situation2 situation2 = (Situation2) obj;
            return Intrinsics.areEqual(this.typename, situation2.typename) && Intrinsics.areEqual(this.situationFragment, situation2.situationFragment);
        }

        @Override
        public int hashCode() {
            return (this.typename.hashCode() * 31) + this.situationFragment.hashCode();
        }

        @Override
        public String toString() {
            return "Situation(__typename=" + this.typename + ", situationFragment=" + this.situationFragment + ')';
        }
    }

    /**
     * A lighter later departure. expectedDepartureTime is typed Object and required, realtime is a
     * primitive flag, destinationDisplay may be null, and serviceJourney is required.
     */
    public static final class SubsequentEstimatedCall {
        private final DestinationDisplay destinationDisplay;
        private final Object expectedDepartureTime;
        private final boolean realtime;
        private final ServiceJourney serviceJourney;

        public SubsequentEstimatedCall(Object expectedDepartureTime, boolean realtime, DestinationDisplay destinationDisplay, ServiceJourney serviceJourney) {
            // destinationDisplay is not checked. realtime is a primitive, so it cannot be null.
            Intrinsics.checkNotNullParameter(expectedDepartureTime, "expectedDepartureTime");
            Intrinsics.checkNotNullParameter(serviceJourney, "serviceJourney");
            this.expectedDepartureTime = expectedDepartureTime;
            this.realtime = realtime;
            this.destinationDisplay = destinationDisplay;
            this.serviceJourney = serviceJourney;
        }

        public final Object getExpectedDepartureTime() {
            return this.expectedDepartureTime;
        }

        public final boolean getRealtime() {
            return this.realtime;
        }

        public final DestinationDisplay getDestinationDisplay() {
            return this.destinationDisplay;
        }

        public final ServiceJourney getServiceJourney() {
            return this.serviceJourney;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubsequentEstimatedCall)) {
                return false;
            }
            SubsequentEstimatedCall subsequentEstimatedCall = (SubsequentEstimatedCall) obj;
            // expectedDepartureTime is compared through its own equals, so the runtime type
            // supplied decides when two times match. realtime is compared as a primitive.
            return Intrinsics.areEqual(this.expectedDepartureTime, subsequentEstimatedCall.expectedDepartureTime) && this.realtime == subsequentEstimatedCall.realtime && Intrinsics.areEqual(this.destinationDisplay, subsequentEstimatedCall.destinationDisplay) && Intrinsics.areEqual(this.serviceJourney, subsequentEstimatedCall.serviceJourney);
        }

        @Override
        public int hashCode() {
            int result = this.expectedDepartureTime.hashCode() * 31;
            // The flag adds 1 when true and 0 when false. Worked example: with time hash h,
            // realtime true, a null display and journey hash j, the result is ((h*31 + 1)*31 +
            // 0)*31 + j.
            int realtimeHash = this.realtime ? 1 : 0;
            result = (result + realtimeHash) * 31;
            DestinationDisplay destinationDisplay = this.destinationDisplay;
            return ((result + (destinationDisplay == null ? 0 : destinationDisplay.hashCode())) * 31) + this.serviceJourney.hashCode();
        }

        @Override
        public String toString() {
            return "SubsequentEstimatedCall(expectedDepartureTime=" + this.expectedDepartureTime + ", realtime=" + this.realtime + ", destinationDisplay=" + this.destinationDisplay + ", serviceJourney=" + this.serviceJourney + ')';
        }
    }
}
