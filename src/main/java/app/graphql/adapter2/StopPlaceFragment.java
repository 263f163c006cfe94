/*
 * Immutable value type for a stop place as parsed by StopPlaceFragmentAdapter. It has a required
 * id, name and tariffZones, plus an optional description, coordinates, transport modes and parent.
 * Two nested value types hold a tariff zone entry (__typename with a TariffZoneFragment) and the
 * parent's id. All three classes define equals, hashCode and toString over every field, so
 * instances compare by content. The constructors enforce the non-null fields with
 * checkNotNullParameter, and the hashCode methods rely on that by calling hashCode on those fields
 * without a null check.
 */
package app.graphql.adapter2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.reise.graphql.fragment.TariffZoneFragment;

public final class StopPlaceFragment {

    private final String description;

    private final String id;

    /**
     * Boxed Double, so a missing coordinate can be null rather than 0.0.
     */
    private final Double latitude;

    private final Double longitude;

    private final String name;

    private final Parent parent;

    /**
     * Required list whose elements may themselves be null, because the adapter reads each one
     * through a nullable wrapper.
     */
    private final List<TariffZone> tariffZones;

    /**
     * Raw List that may be null; its elements come from TransportModeAdapter and may also be null.
     */
    private final List transportMode;

    /**
     * One tariffZones entry: the object's __typename together with the tariff zone fields parsed
     * as a fragment from the same JSON object.
     */
    public static final class TariffZone {

        private final TariffZoneFragment tariffZoneFragment;

        private final String typename;

        public TariffZone(String __typename, TariffZoneFragment tariffZoneFragment) {
            Intrinsics.checkNotNullParameter(__typename, "__typename");
            Intrinsics.checkNotNullParameter(tariffZoneFragment, "tariffZoneFragment");
            this.typename = __typename;
            this.tariffZoneFragment = tariffZoneFragment;
        }

        public final TariffZoneFragment getTariffZoneFragment() {
            return this.tariffZoneFragment;
        }

        public final String getTypename() {
            return this.typename;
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
            // Kotlin's areEqual treats two nulls as equal and otherwise uses equals.
            return Intrinsics.areEqual(this.typename, tariffZone.typename) && Intrinsics.areEqual(this.tariffZoneFragment, tariffZone.tariffZoneFragment);
        }

        @Override
        public int hashCode() {
            // Combines the two hashes with the usual 31 multiplier; both fields are non-null
            // because of the constructor checks.
            return (this.typename.hashCode() * 31) + this.tariffZoneFragment.hashCode();
        }

        @Override
        public String toString() {
            return "TariffZone(__typename=" + this.typename + ", tariffZoneFragment=" + this.tariffZoneFragment + ")";
        }
    }

    /**
     * Only id, name and tariffZones are checked, so null for any of them throws, while the other
     * five parameters accept null.
     */
    public StopPlaceFragment(String id, String name, String description, Double latitude, Double longitude, List transportMode, List<TariffZone> tariffZones, Parent parent) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tariffZones, "tariffZones");
        this.id = id;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.transportMode = transportMode;
        this.tariffZones = tariffZones;
        this.parent = parent;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final Parent getParent() {
        return this.parent;
    }

    public final List<TariffZone> getTariffZones() {
        return this.tariffZones;
    }

    public final List getTransportMode() {
        return this.transportMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopPlaceFragment)) {
            return false;
        }
        StopPlaceFragment stopPlaceFragment = (StopPlaceFragment) obj;
        // Compares all eight fields; two lists are equal when they hold equal elements in the same
        // order.
        return Intrinsics.areEqual(this.id, stopPlaceFragment.id) && Intrinsics.areEqual(this.name, stopPlaceFragment.name) && Intrinsics.areEqual(this.description, stopPlaceFragment.description) && Intrinsics.areEqual(this.latitude, stopPlaceFragment.latitude) && Intrinsics.areEqual(this.longitude, stopPlaceFragment.longitude) && Intrinsics.areEqual(this.transportMode, stopPlaceFragment.transportMode) && Intrinsics.areEqual(this.tariffZones, stopPlaceFragment.tariffZones) && Intrinsics.areEqual(this.parent, stopPlaceFragment.parent);
    }

    @Override
    public int hashCode() {
        // Folds each field into a running value as hash * 31 + fieldHash, using 0 for a null
        // optional field. Example: with all five optional fields null, the result is
        // ((id.hashCode()*31 + name.hashCode())*31^5 + tariffZones.hashCode())*31, wrapping on int
        // overflow.
        int nameHash = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        String description = this.description;
        int descriptionHash = (nameHash + (description == null ? 0 : description.hashCode())) * 31;
        Double latitude = this.latitude;
        int latitudeHash = (descriptionHash + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int longitudeHash = (latitudeHash + (longitude == null ? 0 : longitude.hashCode())) * 31;
        List transportMode = this.transportMode;
        int tariffZonesHash = (((longitudeHash + (transportMode == null ? 0 : transportMode.hashCode())) * 31) + this.tariffZones.hashCode()) * 31;
        Parent parent = this.parent;
        return tariffZonesHash + (parent != null ? parent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StopPlaceFragment(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", transportMode=" + this.transportMode + ", tariffZones=" + this.tariffZones + ", parent=" + this.parent + ")";
    }

    /**
     * Parent reference of a stop place, identified only by its non-null id; two Parents are equal
     * exactly when their ids are equal.
     */
    public static final class Parent {

        private final String id;

        public Parent(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Parent) && Intrinsics.areEqual(this.id, ((Parent) obj).id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return "Parent(id=" + this.id + ")";
        }
    }
}
