package us.zoom.zphone.zpbx.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/**
 * The spam mark after a caller's name (a voicemail's menu header): shown for a number the phone
 * service rates as spam (2) or maybe spam (3).
 */
public final class SpamLabelUtils {
    private SpamLabelUtils() {
    }

    /** A hidden number has no mark; the number's type doesn't change it. */
    public static boolean shouldShowSpamIcon(String number, int numberType, int spamType) {
        return !TextUtils.isEmpty(number) && (spamType == 2 || spamType == 3);
    }

    /** Puts the warning icon after the text view's text, paddingRes (a dimension) apart. */
    public static void appendSpamIcon(Context context, TextView textView, int paddingRes) {
        if (context == null || textView == null) {
            return;
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.zm_ic_warning, 0);
        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(paddingRes));
    }
}
