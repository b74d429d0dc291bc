package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The special row of a chat list that stands for contacts rather than a chat (contact requests,
 * a new contact): the list shows it apart, and isContactEntry marks a contact's own entry.
 */
public class ContactChatListEntry extends ChatListItem {
    public boolean isContactEntry;

    public ContactChatListEntry(MessengerInstance messengerInstance, NavContext navContext) {
        super(messengerInstance, navContext);
    }
}
