package us.zoom.zmsg.ptapp.mgr;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * Stand-in for the native messaging engine's per-user channel state: the "new" badge of channels
 * (and spaces) the user has not opened yet. The stand-in's badges
 * start empty (the engine would add those of newly joined channels).
 */
public class IndividualChannelStatusMgr {
    private final Set<String> newBadgeIds = new HashSet<>();

    /** The channel still shows its "new" badge. */
    public boolean isChannelWithNewBadge(String sessionId) {
        return newBadgeIds.contains(sessionId);
    }

    /**
     * Clears the badge of the listed channels (the user saw them); returns the request's id, or
     * null when nothing was asked.
     */
    public String updateNewBadgeStatus(List<ZMsgProtos.NewBadgeItemInfo> items, int action, boolean fromSpace) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (ZMsgProtos.NewBadgeItemInfo item : items) {
            newBadgeIds.remove(item.getSessionOrSpaceId());
        }
        return UUID.randomUUID().toString();
    }
}
