package us.zoom.zmsg.msgapp;

import java.util.Locale;

/**
 * Helpers for the phone numbers a message links to.
 */
public class MsgAppHelper {

    /**
     * True for a number that can be called but not texted: a short service or emergency number
     * (five digits or fewer), or one that dials through to an extension or a tone menu (pause,
     * wait, "ext", "x", '*' or '#').
     */
    public static boolean isCallOnlyNumber(String url) {
        if (url == null) {
            return false;
        }
        String number = url.trim().toLowerCase(Locale.ROOT);
        if (number.startsWith("tel:")) {
            number = number.substring(4);
        }
        if (number.contains(",") || number.contains(";") || number.contains("ext")
                || number.contains("x") || number.contains("*") || number.contains("#")) {
            return true;
        }
        int digits = 0;
        for (int i = 0; i < number.length(); i++) {
            if (Character.isDigit(number.charAt(i))) {
                digits++;
            }
        }
        return digits > 0 && digits <= 5;
    }
}
