/*
 * Masks a 16-digit dashed code for display or logging, and logs messages with a fixed prefix.
 * maskCode checks the format and keeps only the first ten digits; maskCodeWithTime appends a local
 * timestamp to that masked result.
 */
package us.zoom.zphone.utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Pattern;

import us.zoom.core.helper.LogHelper;

public final class PhoneCodeUtils {
    public static final int ZERO = 0;
    /**
     * The only instance, because the constructor is private.
     */
    public static final PhoneCodeUtils INSTANCE = new PhoneCodeUtils();

    private PhoneCodeUtils() {
    }

    /**
     * Example: "1234-5678-9012-3456" loses its dashes, becomes "1234567890123456", and is returned
     * as "1234567890******". A null or empty code returns "Code required".
     */
    public final String maskCode(String code) {
        if (code == null || code.length() == 0) {
            return "Code required";
        }

        try {
            // The pattern requires exactly four groups of four digits joined by dashes. Spaces or
            // other lengths return "Invalid code format".
            Pattern pattern = Pattern.compile("^\\d{4}-\\d{4}-\\d{4}-\\d{4}$");
            if (!pattern.matcher(code).matches()) {
                return "Invalid code format";
            }
            String result = code.replace("-", "");
            String maskedPart = result.substring(0, 10);
            return maskedPart + "******";
        } catch (Exception e) {
            return "exception:" + e.getMessage();
        }
    }

    // Uses an empty message when bit 2 of the mask is set.
    public static void logMessageWithDefaults(PhoneCodeUtils instance, String tag, String message, int mask, Object unused) {
        instance.logMessage(tag, (mask & 2) != 0 ? "" : message);
    }

    public final void logMessage(String tag, String message) {
        // Every message is written at error level with the "[CAPLog]" prefix.
        LogHelper.e(tag, "[CAPLog]" + message);
    }

    /**
     * The masked text, or the error text, is followed by a bracketed local time with milliseconds
     * and zone offset.
     */
    public final String maskCodeWithTime(String str) {
        return maskCode(str) + "[" + currentTimestamp() + "]";
    }

    private final String currentTimestamp() {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
    }
}
