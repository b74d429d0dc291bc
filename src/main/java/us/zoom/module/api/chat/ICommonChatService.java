package us.zoom.module.api.chat;

/** What the team chat's and the meeting chat's services share: the chat a chat app was opened from. */
public interface ICommonChatService {

    /** A chat app was opened from message messageId (in thread threadId, if any) of sessionId. */
    void setChatContext(String sessionId, String messageId, String threadId);
}
