package us.zoom.zmsg.view.mm;

/**
 * One piece of a message's decoration: a reaction label (its emoji text, the engine's key for it,
 * and the file id of a custom emoji) or a quoted reply; or one piece of a message's content (its
 * kind, its text, and the file id and local path of a file such as a custom emoji).
 */
public class MessageSegment {

    private final String emoji;
    private final String emojiKey;
    private final String fileId;
    private final int type;
    private final String text;
    private final String filePath;

    public MessageSegment(String emoji, String emojiKey, String fileId) {
        this.emoji = emoji;
        this.emojiKey = emojiKey;
        this.fileId = fileId;
        this.type = 0;
        this.text = null;
        this.filePath = null;
    }

    /** A content piece: its kind, its text, and the file id and local path of its file (null for text). */
    public MessageSegment(int type, String text, String fileId, String filePath) {
        this.emoji = null;
        this.emojiKey = null;
        this.fileId = fileId;
        this.type = type;
        this.text = text;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getFilePath() {
        return filePath;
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
