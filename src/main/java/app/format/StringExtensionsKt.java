/*
 * Small helpers for display text: upper-casing the first character, turning HTML markup into
 * trimmed styled text, and replacing the first comma with a localized and-word.
 */
package app.format;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import no.calvadex.ostfoldkollektivtrafikk.R;

public abstract class StringExtensionsKt {
    public static final String capitalizeFirst(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // charAt(0) throws for an empty string, so the input needs at least one character. Only
        // the first char changes, e.g. "tue 5. mar" becomes "Tue 5. mar".
        char upperCase = Character.toUpperCase(str.charAt(0));
        String substring = str.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return upperCase + substring;
    }

    public static final CharSequence htmlToText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharSequence text;
        // From API 24 on, fromHtml takes a flags argument, and 0 selects legacy mode. Both
        // branches trim leading and trailing whitespace from the resulting Spanned.
        if (Build.VERSION.SDK_INT >= 24) {
            Spanned spanned = Html.fromHtml(str, 0);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(this, Html.FROM_HTML_MODE_LEGACY)");
            text = StringsKt.trim(spanned);
        } else {
            Spanned spanned = Html.fromHtml(str);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(this)");
            text = StringsKt.trim(spanned);
        }
        return text;
    }

    public static final String replaceCommaWithAnd(String str, Context context) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the first comma is replaced, by a space plus the localized and-word. The space
        // after the comma stays, so "A, B, C" becomes "A and B, C" in English.
        int commaIndex = StringsKt.indexOf(str, ",", 0, false);
        if (commaIndex == -1) {
            return str;
        }
        return StringsKt.replaceRange(str, commaIndex, commaIndex + 1, " " + context.getString(R.string.and)).toString();
    }
}
