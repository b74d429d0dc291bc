package us.zoom.zimmsg.view.mm;

import android.os.Bundle;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;

/**
 * Join-by-shared-link sheet of the IM chat.
 */
public class IMWelcomeToZoomShareLinkFragment extends WelcomeToZoomShareLinkFragment {

    /**
     * The channel to join is the previewed group; without a preview the given session is used.
     */
    public static IMWelcomeToZoomShareLinkFragment newInstance(String sessionId, String linkId, IMProtos.PrevewGroupInfo previewGroupInfo) {
        Bundle args = new Bundle();
        String groupId = previewGroupInfo != null && previewGroupInfo.hasGroupID() ? previewGroupInfo.getGroupID() : sessionId;
        args.putString(SESSION_ID_ARG, groupId);
        args.putString(LINK_ID_ARG, linkId);
        IMWelcomeToZoomShareLinkFragment fragment = new IMWelcomeToZoomShareLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
