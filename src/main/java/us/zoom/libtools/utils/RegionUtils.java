/*
 * Answers region and locale questions from two sources: telephony state (SIM presence and operator
 * codes), and the default display locale combined with TimeZoneUtils. The telephony helpers
 * swallow exceptions and return false or null, so a missing service or a failed call reads as a
 * non-match. isChinaRegion and isChinaRegionByCarrier combine these sources in different orders,
 * while the locale checks read only getCurrentLocale.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class RegionUtils {

    private static boolean isEmptyOrNull(String str) {
        if (str == null) {
            return true;
        }
        if (str.isEmpty()) {
            return true;
        }
        // Lower-casing with Locale.US keeps the check independent of the default locale. Any
        // string containing "null" in any case, e.g. "NULL", counts as empty.
        str = str.toLowerCase(Locale.US);
        return str.contains("null");
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            // An unknown SIM state counts the same as an absent SIM. Any other state, such as
            // ready or locked, counts as present.
            if (manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT
                    || manager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            }
            return true;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public static boolean isChinaCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            String op = manager.getNetworkOperator();
            if (!isEmptyOrNull(op)) {
                // A matching network operator settles the answer. Otherwise, including an empty or
                // non-matching network operator, the SIM operator is checked next. For example,
                // "46000" from either source gives true.
                if (op.startsWith("460") || op.startsWith("461")) {
                    return true;
                }
            }

            op = manager.getSimOperator();
            if (!isEmptyOrNull(op)) {
                return op.startsWith("460") || op.startsWith("461");
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public static boolean isChinaRegion(Context context) {
        // SIM + China Carrier
        boolean chinaCarrier = hasSimCard(context) && isChinaCarrier(context);
        if (chinaCarrier) {
            return true;
        }

        // China + TimeZone
        Locale locale = getCurrentLocale();
        if (locale != null) {
            String countryCode = locale.getCountry();
            if (countryCode != null && countryCode.equalsIgnoreCase("CN")) {
                // Country CN alone is not enough; the result also needs
                // TimeZoneUtils.isEastAsiaTimeZone.
                return TimeZoneUtils.isEastAsiaTimeZone();
            }
        }

        return false;
    }

    public static boolean isChinaRegionByCarrier(Context context) {
        // SIM + China Carrier
        if (hasSimCard(context)) {
            // Unlike isChinaRegion, having a SIM decides the answer on its own here: carrier and
            // time zone must both match, and the locale is never consulted. So a CN locale with a
            // non-matching SIM gives false.
            return isChinaCarrier(context) && TimeZoneUtils.isEastAsiaTimeZone();
        }

        // China + TimeZone
        Locale locale = getCurrentLocale();
        if (locale != null) {
            String countryCode = locale.getCountry();
            if (countryCode != null && countryCode.equalsIgnoreCase("CN")) {
                return TimeZoneUtils.isEastAsiaTimeZone();
            }
        }

        return false;
    }

    // 大中华地区：中国内地、中国香港、中国澳门
    public static boolean isGreaterChinaRegion() {
        Locale locale = getCurrentLocale();
        if (locale == null) {
            return false;
        }
        String country = locale.getCountry();
        if (country == null) {
            return false;
        }
        // The country is lower-cased with the default locale before comparing, so "CN", "HK" and
        // "MO" match too.
        country = country.toLowerCase();
        return "cn".equals(country) || "hk".equals(country) || "mo".equals(country);

    }

    public static boolean isUsLocale() {
        // Compares the country only, so es_US counts as US.
        return getCurrentLocale().getCountry().equalsIgnoreCase(Locale.US.getCountry());
    }

    public static Locale getCurrentLocale() {
        if (ZmOsUtils.isAtLeastN()) {
            // From N on, the DISPLAY category is used, which is the locale for UI text; earlier
            // levels have a single default.
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }

    public static boolean isCanadaLocale() {
        return getCurrentLocale().getCountry().equalsIgnoreCase(Locale.CANADA.getCountry());
    }

    private static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getSimOperator();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isIndiaLocale() {
        Locale locale = getCurrentLocale();
        // Needs both country IN and language en, so hi_IN gives false.
        return locale.getCountry().equalsIgnoreCase(new Locale("", "IN").getCountry()) &&
                locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
    }

    public static boolean isKoreaLocale() {
        Locale currentLocale = getCurrentLocale();
        String country = currentLocale.getCountry();
        // Country KR matches with any language. A language-only ko locale also matches, but ko
        // with another country does not.
        return country.equalsIgnoreCase(Locale.KOREA.getCountry()) ||
                (TextUtils.isEmpty(country) &&
                        currentLocale.getLanguage().equalsIgnoreCase(Locale.KOREA.getLanguage()));
    }

    public static boolean isChinaLocale() {
        Locale locale = getCurrentLocale();
        // Both parts must match, so zh_TW and en_CN give false.
        return locale.getCountry().equalsIgnoreCase(Locale.CHINA.getCountry()) &&
                locale.getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
    }

}
