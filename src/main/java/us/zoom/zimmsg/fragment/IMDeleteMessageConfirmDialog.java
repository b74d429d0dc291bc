package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Team Chat's delete confirmation: the message is deleted from the IM messenger.
 */
public class IMDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {

    public static IMDeleteMessageConfirmDialog newInstance(String sessionId, String messageId) {
        IMDeleteMessageConfirmDialog dialog = new IMDeleteMessageConfirmDialog();
        dialog.setArguments(buildArguments(sessionId, messageId));
        return dialog;
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
