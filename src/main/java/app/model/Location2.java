/*
 * Immutable value holding a location's name, place and coordinates, each wrapped in an Apollo
 * Optional so that a missing value is an object rather than null. Because the constructor rejects
 * null, equals, hashCode and toString use all three fields without null checks, and equality and
 * hash both go field by field in declaration order.
 */
package app.model;

import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class Location2 {

    /**
     * Name of the location.
     */
    private final Optional name;
    /**
     * Place of the location.
     */
    private final Optional place;
    /**
     * Coordinates of the location.
     */
    private final Optional coordinates;

    /**
     * Kotlin's checkNotNullParameter throws with the parameter name if any argument is null; pass
     * an absent Optional instead.
     */
    public Location2(Optional name, Optional place, Optional coordinates) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.name = name;
        this.place = place;
        this.coordinates = coordinates;
    }

	public final Optional getCoordinates() {
		return this.coordinates;
	}

	public final Optional getName() {
		return this.name;
	}

	public final Optional getPlace() {
		return this.place;
	}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Location2)) {
            return false;
        } else {
            Location2 location = (Location2)other;
            if (!Intrinsics.areEqual(this.name, location.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.place, location.place)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.coordinates, location.coordinates);
            }
        }
    }

    @Override
    public int hashCode() {
        // Mixes the fields with multiplier 31, consistent with equals: field hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026.
        return ((this.name.hashCode() * 31 + this.place.hashCode()) * 31 + this.coordinates.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Location(name=").append(this.name).append(", place=").append(this.place).append(", coordinates=").append(this.coordinates).append(")");
        return builder.toString();
    }
}
