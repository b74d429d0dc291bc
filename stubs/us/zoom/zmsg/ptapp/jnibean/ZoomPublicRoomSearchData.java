package us.zoom.zmsg.ptapp.jnibean;

import android.os.Handler;
import android.os.Looper;

import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Stand-in for the native messaging engine's public channel search and join: the engine's
 * directory server is not here, so no public channel search is in flight to cancel; a join of a
 * public channel the messenger keeps adds the user to it and answers later, on the main thread,
 * through the public channel search sinks (onJoinRoom, 0: joined).
 */
public class ZoomPublicRoomSearchData {
    private final ZoomMessenger messenger;

    public ZoomPublicRoomSearchData(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Asks to join the channel: false (no request) when the messenger keeps no public channel of
     * that id; else the answer comes through onJoinRoom.
     */
    public boolean joinRoom(String groupId) {
        ZoomGroup group = messenger.getGroupById(groupId);
        if (group == null || !group.isPublicRoom()) {
            return false;
        }
        ZoomBuddy myself = messenger.getMyself();
        if (myself != null && !group.isJidInGroup(myself.getJid())) {
            group.addMember(myself.getJid());
        }
        group.setAmIInGroup(true);
        new Handler(Looper.getMainLooper()).post(() -> ZoomPublicRoomSearchUI.dispatchJoinRoom(groupId, 0));
        return true;
    }

    /** Cancels the public channel search in flight; the stand-in runs none. */
    public void cancelSearch() {
    }
}
