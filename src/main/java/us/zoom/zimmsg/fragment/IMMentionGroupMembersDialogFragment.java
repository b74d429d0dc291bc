package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Mention group members list of the IM chat (dialog on tablets, page on phones).
 */
public class IMMentionGroupMembersDialogFragment extends MentionGroupMembersDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
