/*
 * Picks a string resource for a stop that serves one side only, either alighting only or boarding
 * only.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.EstimatedCall;

public abstract class BoardingStatusKt {
    public static final Integer getBoardingStatusRes(EstimatedCall estimatedCall) {
        Intrinsics.checkNotNullParameter(estimatedCall, "<this>");
        if (estimatedCall.getForAlighting() && !estimatedCall.getForBoarding()) {
            return Integer.valueOf(R.string.alighting_only);
        }
        if (estimatedCall.getForBoarding() && !estimatedCall.getForAlighting()) {
            return Integer.valueOf(R.string.boarding_only);
        }
        // Both flags true or both flags false give null, meaning no status; for example, boarding
        // true with alighting false gives boarding_only.
        return null;
    }
}
