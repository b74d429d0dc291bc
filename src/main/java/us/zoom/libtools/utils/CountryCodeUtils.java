package us.zoom.libtools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * The table between ISO region codes ("US") and calling codes ("1", digits without "+").
 */
public class CountryCodeUtils {

    /** The calling code of the region, or null for a region the table doesn't know. */
    @Nullable
    public static String getCountryCodeFromIso(@Nullable String isoCode) {
        if (isoCode == null) {
            return null;
        }
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode.toUpperCase(Locale.US));
        return code == 0 ? null : String.valueOf(code);
    }

    /** The main region of the calling code, or null for a code the table doesn't know. */
    @Nullable
    public static String getIsoFromCountryCode(@Nullable String countryCode) {
        if (countryCode == null) {
            return null;
        }
        try {
            String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(
                    Integer.parseInt(countryCode.trim().replace("+", "")));
            return PhoneNumberUtil.getInstance().getSupportedRegions().contains(region) ? region : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The device's region: the network's, else the SIM's, else the default locale's. */
    @Nullable
    public static String getDefaultIsoCode(@Nullable Context context) {
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getNetworkCountryIso();
        if (StringUtils.isEmptyOrNull(iso) && manager != null) {
            iso = manager.getSimCountryIso();
        }
        if (StringUtils.isEmptyOrNull(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return StringUtils.isEmptyOrNull(iso) ? null : iso.toUpperCase(Locale.US);
    }
}
