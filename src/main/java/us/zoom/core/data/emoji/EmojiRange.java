package us.zoom.core.data.emoji;

/** Where an emoji stands in a text: chars [start, end), and its kind. */
public class EmojiRange {
    public final int start;
    public final int end;
    public final int type;

    public EmojiRange(int start, int end, int type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }
}
