package com.belrozo.videobox.common.user;

import androidx.annotation.NonNull;

/**
 * Checks a password against the account's password rules, one rule per method, as the sign-up
 * page lists them.
 */
public class PasswordRuleUtils {

    private PasswordRuleUtils() {
    }

    /** True when the password holds a digit. */
    public static boolean hasDigit(@NonNull String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when the password holds a lowercase letter. */
    public static boolean hasLowercase(@NonNull String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when the password holds an uppercase letter. */
    public static boolean hasUppercase(@NonNull String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when the password holds a character that is neither a letter, a digit nor a space. */
    public static boolean hasSpecialChar(@NonNull String password) {
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the password holds count or more characters in a row that are the same ("aaa");
     * with sequential, also count or more that each follow the one before ("abc", "123").
     */
    public static boolean hasConsecutiveChars(@NonNull String password, int count, boolean sequential) {
        if (count <= 1) {
            return count == 1 && !password.isEmpty();
        }
        int same = 1;
        int ascending = 1;
        for (int i = 1; i < password.length(); i++) {
            char prev = password.charAt(i - 1);
            char c = password.charAt(i);
            same = c == prev ? same + 1 : 1;
            ascending = sequential && Character.isLetterOrDigit(c) && c == prev + 1 ? ascending + 1 : 1;
            if (same >= count || ascending >= count) {
                return true;
            }
        }
        return false;
    }
}
