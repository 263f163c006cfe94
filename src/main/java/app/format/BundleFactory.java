/*
 * Singleton helper that builds Bundles holding exactly one string entry.
 */
package app.format;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleFactory {
    public static final BundleFactory INSTANCE = new BundleFactory();

    private BundleFactory() {
    }

    public final Bundle singleKeyBundle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle bundle = new Bundle();
        // The argument becomes the key and the stored value is null, so the bundle records only
        // that the key is present.
        bundle.putString(value, null);
        return bundle;
    }

    public final Bundle keyValueBundle(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
