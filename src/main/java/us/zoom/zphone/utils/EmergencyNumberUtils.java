/*
 * Decides whether a dialed number is a known emergency number or an emergency automation number.
 * isEmergencyNumber takes the country calling code from CmmSIPCallManager, and
 * isKnownEmergencyNumber turns the number into international form and looks for an exact match in
 * EMERGENCY_NUMBERS. Automation numbers are decided entirely by CmmSIPCallManager.
 */
package us.zoom.zphone.utils;

import android.text.TextUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.server.CmmSIPCallManager;

public class EmergencyNumberUtils {

    /**
     * Matching uses exact string equality, so every entry must start with "+" and contain no
     * separators.
     */
    static String[] EMERGENCY_NUMBERS = {"+54911", "+54100", "+54107", "+54101",
            "+55190", "+55192", "+55193", "+56133", "+56132", "+56131", "+506911", "+506112",
            "+385112", "+385192", "+385193", "+385194", "+420112", "+420158", "+420150",
            "+420155", "+420156", "+358112", "+852999", "+852112", "+36112", "+36107", "+36105",
            "+36104", "+972100", "+972101", "+972102", "+358112", "+52911", "+47112",
            "+47107", "+47110", "+47113", "+48999", "+48112", "+40112", "+65999", "+65995",
            "+421112", "+421158", "+421150", "+421155", "+421159", "+82119", "+82112", "+90112",
            "+90110", "+90115", "+359112", "+357112", "+372112", "+30112", "+30100", "+30166",
            "+30199", "+370112", "+386112", "+386113", "+507911", "+507103", "+507104",
            "+507102", "+593911", "+593101", "+593102", "+593131", "+43112", "+43118", "+43122",
            "+43133", "+43144", "+32112", "+32100", "+32101", "+33112", "+49112", "+49110",
            "+49115", "+39112", "+39113", "+39115", "+39118", "+31112", "+351112", "+351117",
            "+351144", "+34112", "+34118", "+46112", "+46110", "+4611313", "+4611414", "+41112",
            "+41117", "+41118", "+41144", "+45112", "+45114", "+1911", "+1933", "+1112", "+1999",
            "+1211", "+1311", "+1411", "+1511", "+1611", "+1711", "+1811", "+44112", "+44999",
            "+44911", "+44933", "+44100", "+44101", "+44105", "+44111", "+44123", "+44155",
            "+44144", "+441470", "+441471", "+441475", "+441475", "+441571", "+61000", "+61106",
            "+61112", "+61132500", "+61131444", "+86110", "+86119", "+86120", "+91110",
            "+91102",
            "+91108", "+91101", "+91112", "+911906", "+51911", "+51105", "+51106", "+57123",
            "+57112", "+57119", "+57125"};

    /**
     * Only logs. It checks three fixed "+86" entries with the code "+86" and writes an extra log
     * line for each one that does not match.
     */
    public static void checkChinaEmergencyNumbers(String[] emergencyNumbers) {
        String[] chinaEmergencyNumbers = {"+86110", "+86119", "+86120"};
        // The bound 3 is the length of chinaEmergencyNumbers.
        for (int i = 0; i < 3; i++) {
            String fullEmergencyNumber = chinaEmergencyNumbers[i];
            boolean result = isKnownEmergencyNumber(fullEmergencyNumber, "+86");
            LogHelper.e("TAG11111", fullEmergencyNumber + "," + result);
            if (!result) {
                LogHelper.e("TAG1111111111", fullEmergencyNumber + "," + result);
            }
        }
    }

    /** One of the account's emergency automation numbers (its call starts the admin's emergency automation). */
    public static boolean isAutomationNumber(String number) {
        // An empty number returns false before the call manager is consulted.
        return !TextUtils.isEmpty(number) && CmmSIPCallManager.getInstance().isEmergencyAutomationNumber(number);
    }

    public static boolean isEmergencyNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // A zero or negative code becomes an empty string, so only numbers typed with a leading
        // "+" can match.
        int mcc = CmmSIPCallManager.getInstance().getCountryCode();
        String mccStr = mcc <= 0 ? "" : String.valueOf(mcc);
        return isKnownEmergencyNumber(number, mccStr);
    }

    /**
     * Whether the number, in its international form, is one of EMERGENCY_NUMBERS: a number that
     * starts with "+" is taken as it is, any other gets "+" and the country calling code (with or
     * without its "+", e.g. "86" or "+86") in front. Separators are ignored; an empty country code
     * leaves only "+" numbers to match.
     */
    private static boolean isKnownEmergencyNumber(String number, String countryCode) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // stripSeparators keeps the dialable characters and drops spaces, dashes and brackets.
        String digits = android.telephony.PhoneNumberUtils.stripSeparators(number);
        String international;
        if (digits.startsWith("+")) {
            international = digits;
        } else {
            // Example: the number "911" with code "+1" gives code "1", then "+1911", which is in
            // the table.
            String code = countryCode == null ? "" : countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
            if (code.isEmpty()) {
                return false;
            }
            international = "+" + code + digits;
        }
        // A linear scan of the whole table; the first equal entry returns true.
        for (String emergencyNumber : EMERGENCY_NUMBERS) {
            if (emergencyNumber.equals(international)) {
                return true;
            }
        }
        return false;
    }
}
