/*
 * Binds the shared pin history screen to this module by overriding its hooks so that each returns
 * a module-wide singleton for chat options, the messenger instance and navigation, plus a constant
 * fragment name.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;

public class IMPinHistoryFragment extends MMPinHistoryFragment {

    @Override
    public String getFragmentName() {
        return "IMPinHistoryFragment";
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
