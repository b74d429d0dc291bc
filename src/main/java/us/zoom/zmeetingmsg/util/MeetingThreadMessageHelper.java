package us.zoom.zmeetingmsg.util;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Thread data of a meeting chat session. Meeting chat shows only the messages loaded in its list,
 * so the unread marks are those of listed messages.
 */
public class MeetingThreadMessageHelper extends ThreadMessageHelper {

    private final ThreadsBodyPresenter<?> presenter;

    public MeetingThreadMessageHelper(String sessionId, ThreadsBodyPresenter<?> presenter, FakeSessionHost host) {
        super(sessionId, host.getMessengerInst());
        this.presenter = presenter;
    }

    @Override
    public List<String> getMarkUnreadMessages(String threadId) {
        List<String> marked = super.getMarkUnreadMessages(threadId);
        if (presenter == null) {
            return marked;
        }
        List<String> listed = new ArrayList<>();
        for (MessageItem item : presenter.getThreadsList()) {
            if (marked.contains(item.messageId)) {
                listed.add(item.messageId);
            }
        }
        return listed;
    }
}
