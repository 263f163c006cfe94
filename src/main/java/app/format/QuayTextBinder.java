/*
 * Fills the text views that label a quay: an optional description line, an optional tariff zone
 * line, and either a platform or track label or a circle badge holding the public code. The one
 * binding method reads the Quay model and sets text and visibility on the views it is given. It
 * returns whether a platform or circle label ended up visible. The $default variant lets callers
 * leave out the two optional views through a bit mask. The object keeps no state.
 */
package app.format;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.extensions.QuayPublicCodeKt;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.Quay;

public final class QuayTextBinder {
    public static final QuayTextBinder INSTANCE = new QuayTextBinder();

    // Bits 16 and 32 of the mask leave the optional description and tariff zone views unset.
    public static boolean bindQuayLabels$default(QuayTextBinder quayTextBinder, Quay quay, boolean showPlatform, TextView platformTextView, TextView circleTextView, TextView descriptionTextView, TextView tariffZoneTextView, int mask, Object marker) {
        if ((mask & 16) != 0) {
            descriptionTextView = null;
        }
        if ((mask & 32) != 0) {
            tariffZoneTextView = null;
        }
        return quayTextBinder.bindQuayLabels(quay, showPlatform, platformTextView, circleTextView, descriptionTextView, tariffZoneTextView);
    }

    /**
     * Returns false only in the final branch, when showPlatform is false, after hiding both the
     * platform and circle views. Every other path leaves at least one of them visible and returns
     * true. A null public code is treated as empty text.
     */
    public static boolean bindQuayLabels(Quay quay, boolean showPlatform, TextView platformTextView, TextView circleTextView, TextView descriptionTextView, TextView tariffZoneTextView) {
        Intrinsics.checkNotNullParameter(quay, "quay");
        Intrinsics.checkNotNullParameter(platformTextView, "platformTextView");
        Intrinsics.checkNotNullParameter(circleTextView, "circleTextView");
        String publicCode = quay.getPublicCode();
        if (publicCode == null) {
            publicCode = "";
        }
        // Resource strings are resolved through the platform view's context.
        Context context = platformTextView.getContext();
        String description = quay.getDescription();
        // A null or blank description hides the view. Otherwise it is
        // shown with the text. A null descriptionTextView is skipped on both paths.
        if (description == null || StringsKt.isBlank(description)) {
            if (descriptionTextView != null) {
                descriptionTextView.setVisibility(View.GONE);
            }
        } else {
            if (descriptionTextView != null) {
                descriptionTextView.setText(quay.getDescription());
            }
            if (descriptionTextView != null) {
                descriptionTextView.setVisibility(View.VISIBLE);
            }
        }
        Collection tariffZones = quay.getTariffZones();
        // Tariff zone text is shown only when the quay lists tariff zones and getRuterTariffZone
        // is non-null. When zones exist but that value is null, the view's text and visibility are
        // left untouched.
        if (!(tariffZones == null || tariffZones.isEmpty())) {
            String ruterTariffZone = quay.getRuterTariffZone();
            if (ruterTariffZone != null) {
                if (tariffZoneTextView != null) {
                    // tariff_zone is a format string that takes the zone value as its one
                    // argument.
                    tariffZoneTextView.setText(context.getString(R.string.tariff_zone, ruterTariffZone));
                }
                if (tariffZoneTextView != null) {
                    tariffZoneTextView.setVisibility(View.VISIBLE);
                }
            }
        } else if (tariffZoneTextView != null) {
            tariffZoneTextView.setVisibility(View.GONE);
        }
        // Branch order sets the priority. Yellow-puck quays and quays with alphabetic public codes
        // both show the code in the circle, with empty_platform_text beside it. Rail or metro
        // quays get a track label. Any other quay gets a platform label, or nothing.
        if (quay.shouldBeShownWithYellowPuck()) {
            platformTextView.setText(context.getString(R.string.empty_platform_text));
            platformTextView.setVisibility(View.VISIBLE);
            circleTextView.setText(publicCode);
            circleTextView.setVisibility(View.VISIBLE);
        } else if (QuayPublicCodeKt.hasAlphabeticPublicCode(quay)) {
            platformTextView.setText(context.getString(R.string.empty_platform_text));
            platformTextView.setVisibility(View.VISIBLE);
            circleTextView.setText(publicCode);
            circleTextView.setVisibility(View.VISIBLE);
        } else if (quay.isRailOrMetro()) {
            // The track text is set and platformTextView is made visible on this path.
            platformTextView.setText(context.getString(R.string.track, publicCode));
            platformTextView.setVisibility(View.VISIBLE);
            circleTextView.setVisibility(View.GONE);
        } else {
            if (!showPlatform) {
                platformTextView.setVisibility(View.GONE);
                circleTextView.setVisibility(View.GONE);
                return false;
            }
            // The platform format string receives the public code, which is empty when the quay
            // has none.
            platformTextView.setText(context.getString(R.string.platform, publicCode));
            platformTextView.setVisibility(View.VISIBLE);
            circleTextView.setVisibility(View.GONE);
        }
        return true;
    }

    private QuayTextBinder() {
    }
}
