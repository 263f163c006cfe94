// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: answers
// from Android's own permission state. Written from the app's callers (isGranted, request).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits once, at subscription, whether every permission is granted. Those that are not are
     * asked for through Android (the answer reaches the host's onRequestPermissionsResult).
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= isGranted(permission);
            }
            if (!granted) {
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                } else {
                    fragment.requestPermissions(permissions, REQUEST_CODE);
                }
            }
            return granted;
        });
    }
}
