/*
 * Tests whether a quay's public code is made up of letters only.
 */
package app.extensions;

import no.calvadex.reise.model.entur.Quay;

import kotlin.jvm.internal.Intrinsics;

public abstract class QuayPublicCodeKt {
    // True when the public code is non-empty and consists of letters only
    public static final boolean hasAlphabeticPublicCode(Quay quay) {
        Intrinsics.checkNotNullParameter(quay, "<this>");
        String publicCode = quay.getPublicCode();
        // A missing code is treated as empty, which then falls through to false.
        if (publicCode == null) {
            publicCode = "";
        }
        if (publicCode.length() > 0) {
            // One non-letter anywhere rejects the code: "A" and "AB" pass, while "A1" and "1"
            // fail. Character.isLetter also accepts letters outside A to Z, such as "Ø".
            for (int i = 0; i < publicCode.length(); i++) {
                if (!Character.isLetter(publicCode.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
