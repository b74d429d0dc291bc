package us.zoom.zmsg.model;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * The screen that shows a chat's messages, as its list adapter and data model see it: it gets
 * the actions taken on the message rows and the list's own events. A list without these rows (the
 * pin history, bookmarks) takes the events as they come, with nothing to do.
 */
public interface ThreadsHost extends AbsMessageView.OnMessageActionListener {

    /** A loaded message's sender passed the screen's sender check. */
    default void onSenderMatched(String senderId) {
    }

    /** A message row was bound to the given item. */
    default void onBindMessageItem(MessageItem item) {
    }

    /** The "say hi" button of an empty one-to-one chat was tapped. */
    default void onSayHiClick() {
    }

    /** The blank (first-time) row was tapped. */
    default void onBlankItemClick() {
    }

    /** Whether the message the screen opened at has been loaded into the list. */
    default void setAnchorLoaded(boolean loaded) {
    }

    /** The id of the mark row (last read / new messages) the list shows. */
    default void setMarkMsgId(String markMsgId) {
    }
}
