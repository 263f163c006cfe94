/*
 * Pairs a name with a version that can be given either as an int code or as a long number, and
 * writes both to a parcel. Equality, hash and string form all use the name and the version
 * resolved by getVersion. As a result, an int code of 5 and a long number of 5 with the same name
 * compare equal.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.Objects;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public class VersionedName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionedName> CREATOR = new VersionedNameCreator();
    private final String name;
    private final int versionCode;
    private final long versionNumber;

    public VersionedName(String name, int versionCode, long versionNumber) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionNumber = versionNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VersionedName)) {
            return false;
        }
        VersionedName versionedName = (VersionedName) obj;
        // Names match when both are equal or both are null, and only then is the resolved version
        // compared.
        if ((getName() != null && getName().equals(versionedName.getName())) || (getName() == null && versionedName.getName() == null)) {
            if (getVersion() == versionedName.getVersion()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    // A version number of -1 means only the int version code was given.
    public long getVersion() {
        long versionNumber = this.versionNumber;
        if (versionNumber == -1) {
            return this.versionCode;
        }
        return versionNumber;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getName(), Long.valueOf(getVersion()));
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", Long.valueOf(getVersion()));
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, this.versionCode);
        // The resolved version is written here, not the raw long. A name built from only an int
        // code therefore writes that code in field 3 as well as in field 2.
        SafeParcelWriter.writeLong(parcel, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public VersionedName(String name, long versionNumber) {
        this.name = name;
        this.versionNumber = versionNumber;
        // This constructor marks the int code as unused with -1, and getVersion reads it only if
        // versionNumber is also -1.
        this.versionCode = -1;
    }
}
