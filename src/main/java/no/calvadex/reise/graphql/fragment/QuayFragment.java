/*
 * Holds one quay as an immutable value. It has a required id and name, plus an optional latitude,
 * longitude, description, public code, wheelchair boarding value and StopPlace2. StopPlace2
 * carries its own id and description, a nullable list of transport modes, a required list of
 * TariffZone wrappers and an optional Parent. Each TariffZone pairs a type name with a
 * TariffZoneFragment. The nested types store constructor arguments as passed and compare
 * structurally. Comparing two QuayFragment values therefore walks down through the stop place, its
 * parent and every tariff zone.
 */
package no.calvadex.reise.graphql.fragment;

import app.model.WheelchairBoarding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.reise.graphql.type.TransportMode;

public final class QuayFragment {
    private final String description;
    private final String id;
    private final Double latitude;
    private final Double longitude;
    private final String name;
    private final String publicCode;
    private final StopPlace2 stopPlace;
    private final WheelchairBoarding wheelchairAccessible;

    /**
     * Only id and name are checked; the other six arguments may be null. The two coordinates are
     * nullable independently, so a present latitude does not imply a present longitude.
     */
    public QuayFragment(String id, String name, Double latitude, Double longitude, String description, String publicCode, WheelchairBoarding wheelchairAccessible, StopPlace2 stopPlace) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.publicCode = publicCode;
        this.wheelchairAccessible = wheelchairAccessible;
        this.stopPlace = stopPlace;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPublicCode() {
        return this.publicCode;
    }

    public final WheelchairBoarding getWheelchairAccessible() {
        return this.wheelchairAccessible;
    }

    public final StopPlace2 getStopPlace() {
        return this.stopPlace;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuayFragment)) {
            return false;
        }
        QuayFragment quayFragment = (QuayFragment) obj;
        // Coordinates go through null-safe Double.equals, so NaN matches NaN and 0.0 does not
        // match -0.0. wheelchairAccessible is compared with ==, by reference.
        return Intrinsics.areEqual(this.id, quayFragment.id) && Intrinsics.areEqual(this.name, quayFragment.name) && Intrinsics.areEqual(this.latitude, quayFragment.latitude) && Intrinsics.areEqual(this.longitude, quayFragment.longitude) && Intrinsics.areEqual(this.description, quayFragment.description) && Intrinsics.areEqual(this.publicCode, quayFragment.publicCode) && this.wheelchairAccessible == quayFragment.wheelchairAccessible && Intrinsics.areEqual(this.stopPlace, quayFragment.stopPlace);
    }

    @Override
    public int hashCode() {
        // id and name are folded without null branches because the constructor requires them. Each
        // later field adds 0 when null before the next multiply by 31.
        int result = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        Double latitude = this.latitude;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String publicCode = this.publicCode;
        result = (result + (publicCode == null ? 0 : publicCode.hashCode())) * 31;
        WheelchairBoarding wheelchairBoarding = this.wheelchairAccessible;
        result = (result + (wheelchairBoarding == null ? 0 : wheelchairBoarding.hashCode())) * 31;
        StopPlace2 stopPlace = this.stopPlace;
        // stopPlace is the last field, so it is added without a final multiply.
        return result + (stopPlace != null ? stopPlace.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "QuayFragment(id=" + this.id + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", description=" + this.description + ", publicCode=" + this.publicCode + ", wheelchairAccessible=" + this.wheelchairAccessible + ", stopPlace=" + this.stopPlace + ')';
    }

    /**
     * Parent requires id. description may be null and then hashes as 0, so Parent("a", null)
     * hashes to 97*31 + 0 = 3007.
     */
    public static final class Parent {
        private final String description;
        private final String id;

        public Parent(String id, String description) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.description = description;
        }

        public final String getId() {
            return this.id;
        }

        public final String getDescription() {
            return this.description;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Parent)) {
                return false;
            }
            Parent parent = (Parent) obj;
            return Intrinsics.areEqual(this.id, parent.id) && Intrinsics.areEqual(this.description, parent.description);
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode() * 31;
            String description = this.description;
            return result + (description == null ? 0 : description.hashCode());
        }

        @Override
        public String toString() {
            return "Parent(id=" + this.id + ", description=" + this.description + ')';
        }
    }

    public static final class StopPlace2 {
        private final String description;
        private final String id;
        private final Parent parent;
        private final List<TariffZone> tariffZones;
        private final List<TransportMode> transportMode;

        /**
         * id and tariffZones are required, but the transportMode list may be null. A null list and
         * an empty list are unequal and hash differently: null adds 0, while an empty list adds 1
         * under the List hashCode contract.
         */
        public StopPlace2(String id, String description, List<TransportMode> transportMode, List<TariffZone> tariffZones, Parent parent) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(tariffZones, "tariffZones");
            this.id = id;
            this.description = description;
            this.transportMode = transportMode;
            this.tariffZones = tariffZones;
            this.parent = parent;
        }

        public final String getId() {
            return this.id;
        }

        public final String getDescription() {
            return this.description;
        }

        public final List<TransportMode> getTransportMode() {
            return this.transportMode;
        }

        public final List<TariffZone> getTariffZones() {
            return this.tariffZones;
        }

        public final Parent getParent() {
            return this.parent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StopPlace2)) {
                return false;
            }
            StopPlace2 stopPlace2 = (StopPlace2) obj;
            return Intrinsics.areEqual(this.id, stopPlace2.id) && Intrinsics.areEqual(this.description, stopPlace2.description) && Intrinsics.areEqual(this.transportMode, stopPlace2.transportMode) && Intrinsics.areEqual(this.tariffZones, stopPlace2.tariffZones) && Intrinsics.areEqual(this.parent, stopPlace2.parent);
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode() * 31;
            String description = this.description;
            result = (result + (description == null ? 0 : description.hashCode())) * 31;
            List<TransportMode> transportMode = this.transportMode;
            // transportMode and tariffZones are folded in one expression. tariffZones needs no
            // null branch because the constructor rejects null.
            result = (((result + (transportMode == null ? 0 : transportMode.hashCode())) * 31) + this.tariffZones.hashCode()) * 31;
            Parent parent = this.parent;
            return result + (parent != null ? parent.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The output uses the label StopPlace, without the 2.
            return "StopPlace(id=" + this.id + ", description=" + this.description + ", transportMode=" + this.transportMode + ", tariffZones=" + this.tariffZones + ", parent=" + this.parent + ')';
        }
    }

    /**
     * Wraps a TariffZoneFragment with its type name, and both are required. Equality needs both
     * parts to match, so the same fragment under a different type name is not equal.
     */
    public static final class TariffZone {
        private final TariffZoneFragment tariffZoneFragment;
        private final String typename;

        public TariffZone(String typename, TariffZoneFragment tariffZoneFragment) {
            Intrinsics.checkNotNullParameter(typename, "__typename");
            Intrinsics.checkNotNullParameter(tariffZoneFragment, "tariffZoneFragment");
            this.typename = typename;
            this.tariffZoneFragment = tariffZoneFragment;
        }

        public final String getTypename() {
            return this.typename;
        }

        public final TariffZoneFragment getTariffZoneFragment() {
            return this.tariffZoneFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TariffZone)) {
                return false;
            }
            TariffZone tariffZone = (TariffZone) obj;
            return Intrinsics.areEqual(this.typename, tariffZone.typename) && Intrinsics.areEqual(this.tariffZoneFragment, tariffZone.tariffZoneFragment);
        }

        @Override
        public int hashCode() {
            return (this.typename.hashCode() * 31) + this.tariffZoneFragment.hashCode();
        }

        @Override
        public String toString() {
            return "TariffZone(__typename=" + this.typename + ", tariffZoneFragment=" + this.tariffZoneFragment + ')';
        }
    }
}
