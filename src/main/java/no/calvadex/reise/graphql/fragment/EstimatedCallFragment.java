/*
 * Immutable value types for one estimated call at a quay, as read from a GraphQL result: the stop,
 * the aimed, expected and actual arrival and departure times, the realtime and boarding flags, the
 * date, the front text, situations and notices. The nested DestinationDisplay, Notice, Quay and
 * Situation types hold the nested objects of the same result. Every type compares, hashes and
 * prints by all its fields, so two instances built from identical data are equal. Time and date
 * values are typed as Object, so their equality is whatever the stored objects define.
 */
package no.calvadex.reise.graphql.fragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EstimatedCallFragment {
    /**
     * Actual times may be null because the constructor does not check them; aimed and expected
     * times are required.
     */
    private final Object actualArrivalTime;
    private final Object actualDepartureTime;
    private final Object aimedArrivalTime;
    private final Object aimedDepartureTime;
    private final boolean cancellation;
    private final Object date;
    private final DestinationDisplay destinationDisplay;
    private final Object expectedArrivalTime;
    private final Object expectedDepartureTime;
    private final boolean forAlighting;
    private final boolean forBoarding;
    /**
     * Lists are stored as passed, without a copy, and compared element by element through
     * List.equals.
     */
    private final List<Notice> notices;
    private final Quay quay;
    private final boolean realtime;
    private final List<Situation> situations;

    /**
     * Display text for where the call is heading; frontText may be null, and two instances are
     * equal when their texts are equal or both null.
     */
    public static final class DestinationDisplay {
        private final String frontText;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DestinationDisplay)) {
                return false;
            }
            DestinationDisplay destinationDisplay = (DestinationDisplay) obj;
            if (Intrinsics.areEqual(this.frontText, destinationDisplay.frontText)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String str = this.frontText;
            // A null frontText hashes to 0.
            return str != null ? str.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "DestinationDisplay(frontText=" + this.frontText + ")";
        }

        public DestinationDisplay(String frontText) {
            this.frontText = frontText;
        }

        public final String getFrontText() {
            return this.frontText;
        }
    }

    /**
     * A notice attached to the call; all three strings are optional.
     */
    public static final class Notice {
        private final String id;
        private final String publicCode;
        private final String text;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Notice)) {
                return false;
            }
            Notice notice = (Notice) obj;
            if (Intrinsics.areEqual(this.id, notice.id) && Intrinsics.areEqual(this.text, notice.text) && Intrinsics.areEqual(this.publicCode, notice.publicCode)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes in constructor order (id, text, publicCode) rather than declaration order,
            // matching equals; for example id "a" (hash 97) with the rest null gives 97 * 31 * 31
            // = 93217.
            String str = this.id;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.text;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.publicCode;
            if (str3 != null) {
                i = str3.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            return "Notice(id=" + this.id + ", text=" + this.text + ", publicCode=" + this.publicCode + ")";
        }

        public Notice(String id, String text, String publicCode) {
            this.id = id;
            this.text = text;
            this.publicCode = publicCode;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPublicCode() {
            return this.publicCode;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * The stop position the call belongs to, identified only by its id, which the constructor
     * requires to be non-null.
     */
    public static final class Quay {
        private final String id;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Quay)) {
                return false;
            }
            Quay quay = (Quay) obj;
            if (Intrinsics.areEqual(this.id, quay.id)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Needs no null guard because the constructor rejects a null id.
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "Quay(id=" + this.id + ")";
        }

        public Quay(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }
    }

    /**
     * A situation entry: its GraphQL type name plus the parsed SituationFragment, both required by
     * the constructor.
     */
    public static final class Situation {
        private final String __typename;
        private final SituationFragment situationFragment;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Situation)) {
                return false;
            }
            Situation situation = (Situation) obj;
            if (Intrinsics.areEqual(this.__typename, situation.__typename) && Intrinsics.areEqual(this.situationFragment, situation.situationFragment)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String str = this.__typename;
            int i = 0;
            // The null guards here never fire for objects built by the constructor, which rejects
            // both nulls.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            SituationFragment fragment = this.situationFragment;
            if (fragment != null) {
                i = fragment.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "Situation(__typename=" + this.__typename + ", situationFragment=" + this.situationFragment + ")";
        }

        public Situation(String __typename, SituationFragment situationFragment) {
            Intrinsics.checkNotNullParameter(__typename, "__typename");
            Intrinsics.checkNotNullParameter(situationFragment, "situationFragment");
            this.__typename = __typename;
            this.situationFragment = situationFragment;
        }

        public final SituationFragment getSituationFragment() {
            return this.situationFragment;
        }

        public final String get__typename() {
            return this.__typename;
        }
    }

    /**
     * Null checks cover quay, the aimed and expected times and date only; actual times,
     * destinationDisplay, situations and notices may be null. The parameter order is the order
     * that equals, hashCode and toString follow.
     */
    public EstimatedCallFragment(Quay quay, Object aimedArrivalTime, Object expectedArrivalTime, Object actualArrivalTime, Object aimedDepartureTime, Object expectedDepartureTime, Object actualDepartureTime, boolean realtime, boolean forBoarding, boolean forAlighting, boolean cancellation, Object date, DestinationDisplay destinationDisplay, List<Situation> situations, List<Notice> notices) {
        Intrinsics.checkNotNullParameter(quay, "quay");
        Intrinsics.checkNotNullParameter(aimedArrivalTime, "aimedArrivalTime");
        Intrinsics.checkNotNullParameter(expectedArrivalTime, "expectedArrivalTime");
        Intrinsics.checkNotNullParameter(aimedDepartureTime, "aimedDepartureTime");
        Intrinsics.checkNotNullParameter(expectedDepartureTime, "expectedDepartureTime");
        Intrinsics.checkNotNullParameter(date, "date");
        this.quay = quay;
        this.aimedArrivalTime = aimedArrivalTime;
        this.expectedArrivalTime = expectedArrivalTime;
        this.actualArrivalTime = actualArrivalTime;
        this.aimedDepartureTime = aimedDepartureTime;
        this.expectedDepartureTime = expectedDepartureTime;
        this.actualDepartureTime = actualDepartureTime;
        this.realtime = realtime;
        this.forBoarding = forBoarding;
        this.forAlighting = forAlighting;
        this.cancellation = cancellation;
        this.date = date;
        this.destinationDisplay = destinationDisplay;
        this.situations = situations;
        this.notices = notices;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstimatedCallFragment)) {
            return false;
        }
        EstimatedCallFragment estimatedCallFragment = (EstimatedCallFragment) obj;
        // Fields are compared in constructor order and the check stops at the first difference;
        // booleans use !=, and everything else uses Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.quay, estimatedCallFragment.quay) || !Intrinsics.areEqual(this.aimedArrivalTime, estimatedCallFragment.aimedArrivalTime) || !Intrinsics.areEqual(this.expectedArrivalTime, estimatedCallFragment.expectedArrivalTime) || !Intrinsics.areEqual(this.actualArrivalTime, estimatedCallFragment.actualArrivalTime) || !Intrinsics.areEqual(this.aimedDepartureTime, estimatedCallFragment.aimedDepartureTime) || !Intrinsics.areEqual(this.expectedDepartureTime, estimatedCallFragment.expectedDepartureTime) || !Intrinsics.areEqual(this.actualDepartureTime, estimatedCallFragment.actualDepartureTime) || this.realtime != estimatedCallFragment.realtime || this.forBoarding != estimatedCallFragment.forBoarding || this.forAlighting != estimatedCallFragment.forAlighting || this.cancellation != estimatedCallFragment.cancellation || !Intrinsics.areEqual(this.date, estimatedCallFragment.date) || !Intrinsics.areEqual(this.destinationDisplay, estimatedCallFragment.destinationDisplay) || !Intrinsics.areEqual(this.situations, estimatedCallFragment.situations) || !Intrinsics.areEqual(this.notices, estimatedCallFragment.notices)) {
            return false;
        }
        return true;
    }

    public final Object getActualArrivalTime() {
        return this.actualArrivalTime;
    }

    public final Object getActualDepartureTime() {
        return this.actualDepartureTime;
    }

    /**
     * Times are returned as Object, so callers cast them to the concrete time type they expect.
     */
    public final Object getAimedArrivalTime() {
        return this.aimedArrivalTime;
    }

    public final Object getAimedDepartureTime() {
        return this.aimedDepartureTime;
    }

    public final boolean getCancellation() {
        return this.cancellation;
    }

    public final Object getDate() {
        return this.date;
    }

    public final DestinationDisplay getDestinationDisplay() {
        return this.destinationDisplay;
    }

    public final Object getExpectedArrivalTime() {
        return this.expectedArrivalTime;
    }

    public final Object getExpectedDepartureTime() {
        return this.expectedDepartureTime;
    }

    public final boolean getForAlighting() {
        return this.forAlighting;
    }

    public final boolean getForBoarding() {
        return this.forBoarding;
    }

    public final List<Notice> getNotices() {
        return this.notices;
    }

    public final Quay getQuay() {
        return this.quay;
    }

    public final boolean getRealtime() {
        return this.realtime;
    }

    public final List<Situation> getSituations() {
        return this.situations;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over all fifteen fields in constructor order, with int overflow
        // wrapping. Required fields are hashed directly, nullable actual times and
        // destinationDisplay add 0 when null, and each flag adds 1 when true and 0 when false. For
        // example, if only cancellation changes from false to true, the total grows by 31^4,
        // because four fields (date, destinationDisplay, situations, notices) are folded in after
        // it.
        int hashCode = ((this.quay.hashCode() * 31 + this.aimedArrivalTime.hashCode()) * 31 + this.expectedArrivalTime.hashCode()) * 31;
        Object actualArrival = this.actualArrivalTime;
        int hashCode2 = (((hashCode + (actualArrival != null ? actualArrival.hashCode() : 0)) * 31 + this.aimedDepartureTime.hashCode()) * 31 + this.expectedDepartureTime.hashCode()) * 31;
        Object actualDeparture = this.actualDepartureTime;
        int hashCode3 = (hashCode2 + (actualDeparture != null ? actualDeparture.hashCode() : 0)) * 31;
        int hashCode4 = (((hashCode3 + (this.realtime ? 1 : 0)) * 31 + (this.forBoarding ? 1 : 0)) * 31 + (this.forAlighting ? 1 : 0)) * 31;
        int hashCode5 = ((hashCode4 + (this.cancellation ? 1 : 0)) * 31 + this.date.hashCode()) * 31;
        DestinationDisplay display = this.destinationDisplay;
        return ((hashCode5 + (display != null ? display.hashCode() : 0)) * 31 + this.situations.hashCode()) * 31 + this.notices.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, with nested types using their own toString and
        // nulls shown as "null".
        return "EstimatedCallFragment(quay=" + this.quay + ", aimedArrivalTime=" + this.aimedArrivalTime + ", expectedArrivalTime=" + this.expectedArrivalTime + ", actualArrivalTime=" + this.actualArrivalTime + ", aimedDepartureTime=" + this.aimedDepartureTime + ", expectedDepartureTime=" + this.expectedDepartureTime + ", actualDepartureTime=" + this.actualDepartureTime + ", realtime=" + this.realtime + ", forBoarding=" + this.forBoarding + ", forAlighting=" + this.forAlighting + ", cancellation=" + this.cancellation + ", date=" + this.date + ", destinationDisplay=" + this.destinationDisplay + ", situations=" + this.situations + ", notices=" + this.notices + ")";
    }
}
