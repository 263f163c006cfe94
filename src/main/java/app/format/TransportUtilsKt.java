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

import display.DimensionUtils;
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

/**
 * Shared helpers for transport modes, quay codes, clock hours, relative times and multilingual
 * text.
 */
public abstract class TransportUtilsKt {
   /**
    * Kept in the order bus, tram, metro, water, rail; callers get this same list instance.
    */
   private static final List transportModes = s6.r_2.l(new TransportMode[]{TransportMode.bus, TransportMode.tram, TransportMode.metro, TransportMode.water, TransportMode.rail});

   /**
    * Every match of the pattern becomes a link, and all matches point to the same target.
    */
   public static final void addLinks(TextView textView, Pattern patternToMatch, String link) {
      e7.m_2.f(textView, "textView");
      e7.m_2.f(patternToMatch, "patternToMatch");
      e7.m_2.f(link, "link");
      Linkify.addLinks(textView, patternToMatch, null, null, (matcher, url) -> linkTarget(link, matcher, url));
   }

   /**
    * Ignores the matched text and the proposed URL, so every match resolves to the fixed link.
    */
   private static final String linkTarget(String link, Matcher matcher, String url) {
      e7.m_2.f(link, "$link");
      return link;
   }

   /**
    * An empty list or a reference code that fails the w9.l_2.s check gives false. A call whose
    * quay or code is missing counts as "", so one such call among coded calls also gives false.
    */
   public static final boolean hasSingleQuayCode(List calls) {
      e7.m_2.f(calls, "<this>");
      List quayCodes = extractPublicCodes(calls);
      if (quayCodes.isEmpty() || w9.l_2.s((CharSequence) s6.r_2.W(quayCodes))) {
         return false;
      }

      // Every remaining code has to match the reference code
      List otherCodes = quayCodes.subList(1, quayCodes.size());
      for (Object code : otherCodes) {
         if (!e7.m_2.a((String) code, s6.r_2.W(quayCodes))) {
            return false;
         }
      }

      return true;
   }

   /**
    * Maps a 12-hour clock value to 0 to 23. For example, 12 AM becomes 0, 3 PM becomes 15, and 12
    * PM stays 12. Values outside 1 to 12 pass through unchanged.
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
    * Maps 0 to 23 onto the 12-hour clock. For example, 0 becomes 12, 13 becomes 1, and 12 stays
    * 12. Values from 1 to 11, and anything above 23, pass through unchanged.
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

   public static final DateTime toDateTime(Long millis) {
      return new DateTime(millis);
   }

   /**
    * Type 0 gives 7.0, type 1 gives 4.0, and every other value gives 1.2.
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

   /**
    * The value is offset by 30, divided by 10 to give km/h, then divided by 3.6 to give m/s. For
    * example, 70 becomes 10 km/h, which is about 2.78 m/s.
    */
   public static final double toMetersPerSecond(int value) {
      return (double)(value + 30) / 10.0 / 3.6;
   }

   /**
    * Produces exactly one entry per call, in call order, with "" standing in for a missing quay or
    * code.
    */
   private static final List extractPublicCodes(List calls) {
      ArrayList publicCodes = new ArrayList<>(s6.r_2.t(calls, 10));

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
    * Both flags draw the situation icon followed by the remark icon. Only hasSituation draws the
    * situation icon. Any case without hasSituation, including both flags false, draws the remark
    * icon.
    */
   public static final Bitmap createSituationIcon(Context context, boolean hasSituation, boolean hasRemark) {
      e7.m_2.f(context, "context");
      TransitIconsLayout layout = new TransitIconsLayout(context);
      if (hasSituation && hasRemark) {
         layout.setIcons(R.drawable.ic_situation_icon, R.drawable.ic_remark_icon_android, 0, 0);
      } else {
         if (!hasSituation) {
            layout.setIcons(R.drawable.ic_remark_icon_android, 0, 0, 0);
            return ViewExtKt.toBitmap(layout, 0, 0);
         }

         layout.setIcons(R.drawable.ic_situation_icon, 0, 0, 0);
      }

      return ViewExtKt.toBitmap(layout, 0, 0);
   }

   /**
    * Only the reference situation is used. Summary wins over description, and description over
    * detail. A list is skipped when it is empty or when the value of its reference entry fails the
    * w9.l_2.s check.
    */
   public static final String getSituationText(List situations) {
      e7.m_2.f(situations, "<this>");
      if (situations.isEmpty()) {
         return null;
      }

      Situation situation = (Situation) s6.r_2.W(situations);
      if (!situation.getSummary().isEmpty()
            && !w9.l_2.s(((Multilingual) s6.r_2.W(situation.getSummary())).getValue())) {
         return situation.findTextWithCorrectLanguage(situation.getSummary());
      }

      if (!situation.getDescription().isEmpty()
            && !w9.l_2.s(((Multilingual) s6.r_2.W(situation.getDescription())).getValue())) {
         return situation.findTextWithCorrectLanguage(situation.getDescription());
      }

      return situation.findTextWithCorrectLanguage(situation.getDetail());
   }

   /**
    * Counts are whole units, checked from days down to minutes. For example, 2 days 3 hours ahead
    * gives "in 2 days", and 90 minutes ahead gives "in one hour".
    */
   public static final String formatRelativeTime(DateTime startTimeOfTravel, Context ctx) {
      e7.m_2.f(startTimeOfTravel, "startTimeOfTravel");
      e7.m_2.f(ctx, "context");
      int daysBetween = Days.daysBetween(DateTime.now(), startTimeOfTravel).getDays();
      int hoursBetween = Hours.hoursBetween(DateTime.now(), startTimeOfTravel).getHours();
      int minutesBetween = Minutes.minutesBetween(DateTime.now(), startTimeOfTravel).getMinutes();
      String stringResult;
      if (daysBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_days, String.valueOf(daysBetween));
         e7.m_2.e(stringResult, "context.getString(R.stri\u2026, daysBetween.toString())");
      } else if (daysBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_day);
         e7.m_2.e(stringResult, "context.getString(R.string.in_one_day)");
      } else if (hoursBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_hours, String.valueOf(hoursBetween));
         e7.m_2.e(stringResult, "context.getString(R.stri\u2026 hoursBetween.toString())");
      } else if (hoursBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_hour);
         e7.m_2.e(stringResult, "context.getString(R.string.in_one_hour)");
      } else if (minutesBetween > 1) {
         stringResult = ctx.getString(R.string.in_n_minutes, String.valueOf(minutesBetween));
         e7.m_2.e(stringResult, "context.getString(R.stri\u2026inutesBetween.toString())");
      } else if (minutesBetween == 1) {
         stringResult = ctx.getString(R.string.in_one_minute);
         e7.m_2.e(stringResult, "context.getString(R.string.in_one_minute)");
      } else {
         // Negative counts mean the start time has passed; the same days, hours and minutes
         // cascade applies.
         int daysAgo = daysBetween * -1;
         if (daysAgo > 1) {
            stringResult = ctx.getString(R.string.days_ago, String.valueOf(daysAgo));
            e7.m_2.e(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
         } else if (daysAgo == 1) {
            stringResult = ctx.getString(R.string.one_day_ago);
            e7.m_2.e(stringResult, "context.getString(R.string.one_day_ago)");
         } else {
            int hoursAgo = hoursBetween * -1;
            if (hoursAgo > 1) {
               stringResult = ctx.getString(R.string.hours_ago, String.valueOf(hoursAgo));
               e7.m_2.e(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
            } else if (hoursAgo == 1) {
               stringResult = ctx.getString(R.string.one_hour_ago);
               e7.m_2.e(stringResult, "context.getString(R.string.one_hour_ago)");
            } else {
               int minutesAgo = minutesBetween * -1;
               if (minutesAgo > 1) {
                  stringResult = ctx.getString(R.string.minutes_ago, String.valueOf(minutesAgo));
                  e7.m_2.e(stringResult, "context.getString(R.stri\u2026Between * -1).toString())");
               } else if (minutesAgo == 1) {
                  stringResult = ctx.getString(R.string.one_minute_ago);
                  e7.m_2.e(stringResult, "context.getString(R.string.one_minute_ago)");
               } else {
                  // Reached when every count is 0, meaning less than one minute either way.
                  stringResult = ctx.getString(R.string.now);
                  e7.m_2.e(stringResult, "context.getString(R.string.now)");
               }
            }
         }
      }

      return stringResult;
   }

   /**
    * The lookup order is "NO" when defaultNorwegian is set, then "EN", then the reference entry.
    * Language codes are matched exactly. A matching entry with a null value falls through to the
    * next step. An empty list, or a null final value, gives "".
    */
   public static final String pickText(List multilinguals, boolean defaultNorwegian) {
      e7.m_2.f(multilinguals, "multilinguals");
      if (multilinguals.isEmpty()) {
         return "";
      }

      String stringResult;
      if (defaultNorwegian) {
         no.calvadex.reise.model.reis3.Multilingual norwegian = null;
         for (Object element : multilinguals) {
            if (e7.m_2.a(((no.calvadex.reise.model.reis3.Multilingual) element).getLang(), "NO")) {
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
         if (e7.m_2.a(((no.calvadex.reise.model.reis3.Multilingual) element).getLang(), "EN")) {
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

      stringResult = ((no.calvadex.reise.model.reis3.Multilingual) s6.r_2.W(multilinguals)).getValue();
      if (stringResult == null) {
         return "";
      }

      return stringResult;
   }

   /**
    * Both axes must be strictly under 5dp, so the test covers a square rather than a circle. A
    * point exactly 5dp away is not near.
    */
   public static final boolean isNear(float x, float y, float otherX, float otherY) {
      float distanceX = Math.abs(x - otherX);
      float distanceY = Math.abs(y - otherY);
      float threshold = DimensionUtils.dpToPx(MainApplication.Companion.getInstance(), 5);
      return distanceX < threshold && distanceY < threshold;
   }

   public static final boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * A null value counts as non-numeric.
    */
   public static final boolean isNonNumeric(String value) {
      Integer number;
      if (value != null) {
         number = w9.l_2.j(value);
      } else {
         number = null;
      }

      return number == null;
   }

   /**
    * A null argument is treated as empty; the elements of first come before those of list.
    */
   public static final List concatLists(List first, List list) {
      List combined = s6.r_2.F0(first == null ? s6.r_2.i() : first);
      combined.addAll(s6.r_2.F0(list == null ? s6.r_2.i() : list));
      return s6.r_2.P(combined);
   }

   /**
    * Any raw value other than bus, metro, rail or water, including unknown ones, gets the tram
    * name.
    */
   public static final String getModeName(Context ctx, Mode mode) {
      e7.m_2.f(ctx, "context");
      e7.m_2.f(mode, "mode");
      String modeName;
      switch (mode.getRawValue()) {
         case "bus":
            modeName = ctx.getString(R.string.bus);
            e7.m_2.e(modeName, "context.getString(R.string.bus)");
            break;
         case "metro":
            modeName = ctx.getString(R.string.metro);
            e7.m_2.e(modeName, "context.getString(R.string.metro)");
            break;
         case "rail":
            modeName = ctx.getString(R.string.train);
            e7.m_2.e(modeName, "context.getString(R.string.train)");
            break;
         case "water":
            modeName = ctx.getString(R.string.boat);
            e7.m_2.e(modeName, "context.getString(R.string.boat)");
            break;
         default:
            modeName = ctx.getString(R.string.tram);
            e7.m_2.e(modeName, "context.getString(R.string.tram)");
      }

      return modeName;
   }

   /**
    * Only these three exact default-locale strings count. A locale with only a language, or with a
    * script or variant, does not match.
    */
   public static final boolean isScandinavianLocale() {
      String locale = Locale.getDefault().toString();
      e7.m_2.e(locale, "getDefault().toString()");
      return e7.m_2.a(locale, "nb_NO") || e7.m_2.a(locale, "sv_SE") || e7.m_2.a(locale, "da_DK");
   }

   /**
    * Quays are split by whether their public code is numeric, and the non-numeric group is ordered
    * by code.
    */
   public static final List sortQuays(List quays) {
      e7.m_2.f(quays, "<this>");
      v9.k_2 quaysWithCode = v9.n_2.n(v9.n_2.q(s6.r_2.N(quays), QuayBlankCodeFilter.INSTANCE), QuayPublicCodeMapper.INSTANCE);
      ArrayList nonNumericQuays = new ArrayList<>();
      ArrayList numericQuays = new ArrayList<>();
      for (Iterator iterator = quaysWithCode.iterator(); iterator.hasNext();) {
         Object quay = iterator.next();
         if (isNonNumeric(((Quay) quay).getPublicCode())) {
            nonNumericQuays.add(quay);
            continue;
         }
         numericQuays.add(quay);
      }

      r6.m_2 partition = new r6.m_2(nonNumericQuays, numericQuays);
      List nonNumeric = (List) partition.a();
      return s6.r_2.q0((List) partition.b(), s6.r_2.x0(nonNumeric, new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            return u6.a_2.a(((Quay) first).getPublicCode(), ((Quay) second).getPublicCode());
         }
      }));
   }

   public static final List sortQuaysByCode(List quays) {
      e7.m_2.f(quays, "<this>");
      return s6.r_2.x0(quays, (Comparator<Quay>) (first, second) -> compareQuays(first, second));
   }

   // Quays without a public code are ordered by quay id and placed after those with one
   private static final int compareQuays(Quay a, Quay b) {
      String publicCodeA = a.getPublicCode();
      if (publicCodeA == null || w9.l_2.s(publicCodeA)) {
         String publicCodeB = b.getPublicCode();
         if (publicCodeB == null || w9.l_2.s(publicCodeB)) {
            Integer idA = w9.l_2.j(a.getQuayId());
            Integer idB = w9.l_2.j(b.getQuayId());
            // Uses the integer path only when both ids give non-null values; otherwise the raw id
            // strings are compared with compareTo.
            return idA != null && idB != null ? e7.m_2.h(idA.intValue(), idB.intValue()) : a.getQuayId().compareTo(b.getQuayId());
         }
      }

      // Starts at 1, so an uncoded quay sorts after a coded one. Two coded quays use the integer
      // path only when both codes give non-null values; otherwise the codes are compared as
      // strings.
      int result = 1;
      String codeA = a.getPublicCode();
      if (codeA != null && !w9.l_2.s(codeA)) {
         String codeB = b.getPublicCode();
         if (codeB == null || w9.l_2.s(codeB)) {
            result = -1;
         } else {
            Integer numberA = w9.l_2.j(a.getPublicCode());
            Integer numberB = w9.l_2.j(b.getPublicCode());
            result = numberA != null && numberB != null ? e7.m_2.h(numberA.intValue(), numberB.intValue())
                  : a.getPublicCode().compareTo(b.getPublicCode());
         }
      }

      return result;
   }
}
