/*
 * Holds a departure list together with the index of the base departure inside it. Equality uses
 * both fields: two Pathways are equal when their lists are equal element by element and their
 * indexes match, and hashCode combines the same two values.
 */
package pathway;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Pathway {
    private final List list;
    /**
     * Stored as given; the constructor does not check it against the list size.
     */
    private final int positionOfBaseDeparture;

    public Pathway(List list, int positionOfBaseDeparture) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.positionOfBaseDeparture = positionOfBaseDeparture;
    }

    /**
     * Returns the stored list itself, so changing it also changes this Pathway's equality and hash
     * code.
     */
    public final List<Object> getList() {
        return this.list;
    }

    public final int getPositionOfBaseDeparture() {
        return this.positionOfBaseDeparture;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Pathway) {
                Pathway pathway = (Pathway)other;
                if (Intrinsics.areEqual(this.list, pathway.list)) {
                    if (this.positionOfBaseDeparture == pathway.positionOfBaseDeparture) {
                        return true;
                    }

                    return false;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: a list hash of 7 and index 2 give 7 * 31 + 2 = 219; int overflow simply wraps
        // around.
        return this.list.hashCode() * 31 + this.positionOfBaseDeparture;
    }

    @Override
    public String toString() {
        return "Pathway(list=" + this.list + ", positionOfBaseDeparture=" + this.positionOfBaseDeparture + ")";
    }
}
