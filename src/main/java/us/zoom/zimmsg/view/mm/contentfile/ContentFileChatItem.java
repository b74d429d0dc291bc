package us.zoom.zimmsg.view.mm.contentfile;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.zmsg.proto.SessionItemState;

/**
 * One row of a file's chat list: a chat the file is in, with the flag that marks the chat the
 * file was posted in (the chats it was shared into afterwards are not flagged).
 */
public class ContentFileChatItem {
    @NonNull
    public final SessionItemState sessionItemState;
    public final boolean flag;

    public ContentFileChatItem(@NonNull SessionItemState sessionItemState, boolean flag) {
        this.sessionItemState = sessionItemState;
        this.flag = flag;
    }

    /** The flagged chat first, then the chats by their last activity, newest first. */
    public static void sortItems(@NonNull List<ContentFileChatItem> items) {
        Collections.sort(items, new Comparator<ContentFileChatItem>() {
            @Override
            public int compare(ContentFileChatItem a, ContentFileChatItem b) {
                if (a.flag != b.flag) {
                    return a.flag ? -1 : 1;
                }
                return Long.compare(b.sessionItemState.getTimeStamp(), a.sessionItemState.getTimeStamp());
            }
        });
    }
}
