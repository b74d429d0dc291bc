package us.zoom.zphone.utils.pbx;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.ZmDateUtils;

/** Phone numbers in E.164 form ("+442071234567"), the form numbers are kept under. */
public final class PbxNumberUtils {

    private PbxNumberUtils() {
    }

    /** Whether the number is written in E.164 form: "+", then up to 15 digits, the first not 0. */
    public static boolean isE164Format(@Nullable String number) {
        return number != null && number.matches("\\+[1-9]\\d{1,14}");
    }

    /**
     * The number in E.164 form, read in the device's region when it has no "+"; the number with
     * its separators dropped when it can't be read.
     */
    public static String formatE164(@Nullable String number) {
        String normalized = ZmDateUtils.normalizeNumber(number);
        String region = CountryCodeUtils.getDefaultIsoCode(AppContextProvider.getAppContext());
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            return util.format(util.parse(normalized, region == null ? "ZZ" : region), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception e) {
            return normalized;
        }
    }
}
