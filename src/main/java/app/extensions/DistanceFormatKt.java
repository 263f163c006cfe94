/*
 * Formats a distance in metres as a short string with a metre or kilometre unit suffix.
 */
package app.extensions;

import android.content.Context;

import java.text.DecimalFormat;

import no.calvadex.ostfoldkollektivtrafikk.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class DistanceFormatKt {
    public static final String formatDistance(long distance, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Values under 1000, negatives included, keep the raw whole number: 850 gives "850" plus
        // the metre suffix.
        if (distance < 1000) {
            return distance + context.getString(R.string.meters_short);
        }
        try {
            // At most one decimal and no trailing zero: 1500 gives "1.5" and 2000 gives "2" before
            // the kilometre suffix.
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            decimalFormat.setDecimalSeparatorAlwaysShown(false);
            return decimalFormat.format(Float.valueOf(distance / 1000.0f)) + context.getString(R.string.kilometers_short);
        } catch (Throwable unused) {
            // Falls back to the plain number with no unit if formatting or the resource lookup
            // throws.
            return String.valueOf(distance);
        }
    }
}
