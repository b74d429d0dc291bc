package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Meeting chat message list opened from an IM meeting card (dialog on tablets, page on phones).
 */
public class IMMeetingChatMessageListDialogFragment extends MeetingChatMessageListDialogFragment {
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
