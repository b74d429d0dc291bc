/*
 * A dialog click listener that routes each click to one of two static confirm handlers. It passes
 * the stored module as the handler's receiver, along with the stored message item, the dialog and
 * the clicked index.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * kind decides which type target is cast to: 0 needs a MsgOpRemoveHistory, and any other value needs a
 * BaseMessageHandler. A mismatch throws ClassCastException.
 */
public final class MessageMenuClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final us.zoom.zmsg.message.ChatMessageModule target;
    public final us.zoom.zmsg.view.mm.MessageItem view;

    /**
     * kind and target are only checked against each other in onClick, so a wrong pairing goes
     * unnoticed here and fails when the user clicks.
     */
    public MessageMenuClickListener(us.zoom.zmsg.message.ChatMessageModule target, us.zoom.zmsg.view.mm.MessageItem view, byte kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        byte kind = this.kind;
        us.zoom.zmsg.view.mm.MessageItem view = this.view;
        us.zoom.zmsg.message.ChatMessageModule target = this.target;
        switch (kind) {
            case 0:
                // The dialog and the index i are forwarded as received, so the handler can tell
                // which button was pressed.
                us.zoom.zmsg.message.menu.MsgOpRemoveHistory.onConfirmRemoveHistory((us.zoom.zmsg.message.menu.MsgOpRemoveHistory) target, view, dialog, i);
                return;
            default:
                us.zoom.zmsg.message.handler.impl.base.BaseMessageHandler.onConfirmMessage((us.zoom.zmsg.message.handler.impl.base.BaseMessageHandler) target, view, dialog, i);
                return;
        }
    }
}
