package us.zoom.zimmsg.chatlist.model;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.dataflow.BeanFactory;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Makes the chat list's row beans: one bean per session of the module's messenger.
 */
public class MMChatListBeanBaker implements BeanFactory<String, ChatListItem, ChatListItemBeans> {
    @NonNull
    private final MessengerModule module;

    public MMChatListBeanBaker(@NonNull MessengerModule module) {
        this.module = module;
    }

    @Override
    public ChatListItemBeans bake(@NonNull ChatListItem item) {
        return new ChatListItemBeans(item);
    }
}
