package us.zoom.zmsg.message.handler.impl.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.itf.base.ChatMessageActionHandler;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * The actions a message list takes on a whole message: the subclass handles a message by its id
 * and gives the messages it lists; a refresh redraws the message, dismiss closes the list.
 */
public abstract class BaseMessageHandler extends ChatMessageModule implements ChatMessageActionHandler {

    public BaseMessageHandler(@NonNull MessageContext messageContext) {
        super(messageContext);
    }

    public abstract void handleMessage(@Nullable String messageId);

    @Nullable
    public abstract List<MessageItem> getMessages();

    @Override
    public void handleMessageAction(MessageItem message, String sessionId, String messageId, long serverTime, int action) {
        handleMessage(messageId);
    }

    /**
     * The confirm button of a dialog asked over a message (MessageMenuClickListener): the handler
     * handles that message. The dialog and button arguments are ignored.
     */
    public static void onConfirmMessage(@NonNull BaseMessageHandler handler, @NonNull MessageItem item,
            DialogInterface dialogInterface, int whichButton) {
        handler.handleMessage(item.messageId);
    }

    @Override
    public void dismiss() {
        Fragment host = getHostFragment();
        if (host instanceof DialogFragment && host.isAdded()) {
            ((DialogFragment) host).dismiss();
        }
    }

    @Override
    public void refresh(MessageItem message) {
        refreshItem(message, true);
    }

    /** No view action comes here: the list calls the members above. */
    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Collections.emptyList();
    }

    @Override
    public boolean handleItemAction(@NonNull Fragment host, @NonNull AbsMessageView.OnMessageActionListener executor,
            @NonNull MessageItemAction action, MessageBinding item) {
        return false;
    }
}
