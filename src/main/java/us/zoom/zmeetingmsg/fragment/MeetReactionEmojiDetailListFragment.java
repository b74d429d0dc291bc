package us.zoom.zmeetingmsg.fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/**
 * Who reacted with one emoji to a meeting chat message, in the meeting's messaging context.
 */
public class MeetReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {

    /**
     * A person's address book card; a robot has none in a meeting. Without an IMainService the tap
     * does nothing.
     */
    @Override
    public void showBuddyInfo(ZMActivity activity, ZmBuddyMetaInfo data, ZoomMessenger zoomMessenger) {
        if (data == null || data.getIsRobot()) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showBookItemDetailsActivity(activity, data);
        }
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }

    @Override
    public String getListFragmentName() {
        return "MeetReactionEmojiDetailListFragment";
    }
}
