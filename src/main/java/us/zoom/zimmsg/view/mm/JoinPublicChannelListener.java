package us.zoom.zimmsg.view.mm;

/** What a search list asks its page to do with a channel it lists. */
public interface JoinPublicChannelListener {

    /** Opens the chat of a channel the user is in. */
    void onStartChat(String groupId);

    /**
     * The user picked a public channel they are not in: join it at once (isDirectJoin) or show its
     * preview first.
     */
    void onJoinChannel(String groupId, boolean isDirectJoin);
}
