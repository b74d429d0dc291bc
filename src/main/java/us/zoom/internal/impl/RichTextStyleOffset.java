/*
 * Holds a start position, an end position and a reserve string for one rich-text style range. All
 * three are set once in the constructor and cannot change afterwards.
 */
package us.zoom.internal.impl;

import unnamed.MessageFormatter;

import us.zoom.sdk.IRichTextStyleOffset;

public class RichTextStyleOffset implements IRichTextStyleOffset {
    private final int end;
    private final String reserve;
    private final int start;

    public RichTextStyleOffset(int start, int end, String reserve) {
        this.start = start;
        this.end = end;
        this.reserve = reserve;
    }

    @Override // us.zoom.sdk.IRichTextStyleOffset
    public int getPositionEnd() {
        return this.end;
    }

    @Override // us.zoom.sdk.IRichTextStyleOffset
    public int getPositionStart() {
        return this.start;
    }

    @Override // us.zoom.sdk.IRichTextStyleOffset
    public String getReserve() {
        return this.reserve;
    }

    @Override
    public String toString() {
        // The builder holds the start and end text. MessageFormatter.buildMessage receives it
        // together with reserve and the closing parenthesis, and returns the finished string.
        StringBuilder sb = new StringBuilder();
        sb.append("IRichTextStyleOffset(start:").append(this.start).append(", end: ").append(this.end).append(", reserve: ");
        return MessageFormatter.buildMessage(this.reserve, ")", sb);
    }
}
