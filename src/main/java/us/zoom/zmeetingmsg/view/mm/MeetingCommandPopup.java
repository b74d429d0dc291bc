package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMCommandPopup;

/**
 * The command popup of a meeting's chat: the people to mention are the meeting's other users
 * (those not waiting in the waiting room), as the meeting chat knows them.
 */
public class MeetingCommandPopup extends MMCommandPopup {

    public MeetingCommandPopup(@NonNull Context context, @NonNull View anchor, int type, String sessionId,
            @Nullable String threadId, boolean isGroup, MessengerInstance messengerInst, NavContext navContext) {
        super(context, anchor, type, sessionId, threadId, isGroup, messengerInst, navContext);
    }

    public MeetingCommandPopup(@NonNull Context context, @NonNull View anchor, int type, String sessionId,
            boolean isGroup, MessengerInstance messengerInst, NavContext navContext) {
        super(context, anchor, type, sessionId, isGroup, messengerInst, navContext);
    }

    @NonNull
    @Override
    protected List<ZmBuddyMetaInfo> loadMentionBuddies(@Nullable ZoomMessenger zoomMessenger) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (zoomMessenger == null || userList == null) {
            return buddies;
        }
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user == null || user.inSilentMode() || (myself != null && myself.getNodeId() == user.getNodeId())) {
                continue;
            }
            ZoomBuddy buddy = new ZoomBuddy(zoomMessenger.getZoomMeetUserJid(user.getConfUserID()), user.getScreenName());
            buddies.add(ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst));
        }
        return buddies;
    }
}
