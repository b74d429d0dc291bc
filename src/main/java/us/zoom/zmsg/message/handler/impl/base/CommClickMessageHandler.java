package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.itf.base.MessageClickHandler;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * What a message view of a message list (pins, bookmarks, mentions) asks of the list: a view that
 * asks to be redrawn gets the listed item with its message id drawn anew.
 */
public abstract class CommClickMessageHandler extends ChatMessageModule implements MessageClickHandler {

    public CommClickMessageHandler(@NonNull MessageContext messageContext) {
        super(messageContext);
    }

    /** The messages the list shows. */
    @NonNull
    public abstract List<MessageItem> getMessageList();

    /** The list shows the messages of a thread; false unless the list says so. */
    public boolean isThreadView() {
        return false;
    }

    /** The list is a history page (the pin history); false unless the page says so. */
    public boolean isHistoryPage() {
        return false;
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Collections.singletonList(MessageItemAction.RefreshMsgView);
    }

    @Override
    public boolean handleItemAction(@NonNull Fragment host, @NonNull AbsMessageView.OnMessageActionListener executor,
            @NonNull MessageItemAction action, MessageBinding item) {
        MessageItem message = item == null ? null : item.getMessage();
        if (message == null) {
            return false;
        }
        for (MessageItem listed : getMessageList()) {
            if (StringUtils.isSameString(listed.messageId, message.messageId)) {
                refreshItem(listed, true);
                return true;
            }
        }
        return false;
    }
}
