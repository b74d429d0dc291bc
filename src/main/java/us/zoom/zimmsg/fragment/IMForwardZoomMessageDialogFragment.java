package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Forwards a message of the IM chat to other chats.
 */
public class IMForwardZoomMessageDialogFragment extends MMForwardZoomMessageDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
