package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * What a message's operation menu is built for: the message, the key of the menu to show, and the
 * host whose messenger and settings decide the entries.
 */
public abstract class MsgOpMenuContext {

    @NonNull
    private final MessageItem messageItem;

    public MsgOpMenuContext(@NonNull MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    @NonNull
    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    public abstract String getMenuKey();

    @NonNull
    public abstract FakeSessionHost getMenuConfig();
}
