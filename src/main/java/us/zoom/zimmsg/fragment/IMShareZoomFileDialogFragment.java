package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Shares a file, link or message of the IM chat with other chats.
 */
public class IMShareZoomFileDialogFragment extends MMShareZoomFileDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
