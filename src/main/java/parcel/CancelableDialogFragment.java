/*
 * Wraps a ready-made Dialog in a fragment so the fragment manager can show it, and forwards
 * cancellation to an optional listener. newInstance clears the dialog's own cancel and dismiss
 * listeners and stores the dialog, and onCreateDialog then returns it. If no dialog was set,
 * onCreateDialog turns off dialog display and creates a blank alert dialog once, reusing it on
 * later calls.
 */
package parcel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {
    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;
    private Dialog defaultDialog = null;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener2 = this.cancelListener;
        if (cancelListener2 != null) {
            cancelListener2.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            // Without a supplied dialog the fragment shows nothing, and the placeholder only meets
            // the non-null return.
            setShowsDialog(false);
            Dialog dialog3 = this.defaultDialog;
            if (dialog3 != null) {
                dialog2 = dialog3;
            } else {
                dialog2 = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getActivity())).create();
                this.defaultDialog = dialog2;
            }
        }
        return dialog2;
    }

    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        CancelableDialogFragment cancelableDialogFragment = new CancelableDialogFragment();
        Dialog dialog2 = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // The dialog's own listeners are cleared so that cancel events arrive through the
        // fragment's onCancel and the stored listener instead.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        cancelableDialogFragment.dialog = dialog2;
        if (onCancelListener != null) {
            cancelableDialogFragment.cancelListener = onCancelListener;
        }
        return cancelableDialogFragment;
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
