package us.zoom.zmsg.model;

/**
 * Where a meeting's persistent chat asks the team chat to open: the session, and the message and
 * thread with their server times.
 */
public class PMCOpenTeamChatInfo {
    public final String sessionId;
    public final String messageId;
    public final String threadId;
    public final long messageSvrTime;
    public final long threadSvrTime;

    public PMCOpenTeamChatInfo(String sessionId, String messageId, String threadId, long messageSvrTime, long threadSvrTime) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.threadId = threadId;
        this.messageSvrTime = messageSvrTime;
        this.threadSvrTime = threadSvrTime;
    }
}
