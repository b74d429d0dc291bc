/*
 * Answers whether a phone number belongs to any personal contact known to the messenger. It asks
 * the messenger for buddies matching the number and skips entries that
 * AsrEngineNames.shouldSkipBuddy rejects. It resolves each remaining jid to a ZoomBuddy and stops
 * at the first one marked as a personal contact.
 */
package us.zoom.zphone;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public final class PersonalContactSearchHelper {
    private static final String TAG = "PersonalContactSearchHelper";
    public static final int NO_FLAGS = 0;
    public static final PersonalContactSearchHelper INSTANCE = new PersonalContactSearchHelper();

    private PersonalContactSearchHelper() {
    }

    /**
     * Returns false for a null or empty number, a missing messenger, or a missing match list.
     * Otherwise it returns true as soon as one unskipped matched buddy is a personal contact, and
     * false after all entries are checked.
     */
    public final boolean hasPersonalContact(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return false;
        } else {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            } else {
                PTAppProtos.NumberMatchedBuddyItemList matchedBuddyItemList = zoomMessenger.getBuddyWithNumber(number, true);
                if (matchedBuddyItemList == null) {
                    return false;
                } else {
                    for (PTAppProtos.NumberMatchedBuddyItem item : matchedBuddyItemList.getItemListList()) {
                        // Entries that are skipped are never resolved through getBuddyWithJID.
                        if (!AsrEngineNames.shouldSkipBuddy(zoomMessenger, item.getJid())) {
                            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.getJid());
                            if (buddy != null && buddy.isPersonalContact()) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
        }
    }
}
