/*
 * Holds the inputs for opening a thread page from a message anchor inside a fragment: the host
 * fragment, the anchor, whether it is shown from chat, and a request code. It defines no
 * navigate() itself, so subclasses provide it using these protected fields.
 */
package us.zoom.zmsg.navigation.thread;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class ThreadMsgContextFragNav implements NavContextHolder {

    protected final Fragment fragment;
    protected final MMContentMessageAnchorInfo anchorItem;
    protected final boolean showFromChat;
    protected final int code;

    public ThreadMsgContextFragNav(
            Fragment fragment,
            MMContentMessageAnchorInfo anchorItem,
            int code
    ) {
        // The three-argument form sets showFromChat to false.
        this(fragment, anchorItem, false, code);
    }

    public ThreadMsgContextFragNav(
            Fragment fragment,
            MMContentMessageAnchorInfo anchorItem,
            boolean showFromChat,
            int code
    ) {
        this.fragment = fragment;
        this.anchorItem = anchorItem;
        this.showFromChat = showFromChat;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ZmNavThreadMsgContextFragInfo{" +
                "fragment=" + fragment +
                ", item=" + anchorItem +
                ", showFromChat=" + showFromChat +
                ", code=" + code +
                '}';
    }
}
