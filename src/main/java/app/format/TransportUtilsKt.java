/*
 * Stateless display helpers for a transit app. They cover text linking, 12/24-hour clock
 * conversion, speed figures, situation icons, localized text, relative-time phrases and quay
 * ordering. Most stand alone. The private extractPublicCodes feeds hasSingleQuayCode, and
 * compareQuays backs sortQuaysByCode. isNonNumeric and the package's two quay function objects
 * drive the split in sortQuays. The only field is the fixed transportModes list, which
 * getTransportModes hands out as the same instance on every call.
 */
package app.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.anko.DimensionsKt;
import app.extensions.ViewExtKt;
import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.MainApplication;
import no.calvadex.reise.graphql.type.Mode;
import no.calvadex.reise.graphql.type.TransportMode;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Multilingual;
import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.Situation;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;

public abstract class TransportUtilsKt {
   /**
    * Built once when the class loads, in the order bus, tram, metro, water, rail.
    */
   private static final List transportModes = CollectionsKt.listOf(new TransportMode[]{TransportMode.bus, TransportMode.tram, TransportMode.metro, TransportMode.water, TransportMode.rail});

   public static final void addLinks(TextView textView, Pattern patternToMatch, String link) {
      Intrinsics.checkNotNullParameter(textView, "textView");
      Intrinsics.checkNotNullParameter(patternToMatch, "patternToMatch");
      Intrinsics.checkNotNullParameter(link, "link");
      // With a null scheme and no match filter, every match of the pattern becomes a link, and the
      // transform filter turns every match into the same link string.
      Linkify.addLinks(textView, patternToMatch, null, null, (matcher, url) -> linkTarget(link, matcher, url));
   }

   /**
    * Ignores both the matched text and its URL, so all matches point to one target.
    */
   private static final String linkTarget(String link, Matcher matcher, String url) {
      Intrinsics.checkNotNullParameter(link, "$link");
      return link;
   }

   /**
    * An empty list or a blank reference code gives false. A call whose
    * quay or code is missing counts as "", so one such call among coded calls also gives false.
    */
   public static final boolean hasSingleQuayCode(List calls) {
      Intrinsics.checkNotNullParameter(calls, "<this>");
      List quayCodes = extractPublicCodes(calls);
      if (quayCodes.isEmpty() || StringsKt.isBlank((CharSequence) CollectionsKt.first(quayCodes))) {
         return false;
      }

      // Every remaining code has to match the reference code
      List otherCodes = quayCodes.subList(1, quayCodes.size());
      // Example: codes [A, A, B] stop at B and give false, [A, A] gives true, and a single call
      // coded A gives true because the sublist is empty.
      for (Object code : otherCodes) {
         if (!Intrinsics.areEqual((String) code, CollectionsKt.first(quayCodes))) {
            return false;
         }
      }

      return true;
   }

   /**
    * Maps a 12-hour value to 0..23: 12 with isPm false becomes 0, and 1..11 with isPm true gain 12
    * (3 PM gives 15); 12 PM and out-of-range hours pass through unchanged.
    */
   public static final int to24Hour(boolean isPm, int hourOfDay) {
      if (!isPm && hourOfDay == 12) {
         hourOfDay = 0;
      } else if (isPm && 1 <= hourOfDay && hourOfDay < 12) {
         hourOfDay += 12;
      }

      return hourOfDay;
   }

   /**
    * Reverse of to24Hour for the hour alone: 13..23 lose 12 (15 gives 3), 0 becomes 12, and 1..12
    * or out-of-range values pass through; no AM/PM flag is returned.
    */
   public static final int to12Hour(int hourOfDay) {
      int result;
      if (13 <= hourOfDay && hourOfDay < 24) {
         result = hourOfDay - 12;
      } else {
         result = hourOfDay;
         if (hourOfDay == 0) {
            result = 12;
         }
      }

      return result;
   }

   /**
    * A Long binds to Joda's Object constructor, which reads a null argument as the current time.
    */
   public static final DateTime toDateTime(Long millis) {
      return new DateTime(millis);
   }

   /**
    * Type 0 gives 7.0, type 1 gives 4.0, and any other value, negative ones included, gives 1.2.
    */
   public static final double speedFactor(int transportationType) {
      double factor;
      switch (transportationType) {
         case 0:
            factor = 7.0;
            break;
         case 1:
            factor = 4.0;
            break;
         default:
            factor = 1.2;
      }

      return factor;
   }

   public static final double toMetersPerSecond(int value) {
      // Adds 30, divides by 10, then divides by 3.6, the km/h-to-m/s factor; example: 50 gives 80
      // / 10 = 8.0, then about 2.22.
      return (double)(value + 30) / 10.0 / 3.6;
   }

   private static final List extractPublicCodes(List calls) {
      // Capacity is the input size when the input is a Collection, otherwise 10.
      ArrayList publicCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(calls, 10));

      for (Object item : calls) {
         Quay quay = ((EstimatedCall) item).getQuay();
         String publicCode;
         if (quay == null || (publicCode = quay.getPublicCode()) == null) {
            publicCode = "";
         }

         publicCodes.add(publicCode);
      }

      return publicCodes;
   }

   public static final List getTransportModes() {
      return transportModes;
   }

   /**
    * The remark icon is drawn whenever hasSituation is false, even when hasRemark is false too.
    * Both flags set gives the situation icon followed by the remark icon, and only hasSituation
    * gives the situation icon alone.
    */
   public static final Bitmap createSituationIcon(Context context, boolean hasSituation, boolean hasRemark) {
      Intrinsics.checkNotNullParameter(context, "context");
      TransitIconsLayout layout = new TransitIconsLayout(context);
      if (hasSituation && hasRemark) {
         layout.setIcons(R.drawable.ic_situation_icon, R.drawable.ic_remark_icon_android, 0, 0);
      } else {
         if (!hasSituation) {
            layout.setIcons(R.drawable.ic_remark_icon_android, 0, 0, 0);
            return ViewExtKt.toBitmap$default(layout, 0, 0, 3, null);
         }

         layout.setIcons(R.drawable.ic_situation_icon, 0, 0, 0);
      }

      return ViewExtKt.toBitmap$default(layout, 0, 0, 3, null);
   }

   /**
    * Only the reference situation is used. Summary wins over description, and description over
    * detail. A list is skipped when it is empty or when the value of its reference entry fails the
    * not-blank check.
    */
   public static final String getSituationText(List situations) {
      Intrinsics.checkNotNullParameter(situations, "<this>");
      // No situations yields null, unlike pickText, which returns an empty string.
      if (situations.isEmpty()) {
         return null;
      }

      // Only this entry's lists are consulted. findTextWithCorrectLanguage then chooses among all
      // entries of the picked list, not just the one tested for blankness.
      Situation situation = (Situation) CollectionsKt.first(situations);
      if (!situation.getSummary().isEmpty()
            && !StringsKt.isBlank(((Multilingual) CollectionsKt.first(situation.getSummary())).getValue())) {
         return situation.findTextWithCorrectLanguage(situation.getSummary());
      }

      if (!situation.getDescription().isEmpty()
            && !StringsKt.isBlank(((Multilingual) CollectionsKt.first(situation.getDescription())).getValue())) {
         return situation.findTextWithCorrectLanguage(situation.getDescription());
      }

      // Detail gets no empty or blank check, so it is used whenever summary and description both
      // fail.
      return situation.findTextWithCorrectLanguage(situation.getDetail());
   }

   /**
    * Picks the coarsest nonzero unit, trying future days, hours and minutes first and then the
    * past ones. Joda truncates each count toward zero, so 1 day 23 hours ahead reads as one day.
    */
   public static final String formatRelativeTime(DateTime startTimeOfTravel, Context ctx) {
      Intrinsics.checkNotNullParameter(startTimeOfTravel, "startTimeOfTravel");
      Intrinsics.checkNotNullParameter(ctx, "context");
      // DateTime.now() is read three separate times, so the three counts can come from slightly
      // different instants.
      int daysBetween = Days.daysBetween(DateTime.now(), startTimeOfTravel).getDays();
      int hoursBetween = Hours.hoursBetween(DateTime.now(), startTimeOfTravel).getHours();
      int minutesBetween = Minutes.minutesBetween(DateTime.now(), startTimeOfTravel).getMinutes();
      String stringResult;
      if (daysBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_days, String.valueOf(daysBetween));
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026, daysBetween.toString())");
      } else if (daysBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_day);
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.in_one_day)");
      } else if (hoursBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_hours, String.valueOf(hoursBetween));
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026 hoursBetween.toString())");
      } else if (hoursBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_hour);
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.in_one_hour)");
      } else if (minutesBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_minutes, String.valueOf(minutesBetween));
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026inutesBetween.toString())");
      } else if (minutesBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_minute);
         Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.in_one_minute)");
      } else {
         // Reached when every forward count is at most 0; negating gives the past counts. Example:
         // 90 minutes ago gives days 0, hours -1, minutes -90, so hoursAgo 1 selects one_hour_ago.
         int daysAgo = daysBetween * -1;
         if (daysAgo > 1) {
            stringResult = ctx.getString(R.string.days_ago, String.valueOf(daysAgo));
            Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
         } else if (daysAgo == 1) {
            stringResult = ctx.getString(R.string.one_day_ago);
            Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.one_day_ago)");
         } else {
            int hoursAgo = hoursBetween * -1;
            if (hoursAgo > 1) {
               stringResult = ctx.getString(R.string.hours_ago, String.valueOf(hoursAgo));
               Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
            } else if (hoursAgo == 1) {
               stringResult = ctx.getString(R.string.one_hour_ago);
               Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.one_hour_ago)");
            } else {
               int minutesAgo = minutesBetween * -1;
               if (minutesAgo > 1) {
                  stringResult = ctx.getString(R.string.minutes_ago, String.valueOf(minutesAgo));
                  Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
               } else if (minutesAgo == 1) {
                  stringResult = ctx.getString(R.string.one_minute_ago);
                  Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.one_minute_ago)");
               } else {
                  // Anything under a full minute in either direction truncates all counts to 0 and
                  // lands here.
                  stringResult = ctx.getString(R.string.now);
                  Intrinsics.checkNotNullExpressionValue(stringResult, "context.getString(R.string.now)");
               }
            }
         }
      }

      return stringResult;
   }

   /**
    * With defaultNorwegian set, the first NO entry is tried before English. An entry that is found
    * but holds a null value falls through to the next step, and a null value on the first entry
    * gives an empty string.
    */
   public static final String pickText(List<no.calvadex.reise.model.reis3.Multilingual> multilinguals, boolean defaultNorwegian) {
      Intrinsics.checkNotNullParameter(multilinguals, "multilinguals");
      if (multilinguals.isEmpty()) {
         return "";
      }

      String stringResult;
      if (defaultNorwegian) {
         no.calvadex.reise.model.reis3.Multilingual norwegian = null;
         for (Object element : multilinguals) {
            // Language codes compare exactly and case-sensitively, so entries tagged "no" or "nb"
            // do not match.
            if (Intrinsics.areEqual(((no.calvadex.reise.model.reis3.Multilingual) element).getLang(), "NO")) {
               norwegian = (no.calvadex.reise.model.reis3.Multilingual) element;
               break;
            }
         }

         if (norwegian != null) {
            stringResult = norwegian.getValue();
            if (stringResult != null) {
               return stringResult;
            }
         }
      }

      // English is the fallback, then the reference entry of the list
      no.calvadex.reise.model.reis3.Multilingual english = null;
      for (Object element : multilinguals) {
         if (Intrinsics.areEqual(((no.calvadex.reise.model.reis3.Multilingual) element).getLang(), "EN")) {
            english = (no.calvadex.reise.model.reis3.Multilingual) element;
            break;
         }
      }

      if (english != null) {
         stringResult = english.getValue();
         if (stringResult != null) {
            return stringResult;
         }
      }

      stringResult = ((no.calvadex.reise.model.reis3.Multilingual) CollectionsKt.first(multilinguals)).getValue();
      if (stringResult == null) {
         return "";
      }

      return stringResult;
   }

   /**
    * This is a square test, not a radial one: both axis distances must be strictly under 5 dp
    * converted to pixels for the application's display. A point just inside the limit on both axes
    * counts, though its straight-line distance exceeds it.
    */
   public static final boolean isNear(float x, float y, float otherX, float otherY) {
      float distanceX = Math.abs(x - otherX);
      float distanceY = Math.abs(y - otherY);
      float threshold = DimensionsKt.dip(MainApplication.Companion.getApp(), 5);
      return distanceX < threshold && distanceY < threshold;
   }

   public static final boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Null, blank, or any text toIntOrNull rejects counts as non-numeric, including values beyond
    * int range such as "99999999999"; "-3" counts as numeric.
    */
   public static final boolean isNonNumeric(String value) {
      Integer number;
      if (value != null) {
         number = StringsKt.toIntOrNull(value);
      } else {
         number = null;
      }

      return number == null;
   }

   /**
    * Null inputs act as empty lists; the result is a new list with first's items followed by
    * list's.
    */
   public static final List concatLists(List first, List list) {
      List combined = CollectionsKt.toMutableList(first == null ? CollectionsKt.emptyList() : first);
      combined.addAll(CollectionsKt.toMutableList(list == null ? CollectionsKt.emptyList() : list));
      return CollectionsKt.toList(combined);
   }

   /**
    * Only bus, metro, rail and water have their own strings; every other mode value, unknown ones
    * included, gets the tram string.
    */
   public static final String getModeName(Context ctx, Mode mode) {
      Intrinsics.checkNotNullParameter(ctx, "context");
      Intrinsics.checkNotNullParameter(mode, "mode");
      String modeName;
      switch (mode.getValue()) {
         case "bus":
            modeName = ctx.getString(R.string.bus);
            Intrinsics.checkNotNullExpressionValue(modeName, "context.getString(R.string.bus)");
            break;
         case "metro":
            modeName = ctx.getString(R.string.metro);
            Intrinsics.checkNotNullExpressionValue(modeName, "context.getString(R.string.metro)");
            break;
         case "rail":
            modeName = ctx.getString(R.string.train);
            Intrinsics.checkNotNullExpressionValue(modeName, "context.getString(R.string.train)");
            break;
         case "water":
            modeName = ctx.getString(R.string.boat);
            Intrinsics.checkNotNullExpressionValue(modeName, "context.getString(R.string.boat)");
            break;
         default:
            modeName = ctx.getString(R.string.tram);
            Intrinsics.checkNotNullExpressionValue(modeName, "context.getString(R.string.tram)");
      }

      return modeName;
   }

   /**
    * Compares the whole default locale string, so only exact nb_NO, sv_SE or da_DK match; a
    * language-only form such as nb, or one with a script or variant, does not.
    */
   public static final boolean isScandinavianLocale() {
      String locale = Locale.getDefault().toString();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault().toString()");
      return Intrinsics.areEqual(locale, "nb_NO") || Intrinsics.areEqual(locale, "sv_SE") || Intrinsics.areEqual(locale, "da_DK");
   }

   /**
    * Drops quays with null or blank codes and keeps the first quay per code. Numeric codes then
    * come first, kept in input order, followed by non-numeric codes sorted as strings. Example:
    * codes [10, B, 2, A, 2] give [10, 2, A, B].
    */
   public static final List sortQuays(List quays) {
      Intrinsics.checkNotNullParameter(quays, "<this>");
      Sequence quaysWithCode = SequencesKt.distinctBy(SequencesKt.filterNot(CollectionsKt.asSequence(quays), QuayBlankCodeFilter.INSTANCE), QuayPublicCodeMapper.INSTANCE);
      ArrayList nonNumericQuays = new ArrayList<>();
      ArrayList numericQuays = new ArrayList<>();
      // The sequence is lazy, so filtering and deduplication run during this single pass.
      for (Iterator iterator = quaysWithCode.iterator(); iterator.hasNext();) {
         Object quay = iterator.next();
         if (isNonNumeric(((Quay) quay).getPublicCode())) {
            nonNumericQuays.add(quay);
            continue;
         }
         numericQuays.add(quay);
      }

      Pair partition = new Pair(nonNumericQuays, numericQuays);
      List nonNumeric = (List) partition.getFirst();
      // The numeric list, stored as the pair's second element, is placed first and is not sorted.
      return CollectionsKt.plus((List) partition.getSecond(), CollectionsKt.sortedWith(nonNumeric, new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((Quay) first).getPublicCode(), ((Quay) second).getPublicCode());
         }
      }));
   }

   public static final List sortQuaysByCode(List quays) {
      Intrinsics.checkNotNullParameter(quays, "<this>");
      // sortedWith is stable, so quays comparing equal keep their input order.
      return CollectionsKt.sortedWith(quays, (Comparator<Quay>) (first, second) -> compareQuays(first, second));
   }

   // Quays without a public code are ordered by quay id and placed after those with one
   private static final int compareQuays(Quay a, Quay b) {
      String publicCodeA = a.getPublicCode();
      if (publicCodeA == null || StringsKt.isBlank(publicCodeA)) {
         String publicCodeB = b.getPublicCode();
         if (publicCodeB == null || StringsKt.isBlank(publicCodeB)) {
            Integer idA = StringsKt.toIntOrNull(a.getQuayId());
            Integer idB = StringsKt.toIntOrNull(b.getQuayId());
            // Both ids numeric compare as numbers (9 before 10); otherwise both compare as
            // strings, where "10" sorts before "9".
            return idA != null && idB != null ? Intrinsics.compare(idA.intValue(), idB.intValue()) : a.getQuayId().compareTo(b.getQuayId());
         }
      }

      // Reached when at least one quay has a code. The starting value 1 covers a quay a without a
      // code against a quay b with one, placing a after b.
      int result = 1;
      String codeA = a.getPublicCode();
      if (codeA != null && !StringsKt.isBlank(codeA)) {
         String codeB = b.getPublicCode();
         if (codeB == null || StringsKt.isBlank(codeB)) {
            result = -1;
         } else {
            Integer numberA = StringsKt.toIntOrNull(a.getPublicCode());
            Integer numberB = StringsKt.toIntOrNull(b.getPublicCode());
            // Same rule as for ids: codes 2 and 10 compare numerically, but 2 against 2A compares
            // as strings.
            result = numberA != null && numberB != null ? Intrinsics.compare(numberA.intValue(), numberB.intValue())
                  : a.getPublicCode().compareTo(b.getPublicCode());
         }
      }

      return result;
   }
}
