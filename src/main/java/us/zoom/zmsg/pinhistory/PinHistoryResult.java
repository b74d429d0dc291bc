package us.zoom.zmsg.pinhistory;

import java.util.List;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * One page of a session's pin history: the pinned messages' guids and their items, newest first.
 */
public class PinHistoryResult {
    private final List<String> guids;
    private final List<MessageItem> messages;

    public PinHistoryResult(List<String> guids, List<MessageItem> messages) {
        this.guids = guids;
        this.messages = messages;
    }

    public List<String> getGuids() {
        return guids;
    }

    public List<MessageItem> getMessages() {
        return messages;
    }

    /** The server time of the page's oldest message: where the next page starts; 0 for an empty page. */
    public long getOldestTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).serverSideTime;
    }
}
