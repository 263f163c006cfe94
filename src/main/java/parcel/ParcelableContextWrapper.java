/*
 * Carries a name, four flags and a Context through a parcel. The Context travels as a binder
 * wrapper and is unwrapped again in the constructor, which the creator calls after reading the
 * fields. Fields are numbered 1 to 6, and these are the same ids the creator reads.
 */
package parcel;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ParcelableContextWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableContextWrapper> CREATOR = new ParcelableContextWrapperCreator();
    private final Context context;
    private final boolean firstFlag;
    private final boolean fourthFlag;
    private final String name;
    private final boolean secondFlag;
    private final boolean thirdFlag;

    ParcelableContextWrapper(String name, boolean firstFlag, boolean secondFlag, IBinder iBinder, boolean thirdFlag, boolean fourthFlag) {
        this.name = name;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        // The binder is turned back into its wrapper interface and unwrapped to the Context. This
        // relies on the binder being the ObjectWrapper that writeToParcel produced.
        this.context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(iBinder));
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        // The Context is wrapped as a binder because a parcel cannot carry it directly.
        SafeParcelWriter.writeIBinder(parcel, 4, (IBinder) ObjectWrapper.wrap(this.context), false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.thirdFlag);
        SafeParcelWriter.writeBoolean(parcel, 6, this.fourthFlag);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
