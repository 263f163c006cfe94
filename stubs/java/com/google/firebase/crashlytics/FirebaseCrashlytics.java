// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): the real one needs an
// initialised FirebaseApp and its maker's servers to upload reports, neither of which is here.
// A log line goes to Android's log instead of the next crash report. Members: those the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
