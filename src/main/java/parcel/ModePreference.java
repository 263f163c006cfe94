/*
 * Holds an enabled flag, a label and two mode values, and writes them to a safe parcel under field
 * ids 1 to 4.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class ModePreference extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModePreference> CREATOR = new ModePreferenceCreator();
    private final boolean enabled;
    private final String label;
    private final int firstModeIndex;
    private final int secondModeIndex;

    ModePreference(boolean enabled, String label, int firstMode, int secondMode) {
        this.enabled = enabled;
        this.label = label;
        // Modes are kept as zero-based indexes: the converted value minus one is what gets stored
        // and written to the parcel.
        this.firstModeIndex = FirstModeConverter.convert(firstMode) - 1;
        this.secondModeIndex = SecondModeConverter.convert(secondMode) - 1;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getSecondMode() {
        return SecondModeConverter.convert(this.secondModeIndex);
    }

    public final int getFirstMode() {
        return FirstModeConverter.convert(this.firstModeIndex);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader reserves room for the object's length, which finishObjectHeader fills
        // in once every field is written. The field numbers here must match what the creator
        // reads.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.writeInt(parcel, 3, this.firstModeIndex);
        SafeParcelWriter.writeInt(parcel, 4, this.secondModeIndex);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
