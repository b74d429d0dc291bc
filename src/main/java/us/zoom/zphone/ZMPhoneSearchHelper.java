package us.zoom.zphone;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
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

    /**
     * The contact with this jid or, when the jid names none, the contact who has this number; null
     * when neither gives one. Either argument may be empty.
     */
    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo(@Nullable String jid, @Nullable String number) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = null;
        if (!TextUtils.isEmpty(jid)) {
            buddy = zoomMessenger.getBuddyWithJID(jid);
        }
        if (buddy == null && !TextUtils.isEmpty(number)) {
            buddy = zoomMessenger.getBuddyWithPhoneNumber(number);
        }
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
    }

    /**
     * The contact who has this phone number, or null.
     */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByPhoneNumber(@Nullable String number) {
        return getBuddyMetaInfo(null, number);
    }

    /**
     * The name of the contact with this jid or, failing that, this number; null when there is no
     * such contact or it has no name.
     */
    @Nullable
    public String getContactName(@Nullable String jid, @Nullable String number) {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo(jid, number);
        if (buddy == null) {
            return null;
        }
        String name = buddy.getScreenName();
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * The name of the contact with this jid, or null.
     */
    @Nullable
    public String getContactNameByJid(@Nullable String jid) {
        return getContactName(jid, null);
    }

    /**
     * The contact found by search or lookupNumber, with its name.
     */
    public static class SearchResult {
        @Nullable
        private final ZmBuddyMetaInfo buddyMetaInfo;
        @Nullable
        private final String name;

        public SearchResult(@Nullable ZmBuddyMetaInfo buddyMetaInfo, @Nullable String name) {
            this.buddyMetaInfo = buddyMetaInfo;
            this.name = name;
        }

        @Nullable
        public ZmBuddyMetaInfo getBuddyMetaInfo() {
            return buddyMetaInfo;
        }

        @Nullable
        public String getName() {
            return name;
        }

        /**
         * True when the contact found has a name to show.
         */
        public boolean isMatched() {
            return !TextUtils.isEmpty(name);
        }
    }

    /**
     * The contact with this jid or, when the jid names none, the one who has this number; null when
     * neither gives one. The user's own contact counts only with includeMyself.
     */
    @Nullable
    public SearchResult search(@Nullable String jid, @Nullable String number, boolean includeMyself) {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo(jid, number);
        if (buddy == null) {
            return null;
        }
        if (!includeMyself) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
            if (myself != null && TextUtils.equals(myself.getJid(), buddy.getJid())) {
                return null;
            }
        }
        return new SearchResult(buddy, buddy.getScreenName());
    }

    /**
     * The contact who has this number or, failing that, the other number; null when neither gives
     * one. The user's own contact counts only with includeMyself.
     */
    @Nullable
    public SearchResult lookupNumber(@Nullable String number, @Nullable String otherNumber, boolean includeMyself) {
        SearchResult result = TextUtils.isEmpty(number) ? null : search(null, number, includeMyself);
        if (result == null && !TextUtils.isEmpty(otherNumber)) {
            result = search(null, otherNumber, includeMyself);
        }
        return result;
    }
}
