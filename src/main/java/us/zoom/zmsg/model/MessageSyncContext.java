package us.zoom.zmsg.model;

/**
 * Where the sync of a meeting card's chat messages stands: state 1 while a request is under way,
 * whether the server has more, and the value the next page starts after.
 */
public class MessageSyncContext {

    public int state;
    public boolean hasMore;
    public String lastValue;
}
