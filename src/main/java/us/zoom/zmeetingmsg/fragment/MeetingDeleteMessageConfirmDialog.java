package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Meeting chat's delete confirmation: the message is deleted from the meeting's messenger.
 */
public class MeetingDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {

    public static MeetingDeleteMessageConfirmDialog newInstance(String sessionId, String messageId) {
        MeetingDeleteMessageConfirmDialog dialog = new MeetingDeleteMessageConfirmDialog();
        dialog.setArguments(buildArguments(sessionId, messageId));
        return dialog;
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
