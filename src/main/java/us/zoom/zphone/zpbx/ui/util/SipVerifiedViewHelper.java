/*
 * Static helpers for the verified-caller badge. One decides from the call type and status whether
 * the badge applies. The other places the badge at the end of a TextView and adds a verified
 * phrase to its accessibility description.
 */
package us.zoom.zphone.zpbx.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class SipVerifiedViewHelper {
    /**
     * sizeRes is a dimension resource used for both the icon's width and height. A null context or
     * view does nothing. The call replaces every compound drawable on the view, leaving only the
     * end icon.
     */
    public static void setVerifiedIcon(Context context, TextView textView, int sizeRes) {
        if (context != null) {
            if (textView == null) {
                return;
            }
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.zm_ic_sip_verified);
            int size = resources.getDimensionPixelSize(sizeRes);
            drawable.setBounds(0, 0, size, size);
            textView.setCompoundDrawablesRelative(null, null, drawable, null);
            textView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.zm_dimen_smallest));
            // The description is built from the text at call time, so it should run after the text
            // is set; later text changes do not update it.
            textView.setContentDescription(textView.getText().toString() + " " + resources.getString(R.string.zm_phone_caller_verified_261041));
        }
    }

    /**
     * Call types 2 and 3 never show the badge. Other types show it only when status is 0. For
     * example, type 1 with status 0 gives true, and type 2 with status 0 gives false.
     */
    public static boolean shouldShowVerified(String number, int status, int callType) {
        if (callType != 3 && callType != 2) {
            return status == 0;
        }
        return false;
    }
}
