package us.zoom.libtools.utils;

import android.telephony.PhoneNumberUtils;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Phone number helpers of the number fields: a typed number reduced to what is dialed, and numbers
 * joined with a country calling code ("1", digits without "+") in international (E.164) form.
 */
public class ZmDateUtils {

    /** The typed text with only its digits and a leading "+"; "" for no text. */
    public static String normalizeNumber(@Nullable String text) {
        return StringUtils.isEmptyOrNull(text) ? "" : PhoneNumberUtils.normalizeNumber(text);
    }

    /**
     * The number in E.164 form ("+442071234567"), read in the region of the calling code when it has no
     * "+"; the normalized number when it can't be read.
     */
    public static String normalizeNumberWithCode(@Nullable String number, @Nullable String countryCode) {
        String normalized = normalizeNumber(number);
        String region = CountryCodeUtils.getIsoFromCountryCode(countryCode);
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            return util.format(util.parse(normalized, region == null ? "ZZ" : region), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception e) {
            return normalized;
        }
    }

    /** The calling code that starts a "+" number ("44" for "+442071234567"), null when none is known. */
    @Nullable
    public static String extractCountryCode(@Nullable String number) {
        String normalized = normalizeNumber(number);
        if (!normalized.startsWith("+")) {
            return null;
        }
        // Calling codes are 1 to 3 digits and none starts another.
        for (int i = 2; i <= Math.min(4, normalized.length()); i++) {
            String code = normalized.substring(1, i);
            if (PhoneNumberUtil.getInstance().getSupportedCallingCodes().contains(Integer.parseInt(code))) {
                return code;
            }
        }
        return null;
    }

}
