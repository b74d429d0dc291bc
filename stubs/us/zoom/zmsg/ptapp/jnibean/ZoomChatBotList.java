package us.zoom.zmsg.ptapp.jnibean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native messaging engine's chat app (bot) list (JNI; the engine and its servers
 * can't be had): it keeps the requests to add apps to a group; no server answers them.
 */
public class ZoomChatBotList {

    private final Map<String, List<String>> addAppRequests = new LinkedHashMap<>();

    /**
     * Asks to add the apps (their jids) to the group: the request id (the answer would come as a
     * ChatAppsEditBotsRsp), or null without a group or apps.
     */
    public String addAppToGroup(String groupId, List<String> appJids) {
        if (groupId == null || groupId.isEmpty() || appJids == null || appJids.isEmpty()) {
            return null;
        }
        String requestId = UUID.randomUUID().toString();
        addAppRequests.put(requestId, new ArrayList<>(appJids));
        return requestId;
    }

    /**
     * Whether a mention of an app in the group may offer to add the app to it: yes for a group,
     * as the stand-in keeps no app policies.
     */
    public boolean canDisplayAddAppToGroupWhenMention(String groupId) {
        return groupId != null && !groupId.isEmpty();
    }
}
