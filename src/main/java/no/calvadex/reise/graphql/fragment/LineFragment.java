/*
 * Describes a transit line as an immutable value: an id, an optional public code, transport mode
 * and colour presentation, a list of notices, an optional authority and a list of situations. The
 * nested Authority, Notice, Presentation and Situation2 types hold those parts; Situation2 only
 * wraps a SituationFragment with a type name. Every type follows one pattern. The constructor
 * null-checks the required fields and stores all arguments as passed, the getters return them, and
 * equals and hashCode fold over every field. Two values therefore match only when their whole
 * nested content matches.
 */
package no.calvadex.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.reise.graphql.type.TransportMode;

public final class LineFragment {
    private final Authority authority;
    private final String id;
    private final List<Notice> notices;
    private final Presentation presentation;
    private final String publicCode;
    private final List<Situation2> situations;
    private final TransportMode transportMode;

    /**
     * Only id, notices and situations are required; publicCode, transportMode, presentation and
     * authority may be null. The two lists are stored as passed with no copy. Later changes made
     * through another reference show through getNotices and getSituations and change the results
     * of equals and hashCode.
     */
    public LineFragment(String id, String publicCode, TransportMode transportMode, Presentation presentation, List<Notice> notices, Authority authority, List<Situation2> situations) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(notices, "notices");
        Intrinsics.checkNotNullParameter(situations, "situations");
        this.id = id;
        this.publicCode = publicCode;
        this.transportMode = transportMode;
        this.presentation = presentation;
        this.notices = notices;
        this.authority = authority;
        this.situations = situations;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPublicCode() {
        return this.publicCode;
    }

    public final TransportMode getTransportMode() {
        return this.transportMode;
    }

    public final Presentation getPresentation() {
        return this.presentation;
    }

    public final List<Notice> getNotices() {
        return this.notices;
    }

    public final Authority getAuthority() {
        return this.authority;
    }

    public final List<Situation2> getSituations() {
        return this.situations;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineFragment)) {
            return false;
        }
        LineFragment lineFragment = (LineFragment) obj;
        // transportMode is compared with ==, by reference. Every other field uses null-safe
        // equals. The lists are compared element by element in order, so the same notices in a
        // different order are not equal.
        return Intrinsics.areEqual(this.id, lineFragment.id) && Intrinsics.areEqual(this.publicCode, lineFragment.publicCode) && this.transportMode == lineFragment.transportMode && Intrinsics.areEqual(this.presentation, lineFragment.presentation) && Intrinsics.areEqual(this.notices, lineFragment.notices) && Intrinsics.areEqual(this.authority, lineFragment.authority) && Intrinsics.areEqual(this.situations, lineFragment.situations);
    }

    @Override
    public int hashCode() {
        // The hash folds left to right, and each nullable field adds 0 when absent. A null field
        // and an empty list are not the same: notices can never be null, and an empty list hashes
        // to 1 under the List contract, not 0.
        int result = this.id.hashCode() * 31;
        String publicCode = this.publicCode;
        result = (result + (publicCode == null ? 0 : publicCode.hashCode())) * 31;
        TransportMode transportMode = this.transportMode;
        result = (result + (transportMode == null ? 0 : transportMode.hashCode())) * 31;
        Presentation presentation = this.presentation;
        // Presentation and notices are folded in one expression. notices needs no null branch
        // because the constructor rejects null.
        result = (((result + (presentation == null ? 0 : presentation.hashCode())) * 31) + this.notices.hashCode()) * 31;
        Authority authority = this.authority;
        return ((result + (authority != null ? authority.hashCode() : 0)) * 31) + this.situations.hashCode();
    }

    @Override
    public String toString() {
        return "LineFragment(id=" + this.id + ", publicCode=" + this.publicCode + ", transportMode=" + this.transportMode + ", presentation=" + this.presentation + ", notices=" + this.notices + ", authority=" + this.authority + ", situations=" + this.situations + ')';
    }

    /**
     * Authority requires both id and name, so its hashCode has no null branches. For id "a" and
     * name "b" the hash is 97*31 + 98 = 3105.
     */
    public static final class Authority {
        private final String id;
        private final String name;

        public Authority(String id, String name) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Authority)) {
                return false;
            }
            Authority authority = (Authority) obj;
            return Intrinsics.areEqual(this.id, authority.id) && Intrinsics.areEqual(this.name, authority.name);
        }

        @Override
        public int hashCode() {
            return (this.id.hashCode() * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "Authority(id=" + this.id + ", name=" + this.name + ')';
        }
    }

    /**
     * Only id is required; text and publicCode may be null. The constructor takes text before
     * publicCode, which is not the order in which the fields are declared.
     */
    public static final class Notice {
        private final String id;
        private final String publicCode;
        private final String text;

        public Notice(String id, String text, String publicCode) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.text = text;
            this.publicCode = publicCode;
        }

        public final String getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        public final String getPublicCode() {
            return this.publicCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Notice)) {
                return false;
            }
            Notice notice = (Notice) obj;
            return Intrinsics.areEqual(this.id, notice.id) && Intrinsics.areEqual(this.text, notice.text) && Intrinsics.areEqual(this.publicCode, notice.publicCode);
        }

        @Override
        public int hashCode() {
            // Worked example: Notice("a", null, null) gives 97*31 = 3007, then (3007 + 0)*31 =
            // 93217, then 93217 + 0 = 93217.
            int result = this.id.hashCode() * 31;
            String text = this.text;
            result = (result + (text == null ? 0 : text.hashCode())) * 31;
            String publicCode = this.publicCode;
            return result + (publicCode != null ? publicCode.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Notice(id=" + this.id + ", text=" + this.text + ", publicCode=" + this.publicCode + ')';
        }
    }

    public static final class Presentation {
        private final String colour;
        private final String textColour;

        /**
         * Neither colour is checked, so a Presentation with no colours at all is a valid value.
         */
        public Presentation(String colour, String textColour) {
            this.colour = colour;
            this.textColour = textColour;
        }

        public final String getColour() {
            return this.colour;
        }

        public final String getTextColour() {
            return this.textColour;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Presentation)) {
                return false;
            }
            Presentation presentation = (Presentation) obj;
            return Intrinsics.areEqual(this.colour, presentation.colour) && Intrinsics.areEqual(this.textColour, presentation.textColour);
        }

        @Override
        public int hashCode() {
            String colour = this.colour;
            // With both fields null the result is 0*31 + 0 = 0, the same hash as any other
            // all-null Presentation.
            int result = (colour == null ? 0 : colour.hashCode()) * 31;
            String textColour = this.textColour;
            return result + (textColour != null ? textColour.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Presentation(colour=" + this.colour + ", textColour=" + this.textColour + ')';
        }
    }

    /**
     * Pairs a SituationFragment with its type name, and both are required. This class is distinct
     * from QuayWithDeparturesFragment.Situation2, and equals tests instanceof this class. An
     * instance therefore never equals one of that other type, even with identical content.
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
            // The output uses the label Situation, without the 2.
            return "Situation(__typename=" + this.typename + ", situationFragment=" + this.situationFragment + ')';
        }
    }
}
