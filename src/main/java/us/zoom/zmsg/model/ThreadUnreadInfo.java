package us.zoom.zmsg.model;

import java.io.Serializable;
import java.util.List;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/**
 * The unread markers of one thread, gathered before the thread opens so that its screen shows them
 * at once: the replies that mention everyone, anyone or the user, those marked unread, the last
 * read time and the unread count. Travels in the thread screen's arguments.
 */
public class ThreadUnreadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<String> mAtAllMsgIds;
    public List<String> mAtMsgIds;
    public List<String> mAtMeMsgIds;
    public List<String> mMarkUnreadMsgs;
    public long readTime;
    public int unreadCount;
    public String deepLinkMessageId;
    public String defaultReply;
    public ChatAppInfo chatAppInfo;
}
