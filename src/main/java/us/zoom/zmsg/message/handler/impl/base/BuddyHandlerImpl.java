package us.zoom.zmsg.message.handler.impl.base;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.message.handler.itf.base.BuddyHandler;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The chat screens' sender handling: a tap on a message's sender opens a one-to-one chat with
 * them; a screen without an input mentions no one.
 */
public class BuddyHandlerImpl implements BuddyHandler {

    protected final Fragment host;

    public BuddyHandlerImpl(Fragment host) {
        this.host = host;
    }

    @Override
    public void onSenderClick(MessageItem messageItem) {
        if (messageItem != null && messageItem.senderJid != null && host.isAdded()) {
            ChatLauncher.openChat(host, messageItem.senderJid);
        }
    }

    /** A mention can go into the host's input: the host is on screen. */
    public boolean canMentionBuddy() {
        return host.isAdded() && host.getActivity() != null;
    }

    @Override
    public boolean onMentionBuddy(MessageItem messageItem) {
        return false;
    }
}
