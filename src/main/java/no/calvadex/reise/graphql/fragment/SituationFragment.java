/*
 * Holds one situation as a value object: a required id, an optional number, three lists of wrapped
 * multilingual texts, and lists of affected lines, quays and stop places, plus an optional
 * validity period and optional info links. The constructor throws before storing anything if id or
 * any of the six required lists is null. Nested types nest in turn: Quay may point to a
 * StopPlace2, and StopPlace2 may point to a ParentStopPlace. equals and hashCode on every type
 * recurse through these values and lists, so comparing two situations compares the whole tree.
 * Every field is final, and lists are stored as passed in.
 */
package no.calvadex.reise.graphql.fragment;

import app.graphql.adapter2.MultilingualStringFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.reise.graphql.type.TransportMode;

public final class SituationFragment {
    private final String id;

    /**
     * May be null. hashCode maps null to 0.
     */
    private final String situationNumber;

    /**
     * summary, description and advice each hold a wrapper with a __typename and a
     * MultilingualStringFragment. Their getters return them typed as SummaryRef, DescriptionRef
     * and AdviceRef.
     */
    private final List summary;

    private final List description;

    private final List advice;

    /**
     * lines, quays and stopPlaces are required by the constructor but may be empty. An empty list
     * still takes part in equality and hashing through the List contract.
     */
    private final List lines;

    private final List quays;

    private final List stopPlaces;

    /**
     * May be null, meaning no period was given. equals treats two nulls as equal.
     */
    private final ValidityPeriod validityPeriod;

    /**
     * Unlike the other lists, this one is not null-checked, so getInfoLinks can return null.
     * hashCode maps that case to 0.
     */
    private final List infoLinks;

    /**
     * Seven null checks run before any assignment: id and the six lists other than infoLinks.
     * situationNumber, validityPeriod and infoLinks may be null.
     */
    public SituationFragment(String id, String situationNumber, List summary, List description, List advice, List lines,
            List quays, List stopPlaces, ValidityPeriod validityPeriod, List infoLinks) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(advice, "advice");
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(quays, "quays");
        Intrinsics.checkNotNullParameter(stopPlaces, "stopPlaces");
        this.id = id;
        this.situationNumber = situationNumber;
        this.summary = summary;
        this.description = description;
        this.advice = advice;
        this.lines = lines;
        this.quays = quays;
        this.stopPlaces = stopPlaces;
        this.validityPeriod = validityPeriod;
        this.infoLinks = infoLinks;
    }

    public final List<AdviceRef> getAdvice() {
        return advice;
    }

    public final List<DescriptionRef> getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final List<InfoLink2> getInfoLinks() {
        return infoLinks;
    }

    public final List<Line> getLines() {
        return lines;
    }

    public final List<Quay> getQuays() {
        return quays;
    }

    public final String getSituationNumber() {
        return situationNumber;
    }

    public final List<NamedStopPlace> getStopPlaces() {
        return stopPlaces;
    }

    public final List<SummaryRef> getSummary() {
        return summary;
    }

    public final ValidityPeriod getValidityPeriod() {
        return validityPeriod;
    }

    /**
     * Compares all ten fields in declaration order and stops at the first mismatch. List fields
     * compare element by element, which calls the nested types' equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SituationFragment) {
            if (!Intrinsics.areEqual(this.id, ((SituationFragment) other).id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.situationNumber, ((SituationFragment) other).situationNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.summary, ((SituationFragment) other).summary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, ((SituationFragment) other).description)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.advice, ((SituationFragment) other).advice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lines, ((SituationFragment) other).lines)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quays, ((SituationFragment) other).quays)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.stopPlaces, ((SituationFragment) other).stopPlaces)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.validityPeriod, ((SituationFragment) other).validityPeriod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.infoLinks, ((SituationFragment) other).infoLinks)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same field order as equals with the factor 31, and 0 for the four nullable fields.
     * For example, id "a" with a null situationNumber gives 97, then 31*97+0 = 3007 before the
     * lists are folded in.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + (situationNumber == null ? 0 : this.situationNumber.hashCode());
        result = 31 * result + this.summary.hashCode();
        result = 31 * result + this.description.hashCode();
        result = 31 * result + this.advice.hashCode();
        result = 31 * result + this.lines.hashCode();
        result = 31 * result + this.quays.hashCode();
        result = 31 * result + this.stopPlaces.hashCode();
        result = 31 * result + (validityPeriod == null ? 0 : this.validityPeriod.hashCode());
        result = 31 * result + (infoLinks == null ? 0 : this.infoLinks.hashCode());
        return result;
    }

    /**
     * Prints each list and nested value through its own toString, so the output grows with the
     * whole situation tree.
     */
    public String toString() {
        return "SituationFragment(id=" + this.id + ", situationNumber=" + this.situationNumber + ", summary="
                + this.summary + ", description=" + this.description + ", advice=" + this.advice + ", lines="
                + this.lines + ", quays=" + this.quays + ", stopPlaces=" + this.stopPlaces + ", validityPeriod="
                + this.validityPeriod + ", infoLinks=" + this.infoLinks + ')';
    }

    /**
     * Pairs a __typename with one multilingual text. Both are required, and equality needs both to
     * match.
     */
    public static final class SummaryRef {
        private final String typename;

        private final MultilingualStringFragment multilingualStringFragment;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof SummaryRef) {
                if (!Intrinsics.areEqual(this.typename, ((SummaryRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.multilingualStringFragment,
                                ((SummaryRef) other).multilingualStringFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.multilingualStringFragment.hashCode();
            return result;
        }

        public String toString() {
            return "Summary(__typename=" + this.typename + ", multilingualStringFragment="
                    + this.multilingualStringFragment + ')';
        }

        /**
         * The typename check reports the parameter as __typename in its message.
         */
        public SummaryRef(String typename, MultilingualStringFragment multilingualStringFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(multilingualStringFragment, "multilingualStringFragment");
            this.typename = typename;
            this.multilingualStringFragment = multilingualStringFragment;
        }

        public final MultilingualStringFragment getMultilingualStringFragment() {
            return multilingualStringFragment;
        }

        public final String getTypename() {
            return typename;
        }
    }

    /**
     * Same shape as SummaryRef, kept as its own type, so the description list is typed apart from
     * summary and advice.
     */
    public static final class DescriptionRef {
        private final String typename;

        private final MultilingualStringFragment multilingualStringFragment;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof DescriptionRef) {
                if (!Intrinsics.areEqual(this.typename, ((DescriptionRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.multilingualStringFragment,
                                ((DescriptionRef) other).multilingualStringFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.multilingualStringFragment.hashCode();
            return result;
        }

        public String toString() {
            return "Description(__typename=" + this.typename + ", multilingualStringFragment="
                    + this.multilingualStringFragment + ')';
        }

        public DescriptionRef(String typename, MultilingualStringFragment multilingualStringFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(multilingualStringFragment, "multilingualStringFragment");
            this.typename = typename;
            this.multilingualStringFragment = multilingualStringFragment;
        }

        public final MultilingualStringFragment getMultilingualStringFragment() {
            return multilingualStringFragment;
        }

        public final String getTypename() {
            return typename;
        }
    }

    /**
     * Same shape as SummaryRef, used for the advice list.
     */
    public static final class AdviceRef {
        private final String typename;

        private final MultilingualStringFragment multilingualStringFragment;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof AdviceRef) {
                if (!Intrinsics.areEqual(this.typename, ((AdviceRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.multilingualStringFragment,
                                ((AdviceRef) other).multilingualStringFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.multilingualStringFragment.hashCode();
            return result;
        }

        public String toString() {
            return "Advice(__typename=" + this.typename + ", multilingualStringFragment="
                    + this.multilingualStringFragment + ')';
        }

        public AdviceRef(String typename, MultilingualStringFragment multilingualStringFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(multilingualStringFragment, "multilingualStringFragment");
            this.typename = typename;
            this.multilingualStringFragment = multilingualStringFragment;
        }

        public final MultilingualStringFragment getMultilingualStringFragment() {
            return multilingualStringFragment;
        }

        public final String getTypename() {
            return typename;
        }
    }

    /**
     * An affected line. Only id is required, and publicCode and transportMode may be null.
     */
    public static final class Line {
        private final String id;

        private final String publicCode;

        private final TransportMode transportMode;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Line) {
                if (!Intrinsics.areEqual(this.id, ((Line) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.publicCode, ((Line) other).publicCode)) {
                    return false;
                }
                // transportMode is compared by reference, not with equals.
                if (this.transportMode != ((Line) other).transportMode) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + (publicCode == null ? 0 : this.publicCode.hashCode());
            // For id "a" with both other fields null: 97, then 3007, then 93217.
            result = 31 * result + (transportMode == null ? 0 : this.transportMode.hashCode());
            return result;
        }

        public String toString() {
            return "Line(id=" + this.id + ", publicCode=" + this.publicCode + ", transportMode="
                    + this.transportMode + ')';
        }

        public Line(String id, String publicCode, TransportMode transportMode) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.publicCode = publicCode;
            this.transportMode = transportMode;
        }

        public final String getId() {
            return id;
        }

        public final String getPublicCode() {
            return publicCode;
        }

        public final TransportMode getTransportMode() {
            return transportMode;
        }
    }

    /**
     * An affected quay. id and name are required, and stopPlace may be null.
     */
    public static final class Quay {
        private final String id;

        private final String name;

        private final StopPlace2 stopPlace;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Quay) {
                if (!Intrinsics.areEqual(this.id, ((Quay) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, ((Quay) other).name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.stopPlace, ((Quay) other).stopPlace)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.id.hashCode();
            // name can be hashed directly because the constructor rejects null for it, while
            // stopPlace is guarded.
            result = 31 * result + this.name.hashCode();
            result = 31 * result + (stopPlace == null ? 0 : this.stopPlace.hashCode());
            return result;
        }

        public String toString() {
            return "Quay(id=" + this.id + ", name=" + this.name + ", stopPlace="
                    + this.stopPlace + ')';
        }

        public Quay(String id, String name, StopPlace2 stopPlace) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.stopPlace = stopPlace;
        }

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final StopPlace2 getStopPlace() {
            return stopPlace;
        }
    }

    /**
     * A stop place with a required id and name and no parent link.
     */
    public static final class NamedStopPlace {
        private final String id;

        private final String name;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof NamedStopPlace) {
                if (!Intrinsics.areEqual(this.id, ((NamedStopPlace) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, ((NamedStopPlace) other).name)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            return result;
        }

        /**
         * The printed label is "StopPlace1", not the class name.
         */
        public String toString() {
            return "StopPlace1(id=" + this.id + ", name=" + this.name + ')';
        }

        public NamedStopPlace(String id, String name) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Both bounds are typed as Object and may be null. They are compared only with equals, and
     * nothing in this class relates startTime to endTime.
     */
    public static final class ValidityPeriod {
        private final Object startTime;

        private final Object endTime;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof ValidityPeriod) {
                if (!Intrinsics.areEqual(this.startTime, ((ValidityPeriod) other).startTime)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.endTime, ((ValidityPeriod) other).endTime)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            // With both bounds null the hash is 0. With only startTime null it is the hash of
            // endTime, since 31*0 adds nothing.
            int result = this.startTime == null ? 0 : this.startTime.hashCode();
            result = 31 * result + (endTime == null ? 0 : this.endTime.hashCode());
            return result;
        }

        public String toString() {
            return "ValidityPeriod(startTime=" + this.startTime + ", endTime=" + this.endTime
                    + ')';
        }

        public ValidityPeriod(Object startTime, Object endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public final Object getEndTime() {
            return endTime;
        }

        public final Object getStartTime() {
            return startTime;
        }
    }

    /**
     * A link with a required uri and an optional label.
     */
    public static final class InfoLink2 {
        private final String uri;

        private final String label;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof InfoLink2) {
                if (!Intrinsics.areEqual(this.uri, ((InfoLink2) other).uri)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.label, ((InfoLink2) other).label)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.uri.hashCode();
            result = 31 * result + (label == null ? 0 : this.label.hashCode());
            return result;
        }

        /**
         * The printed label is "InfoLink", not the class name.
         */
        public String toString() {
            return "InfoLink(uri=" + this.uri + ", label=" + this.label + ')';
        }

        public InfoLink2(String uri, String label) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        public final String getUri() {
            return uri;
        }
    }

    /**
     * The stop place that a Quay points to. id and name are required, and parent may be null.
     */
    public static final class StopPlace2 {
        private final String id;

        private final String name;

        private final ParentStopPlace parent;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof StopPlace2) {
                if (!Intrinsics.areEqual(this.id, ((StopPlace2) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, ((StopPlace2) other).name)) {
                    return false;
                }
                // Equality recurses into the parent, so two stop places with the same id but
                // different parents are not equal.
                if (!Intrinsics.areEqual(this.parent, ((StopPlace2) other).parent)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + (parent == null ? 0 : this.parent.hashCode());
            return result;
        }

        public String toString() {
            return "StopPlace(id=" + this.id + ", name=" + this.name + ", parent="
                    + this.parent + ')';
        }

        public StopPlace2(String id, String name, ParentStopPlace parent) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.parent = parent;
        }

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final ParentStopPlace getParent() {
            return parent;
        }
    }

    /**
     * The top of the stop-place chain. It has no further parent link, so recursion in StopPlace2
     * equals and hashCode ends here.
     */
    public static final class ParentStopPlace {
        private final String id;

        private final String name;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof ParentStopPlace) {
                if (!Intrinsics.areEqual(this.id, ((ParentStopPlace) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, ((ParentStopPlace) other).name)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            // For id "a" and name "b": 97, then 31*97+98 = 3105.
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            return result;
        }

        public String toString() {
            return "Parent(id=" + this.id + ", name=" + this.name + ')';
        }

        public ParentStopPlace(String id, String name) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
    }
}
