/*
 * Collects small helpers for the app's screens: theme colors as drawables, location permission
 * checks, converting a Location to a map LatLng, opening the system app settings, and list
 * transforms. markSavedPlaces inserts saved-place rows into search results, and filterSituations
 * narrows service situations to those valid for a time window, with duplicates removed by the key
 * from SituationNumberMapper. The $default overload turns mask bits 1 and 2 into null dates, which
 * filterSituations then replaces with the current time.
 */
package app.format;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.places.MyPlaceDefinedItem;

import com.google.android.gms.maps.model.LatLng;
import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.MyPlace;
import no.calvadex.reise.model.entur.Place;
import no.calvadex.reise.model.entur.Situation;
import no.calvadex.reise.util.adapter.PlaceAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import search.adapter.ListItem;
import search.place.PlaceItem;

public abstract class ExtensionsKt {
    public static final ColorDrawable backgroundColorDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object outValue = new TypedValue();
        ((TypedValue)outValue).data = ContextCompat.getColor(context, R.color.white_background);
        return new ColorDrawable(((TypedValue)outValue).data);
    }

    public static final ColorDrawable accentColorDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object outValue = new TypedValue();
        // resolveRefs is true, so an accent attribute pointing at a color resource yields the
        // color itself; if the theme lacks the attribute, data stays 0, a fully transparent color.
        context.getTheme().resolveAttribute(R.attr.colorAccent, (TypedValue)outValue, true);
        return new ColorDrawable(((TypedValue)outValue).data);
    }

    public static final LatLng toLatLng(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Fine and coarse location must both be granted; either one alone gives false.
     */
    public static final boolean hasLocationPermissions(RxPermissions permissions) {
        Intrinsics.checkNotNullParameter(permissions, "<this>");
        boolean granted;
        if (permissions.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            if (permissions.isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
                granted = true;
                return granted;
            }
        }

        granted = false;
        return granted;
    }

    /**
     * Returns a new list with every input item in order, and after each PlaceItem whose place
     * equals some saved place's place, a MyPlaceDefinedItem for the first such saved place. A null
     * myPlaces, a null place or a non-place row leaves that item alone. Example: [A, B] with only
     * B saved gives [A, B, MyPlaceDefinedItem(B)].
     */
    public static final List markSavedPlaces(List items, List myPlaces, PlaceAdapter.PlacesType type) {
        Intrinsics.checkNotNullParameter(items, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        List result = new ArrayList();
        Iterator iterator = items.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            // Guards the running index against int overflow, as Kotlin's indexed iteration does.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ListItem listItem = (ListItem) element;
            Boolean added = null;
            PlaceItem placeItem = listItem instanceof PlaceItem ? (PlaceItem) listItem : null;
            if (placeItem != null) {
                Place place = placeItem.getPlace();
                if (place != null) {
                    if (myPlaces != null) {
                        // First saved place that matches this place
                        Iterator myPlaceIterator = myPlaces.iterator();
                        Object match;
                        do {
                            if (!myPlaceIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = myPlaceIterator.next();
                        } while (!Intrinsics.areEqual(((MyPlace) match).getPlace(), place));

                        MyPlace myPlace = (MyPlace) match;
                        if (myPlace != null) {
                            result.add(items.get(index));
                            added = result.add(new MyPlaceDefinedItem(myPlace, type));
                        }
                    }

                    // added is non-null only when the item and its saved-place row were both
                    // appended; otherwise the item alone is appended once.
                    if (added != null) {
                        added.booleanValue();
                    } else {
                        result.add(items.get(index));
                    }
                } else {
                    result.add(items.get(index));
                }
            } else {
                result.add(items.get(index));
            }

            index = nextIndex;
        }

        return result;
    }

    /**
     * True if the system would show a rationale for either fine or coarse location.
     */
    public static final boolean getShouldShowLocationPermissionRationale(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        boolean result;
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public static final int getInt(boolean value) {
        return value ? 1 : 0;
    }

    public static final boolean getBoolean(int value) {
        return value != 0;
    }

    /**
     * Lets callers treat an empty list the same as an absent one.
     */
    public static final List nullIfEmpty(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.isEmpty() ? null : list;
    }

    public static final String getAccessibilityText(DateTime time) {
        Intrinsics.checkNotNullParameter(time, "<this>");
        // Prints ISO 8601 without milliseconds, keeping the time's own zone offset.
        String text = ISODateTimeFormat.dateTimeNoMillis().print(time);
        Intrinsics.checkNotNullExpressionValue(text, "dateTimeNoMillis()\n    .print(this)");
        return text;
    }

    public static List filterSituations$default(List list, DateTime fromDate, DateTime toDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fromDate = null;
        }

        if ((mask & 2) != 0) {
            toDate = null;
        }

        return filterSituations(list, fromDate, toDate);
    }

    public static final void openAppSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Opens the system details screen for this app's package, where the user can change its
        // permissions.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Of several valid situations sharing a situation number, distinctBy keeps only the first in
     * list order.
     */
    public static final List filterSituations(final List list, final DateTime fromDate, final DateTime toDate) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Missing bounds default to the real current time, not Clock.now(), so a Clock override
        // does not affect this filter.
        DateTime from = fromDate == null ? DateTime.now() : fromDate;
        DateTime to = toDate == null ? DateTime.now() : toDate;

        // Kotlin predicate object: filter calls invoke, which casts and delegates to isValid.
        final class ValidityFilter extends Lambda implements Function1 {
            ValidityFilter() {
                super(1);
            }

            public final Boolean isValid(Situation situation) {
                Intrinsics.checkNotNullParameter(situation, "it");
                // A situation passes when from is no earlier than two hours before its start and
                // to is no later than its end. Example: start 10:00, end 14:00 and both bounds
                // 09:00 passes, since 09:00 is after 08:00; a from of 07:30 fails.
                return from.compareTo(situation.getValidityPeriod().getStartTime().minusHours(2)) >= 0
                        && to.compareTo(situation.getValidityPeriod().getEndTime()) <= 0;
            }

            @Override
            public Object invoke(Object o) {
                return isValid((Situation) o);
            }
        }

        // Keep valid situations, one per situation number
        return SequencesKt.toList(SequencesKt.distinctBy(
                SequencesKt.filter(CollectionsKt.asSequence(list), new ValidityFilter()),
                SituationNumberMapper.INSTANCE));
    }
}
