/*
 * Turns selected conference state codes into module messages for the meeting module and sends them
 * through the shared ServiceBridge, from one eagerly created singleton. Both notify methods return
 * true whatever the input, so a caller cannot tell from the result whether a message went out.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.model.data.AudioEventData;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.ModuleMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.data.model.UserCmdInfo;
import us.zoom.module.data.types.ZmMeetingExternalMsgType;

public class MeetingStateNotifier {
    private static MeetingStateNotifier instance = new MeetingStateNotifier();

    private MeetingStateNotifier() {
    }

    /**
     * Status 53 and status 29 take identical paths and send the same external message type
     * carrying all five arguments. Any other status sends nothing.
     */
    public boolean notifyUserStatus(int type, int status, long userid, int i, boolean z) {
        if (status == 53) {
            ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal(), new UserCmdInfo(type, status, userid, i, z)));
        } else if (status == 29) {
            ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal(), new UserCmdInfo(type, status, userid, i, z)));
        }
        return true;
    }

    /**
     * Only command 226 sends anything, and its payload is always Boolean.TRUE. audioEventData must
     * be non-null because getCmd is called on it directly.
     */
    public boolean notifyAllowShowAnswer(int type, AudioEventData audioEventData) {
        if (audioEventData.getCmd() == 226) {
            ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_CMD_CONF_ALLOW_SHOW_ANSWER_TO_ALL_STATUS_CHANGED.ordinal(), Boolean.TRUE));
        }
        return true;
    }

    public static MeetingStateNotifier getInstance() {
        return instance;
    }
}
