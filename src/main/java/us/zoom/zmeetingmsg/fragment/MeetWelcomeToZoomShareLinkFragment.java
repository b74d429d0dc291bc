package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;

/**
 * Join-by-shared-link sheet of the meeting chat.
 */
public class MeetWelcomeToZoomShareLinkFragment extends WelcomeToZoomShareLinkFragment {

    /**
     * The channel to join is the previewed group; without a preview the given session is used.
     */
    public static MeetWelcomeToZoomShareLinkFragment newInstance(String sessionId, String linkId, IMProtos.PrevewGroupInfo previewGroupInfo) {
        Bundle args = new Bundle();
        String groupId = previewGroupInfo != null && previewGroupInfo.hasGroupID() ? previewGroupInfo.getGroupID() : sessionId;
        args.putString(SESSION_ID_ARG, groupId);
        args.putString(LINK_ID_ARG, linkId);
        MeetWelcomeToZoomShareLinkFragment fragment = new MeetWelcomeToZoomShareLinkFragment();
        fragment.setArguments(args);
        return fragment;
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
}
