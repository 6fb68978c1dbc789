/*
 * Static text conversions: joining non-empty strings with commas, and turning HTML into plain text
 * with the Html API of the running Android version.
 */
package app.dialogs;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * An object to help with certain text conversions
 */
public final class TextHelper {
    public static final TextHelper INSTANCE = new TextHelper();

    private TextHelper() {
    }

    /**
     * Filters out null and empty entries first, then joins the rest with ", ", so there are no
     * doubled separators. For ("a", null, "", "b") the result is "a, b". It returns null rather
     * than "" when nothing is left, including for an empty array.
     */
    public static final String joinNonEmpty(String... texts) {
        Intrinsics.checkNotNullParameter(texts, "item");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ArrayList arrayList = new ArrayList();

        int length = texts.length;
        for (int index = 0; index < length; index++) {
            String str = texts[index];
            if (!(str == null || str.length() == 0)) {
                arrayList.add(str);
            }
        }

        int position = 0;
        for (Object obj : arrayList) {
            int next = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String text = (String) obj;
            if (position != 0) {
                spannableStringBuilder.append((CharSequence) ", ");
            }
            spannableStringBuilder.append((CharSequence) text);
            position = next;
        }

        boolean isEmpty = spannableStringBuilder.length() == 0;
        if (isEmpty) {
            return null;
        }
        return spannableStringBuilder.toString();
    }

    /**
     * Fix the html text and return a plain string without any html
     *
     * @param s the html String
     * @return the plain string
     */
    public static final String stripHtml(String s) {
        // Null or empty input is returned unchanged, so null stays null.
        if (!(s == null || s.length() == 0)) {
            // FROM_HTML_MODE_COMPACT exists from API 24; older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT).toString();
            } else {
                return Html.fromHtml(s).toString();
            }
        }
        return s;
    }
}
