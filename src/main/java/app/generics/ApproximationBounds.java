/*
 * An immutable pair of lower and upper values with value-based equality: two instances are equal
 * when both bounds are equal, and a null bound equals only null. getLowerBound and getUpperBound
 * return the same fields as getLower and getUpper. A null bound prints as "null" in toString.
 */
package app.generics;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {

    private final Object lower;
    private final Object upper;

    public ApproximationBounds(final Object lower, final Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final Object getLower() {
        return this.lower;
    }

    public final Object getUpper() {
        return this.upper;
    }

    public final Object getLowerBound() {
        return this.lower;
    }

    public final Object getUpperBound() {
        return this.upper;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ApproximationBounds)) return false;
        final ApproximationBounds rhs = (ApproximationBounds) other;
        if (!Intrinsics.areEqual(this.lower, rhs.lower)) return false;
        if (!Intrinsics.areEqual(this.upper, rhs.upper)) return false;
        return true;
    }

    public int hashCode() {
        int result = this.lower == null ? 0 : this.lower.hashCode();
        // A null bound hashes as 0. For example, a lower bound hashing to 1 and an upper bound
        // hashing to 2 give 31*1+2 = 33.
        result = 31 * result + (this.upper == null ? 0 : this.upper.hashCode());
        return result;
    }

    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
