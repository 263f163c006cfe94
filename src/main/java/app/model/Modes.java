/*
 * Immutable value of four routing-mode choices (access, egress, direct and transport), each an
 * Apollo Optional so that an unset choice is an absent value rather than null. The constructor
 * refuses null arguments. equals compares the four fields in order and stops at the first
 * difference, and hashCode folds the same four fields, so equal instances always hash alike.
 */
package app.model;

import com.apollographql.apollo3.api.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class Modes {

    /**
     * None of these is null after construction, which hashCode and toString rely on.
     */
    private final Optional accessMode;
    private final Optional egressMode;
    private final Optional directMode;
    private final Optional transportModes;

    /**
     * A null argument makes checkNotNullParameter throw, naming that parameter, before any field
     * is assigned.
     */
    public Modes(Optional accessMode, Optional egressMode, Optional directMode, Optional transportModes) {
        Intrinsics.checkNotNullParameter(accessMode, "accessMode");
        Intrinsics.checkNotNullParameter(egressMode, "egressMode");
        Intrinsics.checkNotNullParameter(directMode, "directMode");
        Intrinsics.checkNotNullParameter(transportModes, "transportModes");
        this.accessMode = accessMode;
        this.egressMode = egressMode;
        this.directMode = directMode;
        this.transportModes = transportModes;
    }

    public final Optional getAccessMode() {
        return this.accessMode;
    }

    public final Optional getDirectMode() {
        return this.directMode;
    }

    public final Optional getEgressMode() {
        return this.egressMode;
    }

    public final Optional getTransportModes() {
        return this.transportModes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Modes)) {
            return false;
        } else {
            Modes modes = (Modes)other;
            if (!Intrinsics.areEqual(this.accessMode, modes.accessMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.egressMode, modes.egressMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.directMode, modes.directMode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.transportModes, modes.transportModes);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31: field hashes 1, 2, 3 and 4
        // give ((1*31+2)*31+3)*31+4 = 31810, and int overflow simply wraps.
        return ((this.accessMode.hashCode() * 31 + this.egressMode.hashCode()) * 31 + this.directMode.hashCode()) * 31 + this.transportModes.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Modes(accessMode=").append(this.accessMode).append(", egressMode=").append(this.egressMode).append(", directMode=").append(this.directMode).append(", transportModes=").append(this.transportModes).append(")");
        return builder.toString();
    }
}
