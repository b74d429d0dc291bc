package us.zoom.zmsg.view.mm.thread;

import java.util.List;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The list a thread presenter fills: it shows the session's messages in order and scrolls to one.
 */
public interface ThreadsListView {

    void showMessages(List<MessageItem> items);

    void refreshMessage(int position);

    void scrollToPosition(int position);
}
