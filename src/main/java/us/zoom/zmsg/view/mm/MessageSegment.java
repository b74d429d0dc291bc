package us.zoom.zmsg.view.mm;

/**
 * One piece of a message's decoration: a reaction label (its emoji text, the engine's key for it,
 * and the file id of a custom emoji) or a quoted reply.
 */
public class MessageSegment {

    private final String emoji;
    private final String emojiKey;
    private final String fileId;

    public MessageSegment(String emoji, String emojiKey, String fileId) {
        this.emoji = emoji;
        this.emojiKey = emojiKey;
        this.fileId = fileId;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getEmojiKey() {
        return emojiKey;
    }

    public String getFileId() {
        return fileId;
    }
}
