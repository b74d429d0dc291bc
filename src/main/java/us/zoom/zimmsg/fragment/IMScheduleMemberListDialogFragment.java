package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.tablet.chats.MMScheduleMemberListDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Members of a meeting being scheduled from the IM chat (dialog on tablets, page on phones).
 */
public class IMScheduleMemberListDialogFragment extends MMScheduleMemberListDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
