package us.zoom.zmsg.view.mm.thread;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Keeps the messages of one session, as the engine holds them, in the order they were sent, and
 * hands them to its list view: all of them on a reload, one on an insert or an update.
 */
public class ThreadsBodyPresenter<V extends ThreadsBodyView> {

    private final String sessionId;
    private final MessengerInstance messengerInst;
    private final List<MessageItem> items = new ArrayList<>();
    private V view;

    public ThreadsBodyPresenter(String sessionId, MessengerInstance messengerInst) {
        this.sessionId = sessionId;
        this.messengerInst = messengerInst;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void attachView(V view) {
        this.view = view;
        reloadAll();
    }

    public void detachView() {
        view = null;
    }

    public List<MessageItem> getThreadsList() {
        return items;
    }

    /**
     * The list item for an engine message: its ids, sender, text, times and type, and for a
     * reply the thread it is in.
     */
    public MessageItem createItem(ZoomMessage message) {
        MessageItem item = new MessageItem();
        item.sessionId = sessionId;
        item.messageId = message.getMessageID();
        item.messageGuid = message.getMessageID();
        item.threadId = message.getMessageID();
        item.senderJid = message.getSenderID();
        item.messageText = message.getBody();
        item.rawBody = message.getBody() == null ? null : message.getBody().toString();
        item.serverSideTime = message.getServerSideTime();
        item.timestamp = message.getServerSideTime();
        item.messageType = message.getMessageType();
        item.isThread = !message.isComment();
        if (message.isComment()) {
            item.isComment = true;
            item.threadId = message.getThreadID();
            item.threadServerTime = message.getThreadTime();
        }
        return item;
    }

    /**
     * Reads the session's messages again and shows them all but the replies, which their
     * thread's own screen shows.
     */
    public void reloadAll() {
        items.clear();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session != null) {
            for (int i = 0; i < session.getMessageCount(); i++) {
                ZoomMessage message = session.getMessageAt(i);
                if (message != null && !message.isComment()) {
                    items.add(createItem(message));
                }
            }
        }
        if (view != null) {
            view.showMessages(items);
        }
    }

    /**
     * Adds a message the engine has just stored at the end of the list; one already listed is
     * updated instead. A reply is left to its thread's screen.
     */
    public void insertMessage(ZoomMessage message) {
        if (message == null || message.isComment()) {
            return;
        }
        MessageItem item = createItem(message);
        int index = indexOf(item.messageId);
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
            index = items.size() - 1;
        }
        if (view != null) {
            view.showMessages(items);
            view.scrollToPosition(index);
        }
    }

    /**
     * Puts the changed item in place of the listed one with its id; with reload, the whole list
     * is read again instead.
     */
    public void updateMessage(MessageItem item, boolean reload) {
        if (reload) {
            reloadAll();
            return;
        }
        int index = item == null ? -1 : indexOf(item.messageId);
        if (index >= 0) {
            items.set(index, item);
        }
        refreshItem(item);
    }

    public void refreshItem(MessageItem item) {
        int index = item == null ? -1 : indexOf(item.messageId);
        if (index >= 0 && view != null) {
            view.refreshMessage(index);
        }
    }

    public void scrollToMessage(String messageId) {
        int index = indexOf(messageId);
        if (index >= 0 && view != null) {
            view.scrollToPosition(index);
        }
    }

    /**
     * Users joined, left or changed: their names and states show in every message, so all are
     * shown again.
     */
    public void updateUsersStatus(int uiCmd, boolean isLargeChange, List<Long> userIds) {
        if (view != null) {
            view.showMessages(items);
        }
    }

    /**
     * A group action's system message (someone added, removed, the group renamed) joins the list.
     */
    public void onGroupAction(int action, ZoomMessage message) {
        insertMessage(message);
    }

    public void removeMessage(String messageId) {
        int index = indexOf(messageId);
        if (index >= 0) {
            items.remove(index);
            if (view != null) {
                view.showMessages(items);
            }
        }
    }

    private int indexOf(String messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).messageId, messageId)) {
                return i;
            }
        }
        return -1;
    }
}
