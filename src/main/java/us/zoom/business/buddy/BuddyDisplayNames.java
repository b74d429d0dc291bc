package us.zoom.business.buddy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * The name a contact is shown under in the chat screens.
 */
public final class BuddyDisplayNames {

    private BuddyDisplayNames() {
    }

    /** The buddy's screen name, else its e-mail address, else its JID; empty for no buddy. */
    @NonNull
    public static String getDisplayName(@Nullable ZoomBuddy buddy) {
        return getDisplayName(buddy, null);
    }

    /**
     * The buddy's screen name; without one, the name the contact's meta info shows, else the
     * buddy's e-mail address, else its JID. Empty when neither is known.
     */
    @NonNull
    public static String getDisplayName(@Nullable ZoomBuddy buddy, @Nullable ZmBuddyMetaInfo metaInfo) {
        if (buddy != null && !isEmpty(buddy.getScreenName())) {
            return buddy.getScreenName();
        }
        if (metaInfo != null && !isEmpty(metaInfo.getDisplayName())) {
            return metaInfo.getDisplayName();
        }
        if (buddy == null) {
            return "";
        }
        if (!isEmpty(buddy.getEmail())) {
            return buddy.getEmail();
        }
        return buddy.getJid() == null ? "" : buddy.getJid();
    }

    private static boolean isEmpty(@Nullable String s) {
        return s == null || s.isEmpty();
    }

    /** The JID of the contact with that e-mail address (case ignored) in the messenger; null when none is known. */
    @Nullable
    public static String getJidByEmail(@Nullable String email) {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger =
            us.zoom.zimmsg.module.MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null || email == null) {
            return null;
        }
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (email.equalsIgnoreCase(buddy.getEmail())) {
                return buddy.getJid();
            }
        }
        return null;
    }
}
