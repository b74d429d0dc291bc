package us.zoom.zphone.zpbx.ui;

import android.telephony.PhoneNumberUtils;

import androidx.annotation.Nullable;

/** Phone numbers as the screens hand them to accessibility services. */
public final class PhoneNumberFormatter {

    private PhoneNumberFormatter() {
    }

    /** The number marked for text-to-speech as a telephone number (read digit by digit); null for null. */
    @Nullable
    public static CharSequence formatForAccessibility(@Nullable String number) {
        return number == null ? null : PhoneNumberUtils.createTtsSpannable(number);
    }
}
