package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.core.helper.AppContextProvider;

/** String tests and conversions shared by the SDK's code. Each takes null for the empty string unless it says otherwise. */
public final class StringUtils {

    private static final Pattern FIRST_NUMBER = Pattern.compile("\\d+");
    private static final Pattern FORMAT_ARG = Pattern.compile("%(?:(\\d+)\\$)?[sd]");

    private StringUtils() {
    }

    // ---- emptiness

    public static boolean isEmptyOrNull(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence s) {
        return !isEmptyOrNull(s);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(@Nullable CharSequence s) {
        return s == null || TextUtils.getTrimmedLength(s) == 0;
    }

    // ---- null to empty

    @NonNull
    public static String safeString(@Nullable String s) {
        return s == null ? "" : s;
    }

    /** s trimmed, "" for null. */
    @NonNull
    public static String trim(@Nullable String s) {
        return s == null ? "" : s.trim();
    }

    /** s with surrounding whitespace and control characters removed, "" for null. */
    @NonNull
    public static String sanitize(@Nullable String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }

    // ---- equality

    /** True when both are null or hold the same characters. */
    public static boolean isSameString(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Equal texts, or null both; letter case is ignored when ignoreCase is set. */
    public static boolean isEqual(@Nullable String a, @Nullable String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** True when a is not null and b holds the same characters. */
    public static boolean isSameStringNotNull(@Nullable CharSequence a, @Nullable CharSequence b) {
        return a != null && isSameString(a, b);
    }

    /** True when a is not empty and b holds the same characters. */
    public static boolean isSameStringNonEmpty(@Nullable CharSequence a, @Nullable CharSequence b) {
        return !isEmptyOrNull(a) && isSameString(a, b);
    }

    public static boolean isSameStringIgnoreCase(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** True when the two phone numbers have the same digits (and leading '+'), whatever their separators. */
    public static boolean isSameNumber(@Nullable String a, @Nullable String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return digits(a).equals(digits(b));
    }

    private static String digits(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** True when text contains key, ignoring case; an empty key matches everything. */
    public static boolean isMatch(@Nullable String text, @Nullable String key) {
        return isMatch(key, text, false);
    }

    /** True when text contains key; an empty key matches everything. */
    public static boolean isMatch(@Nullable String key, @Nullable String text, boolean caseSensitive) {
        if (isEmptyOrNull(key)) {
            return true;
        }
        if (text == null) {
            return false;
        }
        return caseSensitive ? text.contains(key)
                : text.toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault()));
    }

    public static boolean isValidEmail(@Nullable CharSequence s) {
        return !isEmptyOrNull(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    // ---- shaping

    /** s cut to at most max characters, with "..." in place of what was cut; "" for null. */
    @NonNull
    public static String truncate(@Nullable String s, int max) {
        if (s == null) {
            return "";
        }
        if (s.length() <= max) {
            return s;
        }
        return s.substring(0, Math.max(0, max)) + "...";
    }

    /** text shortened with an ellipsis at its end to fit width pixels in paint. */
    @NonNull
    public static String ellipsize(@Nullable String text, float width, @NonNull TextPaint paint) {
        if (text == null) {
            return "";
        }
        return TextUtils.ellipsize(text, paint, Math.max(0f, width), TextUtils.TruncateAt.END).toString();
    }

    @NonNull
    public static String join(@Nullable String[] parts, @Nullable String separator) {
        if (parts == null) {
            return "";
        }
        return TextUtils.join(separator == null ? "" : separator, parts);
    }

    @NonNull
    public static String concat(@Nullable Object a, @Nullable Object b) {
        return String.valueOf(a) + b;
    }

    /** s followed by one space, "" for an empty s. */
    @NonNull
    public static String appendSpace(@Nullable String s) {
        return isEmptyOrNull(s) ? "" : s + " ";
    }

    /** s in Unicode normal form C, "" for null. */
    @NonNull
    public static String normalize(@Nullable String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFC);
    }

    /** s trimmed, or null when nothing is left. */
    @Nullable
    public static CharSequence normalizeText(@Nullable CharSequence s) {
        if (s == null) {
            return null;
        }
        String t = s.toString().trim();
        return t.isEmpty() ? null : t;
    }

    /** First and last name in the order of the region: family name first for East Asian regions. */
    @NonNull
    public static String formatName(@Nullable String firstName, @Nullable String lastName, @Nullable String regionCode) {
        String first = safeString(firstName).trim();
        String last = safeString(lastName).trim();
        if (first.isEmpty()) {
            return last;
        }
        if (last.isEmpty()) {
            return first;
        }
        String region = safeString(regionCode).toUpperCase(Locale.US);
        boolean familyFirst = region.equals("CN") || region.equals("JP") || region.equals("KR") || region.equals("TW")
                || region.equals("HK");
        return familyFirst ? last + " " + first : first + " " + last;
    }

    /** A meeting number in groups of 3-3-4 (or 3-4-4 for 11 digits). */
    @NonNull
    public static String formatMeetingNumber(long number) {
        String s = String.valueOf(number);
        if (s.length() == 10) {
            return s.substring(0, 3) + " " + s.substring(3, 6) + " " + s.substring(6);
        }
        if (s.length() == 11) {
            return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
        }
        return s;
    }

    /** A time in milliseconds as the default locale's medium date and short time; "" for 0. */
    @NonNull
    public static String formatDateTime(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(timeMillis));
    }

    /** The first whole number in s, or 0. */
    public static int parseGpuNumber(@Nullable String s) {
        if (s == null) {
            return 0;
        }
        Matcher m = FIRST_NUMBER.matcher(s);
        if (!m.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(m.group());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(@Nullable String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The UTF-8 bytes of chars. */
    @NonNull
    public static byte[] charsToBytes(@NonNull char[] chars) {
        ByteBuffer buf = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] bytes = new byte[buf.remaining()];
        buf.get(bytes);
        return bytes;
    }

    // ---- links

    /** The web addresses found in text, in their order. */
    @NonNull
    public static List<String> findUrls(@Nullable CharSequence text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    // ---- spans and resources

    /** The spans of type in the whole of text, or an empty array. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> T[] getSpans(@Nullable Spanned text, @NonNull Class<T> type) {
        if (text == null) {
            return (T[]) Array.newInstance(type, 0);
        }
        return text.getSpans(0, text.length(), type);
    }

    @NonNull
    public static Spanned fromHtml(@Nullable String html) {
        return Html.fromHtml(safeString(html), Html.FROM_HTML_MODE_LEGACY);
    }

    /** s in bold. */
    @NonNull
    public static CharSequence highlight(@Nullable String s) {
        SpannableString span = new SpannableString(safeString(s));
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The string resource resId of the application. */
    @NonNull
    public static String getString(int resId) {
        return AppContextProvider.getString(resId);
    }

    /**
     * The string resource resId with its %s / %1$s / %d places filled by args, keeping the args' spans.
     */
    @NonNull
    public static CharSequence getFormattedString(@Nullable Context context, int resId, @Nullable CharSequence... args) {
        CharSequence template = context != null ? context.getText(resId) : AppContextProvider.resolveText(resId);
        if (template == null) {
            return "";
        }
        String t = template.toString();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Matcher m = FORMAT_ARG.matcher(t);
        int last = 0;
        int next = 0;
        while (m.find()) {
            sb.append(t, last, m.start());
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (args != null && index >= 0 && index < args.length && args[index] != null) {
                sb.append(args[index]);
            }
            last = m.end();
        }
        sb.append(t, last, t.length());
        return sb;
    }

}
