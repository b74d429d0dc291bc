package us.zoom.zphone;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Finds who a phone number belongs to among the user's contacts, so that calls, parked calls and
 * messages can show a name instead of the bare number.
 */
public class ZMPhoneSearchHelper {

    private static final ZMPhoneSearchHelper instance = new ZMPhoneSearchHelper();

    private ZMPhoneSearchHelper() {
    }

    public static ZMPhoneSearchHelper getInstance() {
        return instance;
    }

    /**
     * The name of the contact who has this number, or null when no contact has it. The user's own
     * number gives the user's name only when includeMyself is set.
     */
    @Nullable
    public String getDisplayName(@Nullable String number, boolean includeMyself) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithPhoneNumber(number);
        if (buddy == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (!includeMyself && myself != null && TextUtils.equals(myself.getJid(), buddy.getJid())) {
            return null;
        }
        String name = buddy.getScreenName();
        return TextUtils.isEmpty(name) ? null : name;
    }
}
