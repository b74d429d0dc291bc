package us.zoom.zmsg.util;

import android.content.Context;
import android.text.TextUtils;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * These flags are static: they are shared by the whole process and not tied to any messenger
 * instance.
 */
public class ChatUtils {
    private static boolean messagingEnabled = true;
    private static boolean e2eEnabled = true;
    private static boolean waterMarkEnabled = false;

    public static boolean isArchiveChannel(String sessionId, MessengerInstance messageApp) {
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger == null) return false;

        ZoomGroup session = zoomMessenger.getGroupById(sessionId);
        if (session == null) return false;
        return session.isArchiveChannel();
    }

    public static boolean isWideScreen(Context context) {
        // Counts as wide when getScreenMinDp returns 750 or more.
        return UiUtils.getScreenMinDp(context) >= 750;
    }

    /**
     * False for an empty ID, a missing messenger or an unknown group, so a session that is not a
     * group never counts as a non-room group.
     */
    public static boolean isNonRoomGroup(String sessionId, MessengerInstance messageApp) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomGroup session = zoomMessenger.getGroupById(sessionId);
        if (session == null) {
            return false;
        }
        return !session.isRoom();
    }

    public static boolean isSelfJid(String buddyJid, MessengerInstance messageApp) {
        if (TextUtils.isEmpty(buddyJid)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return false;
        }
        return (!TextUtils.isEmpty(buddyJid) && TextUtils.equals(buddyJid, myself.getJid()));
    }

    /** The session is the user's chat with themselves (My Notes): its id is the user's own jid. */
    public static boolean isMyNotesSession(String sessionId, MessengerInstance messageApp) {
        return isSelfJid(sessionId, messageApp);
    }

    /** Puts the flags back to their first values: messaging and E2E on, the watermark off. */
    public static void reset() {
        messagingEnabled = true;
        e2eEnabled = true;
        waterMarkEnabled = false;
    }

    public static void setE2eEnabled(boolean enabled) {
        e2eEnabled = enabled;
    }

    /**
     * Chat counts as available only while both the messaging and E2E flags are set; both start
     * true until a setter clears them.
     */
    public static boolean isChatAvailable() {
        return messagingEnabled && e2eEnabled;
    }

    public static boolean isE2EChat(String sessionId, MessengerInstance messageApp) {
        return messageApp.isE2EChat(sessionId);
    }

    /**
     * A note may not go with a message forwarded from this session: the session is an end-to-end
     * encrypted chat (its content stays in it) or an archived channel.
     */
    public static boolean isForwardNoteDisabled(String sessionId, MessengerInstance messageApp) {
        return isE2EChat(sessionId, messageApp) || isArchiveChannel(sessionId, messageApp);
    }

    /**
     * A group to leave out when looking for an existing group chat of the same people: one that is
     * unknown, a channel, archived, or one the user is no longer in.
     */
    public static boolean shouldSkipGroup(String groupId, MessengerInstance messageApp) {
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        ZoomGroup group = zoomMessenger == null || StringUtils.isEmptyOrNull(groupId) ? null
                : zoomMessenger.getGroupById(groupId);
        return group == null || group.isRoom() || group.isArchiveChannel() || !group.amIInGroup();
    }

    public static boolean isWaterMarkEnabled() {
        return waterMarkEnabled;
    }

    public static void setMessagingEnabled(boolean enabled) {
        messagingEnabled = enabled;
    }

    public static void refreshWaterMarkConfig(Context context) {
        // The current value is passed as the fallback, so a missing resource keeps whatever was
        // set before; the initial value is false.
        waterMarkEnabled = ResourcesUtils.getBoolean(context, R.bool.zm_config_show_water_mark_on_video, waterMarkEnabled);
    }

    /**
     * Also false on tablets, even when chat itself is available.
     */
    public static boolean isChatAvailableOnPhone() {
        return isChatAvailable() && !ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
    }
}
