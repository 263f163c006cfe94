/*
 * Holds one service journey as a value object: a required id, an optional private code, a wrapped
 * line, lists of wrapped situations and notices, and an optional wheelchair value. The constructor
 * rejects null for id, line, situations and notices before any field is set. LineRef and
 * SituationRef each pair a __typename string with a nested LineFragment or SituationFragment, and
 * Notice carries plain strings. Every fields is final, and equals, hashCode and toString are built
 * field by field, so two instances with equal content compare equal and hash alike.
 */
package no.calvadex.reise.graphql.fragment;

import app.model.WheelchairBoarding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceJourneyFragment {
    private final String id;

    private final String privateCode;

    private final LineRef line;

    /**
     * Stored as a raw List. getSituations hands it back typed as SituationRef, and nothing checks
     * the elements when the object is built.
     */
    private final List situations;

    /**
     * May be null. equals compares it with != and hashCode maps null to 0.
     */
    private final WheelchairBoarding wheelchairAccessible;

    private final List notices;

    /**
     * All four null checks run before any assignment, so a null id, line, situations or notices
     * throws and no object is made. privateCode and wheelchairAccessible are accepted as null.
     */
    public ServiceJourneyFragment(String id, String privateCode, LineRef line, List situations,
            WheelchairBoarding wheelchairAccessible, List notices) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(line, "line");
        Intrinsics.checkNotNullParameter(situations, "situations");
        Intrinsics.checkNotNullParameter(notices, "notices");
        this.id = id;
        this.privateCode = privateCode;
        this.line = line;
        this.situations = situations;
        this.wheelchairAccessible = wheelchairAccessible;
        this.notices = notices;
    }

    public final String getId() {
        return id;
    }

    public final LineRef getLine() {
        return line;
    }

    /**
     * Returns the same list object that was passed to the constructor. Changes made through it
     * therefore show up in this object's equals and hashCode.
     */
    public final List<Notice> getNotices() {
        return notices;
    }

    public final String getPrivateCode() {
        return privateCode;
    }

    public final List<SituationRef> getSituations() {
        return situations;
    }

    public final WheelchairBoarding getWheelchairAccessible() {
        return wheelchairAccessible;
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, and the instanceof test also rejects null.
     * Because the class is final, instanceof here means exactly this class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ServiceJourneyFragment) {
            if (!Intrinsics.areEqual(this.id, ((ServiceJourneyFragment) other).id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.privateCode, ((ServiceJourneyFragment) other).privateCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.line, ((ServiceJourneyFragment) other).line)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.situations, ((ServiceJourneyFragment) other).situations)) {
                return false;
            }
            // Compared by reference, not with equals.
            if (this.wheelchairAccessible != ((ServiceJourneyFragment) other).wheelchairAccessible) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notices, ((ServiceJourneyFragment) other).notices)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Folds the fields in with the factor 31, in the same order equals checks them, and uses 0 for
     * the two nullable fields, so equal objects give equal hashes. Int overflow wraps silently.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + (privateCode == null ? 0 : this.privateCode.hashCode());
        result = 31 * result + this.line.hashCode();
        result = 31 * result + this.situations.hashCode();
        result = 31 * result + (wheelchairAccessible == null ? 0 : this.wheelchairAccessible.hashCode());
        result = 31 * result + this.notices.hashCode();
        return result;
    }

    public String toString() {
        return "ServiceJourneyFragment(id=" + this.id + ", privateCode="
                + this.privateCode + ", line=" + this.line + ", situations="
                + this.situations + ", wheelchairAccessible=" + this.wheelchairAccessible
                + ", notices=" + this.notices + ')';
    }

    /**
     * Both parts are required, and two instances are equal only when the typename and the nested
     * LineFragment both match.
     */
    public static final class LineRef {
        private final String typename;

        private final LineFragment lineFragment;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof LineRef) {
                if (!Intrinsics.areEqual(this.typename,
                                ((LineRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.lineFragment,
                                ((LineRef) other).lineFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.lineFragment.hashCode();
            return result;
        }

        public String toString() {
            return "Line(__typename=" + this.typename + ", lineFragment="
                    + this.lineFragment + ')';
        }

        /**
         * The null check for typename reports the parameter as __typename in its message.
         */
        public LineRef(String typename, LineFragment lineFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(lineFragment, "lineFragment");
            this.typename = typename;
            this.lineFragment = lineFragment;
        }

        public final LineFragment getLineFragment() {
            return lineFragment;
        }

        public final String getTypename() {
            return typename;
        }
    }

    /**
     * Same shape as LineRef, but wraps a SituationFragment, so its equality goes down through the
     * whole situation graph.
     */
    public static final class SituationRef {
        private final String typename;

        private final SituationFragment situationFragment;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof SituationRef) {
                if (!Intrinsics.areEqual(this.typename,
                                ((SituationRef) other).typename)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.situationFragment,
                                ((SituationRef) other).situationFragment)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.typename.hashCode();
            result = 31 * result + this.situationFragment.hashCode();
            return result;
        }

        public String toString() {
            return "Situation(__typename=" + this.typename + ", situationFragment="
                    + this.situationFragment + ')';
        }

        public SituationRef(String typename, SituationFragment situationFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(situationFragment, "situationFragment");
            this.typename = typename;
            this.situationFragment = situationFragment;
        }

        public final SituationFragment getSituationFragment() {
            return situationFragment;
        }

        public final String getTypename() {
            return typename;
        }
    }

    /**
     * Only id is required. text and publicCode may be null and are compared null-safely.
     */
    public static final class Notice {
        private final String id;

        private final String text;

        private final String publicCode;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Notice) {
                if (!Intrinsics.areEqual(this.id, ((Notice) other).id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.text, ((Notice) other).text)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.publicCode, ((Notice) other).publicCode)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * For id "a" with text and publicCode both null: "a".hashCode() is 97, then 31*97+0 =
         * 3007, then 31*3007+0 = 93217.
         */
        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + (text == null ? 0 : this.text.hashCode());
            result = 31 * result + (publicCode == null ? 0 : this.publicCode.hashCode());
            return result;
        }

        public String toString() {
            return "Notice(id=" + this.id + ", text=" + this.text + ", publicCode="
                    + this.publicCode + ')';
        }

        public Notice(String id, String text, String publicCode) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.text = text;
            this.publicCode = publicCode;
        }

        public final String getId() {
            return id;
        }

        public final String getPublicCode() {
            return publicCode;
        }

        public final String getText() {
            return text;
        }
    }
}
