/*
 * A text span for a custom emoji that carries its file id, its name without colons, an index and
 * optional preview and resource URLs. Because it uses Typeface.NORMAL, it does not change how the
 * text looks. When the text is written as markup, the span becomes an emoji element with a fileId
 * attribute.
 */
package com.belrozo.videobox.emoji;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import us.zoom.core.interfaces.ICustomSpan;
import us.zoom.libtools.span.MarkupTagSpan;

public class CustomEmojiSpan extends StyleSpan implements MarkupTagSpan, ICustomSpan {
    private final String fileId;
    private final String text;
    private final int index;
    private String previewUrl;
    private String resourceUrl;
    public int start;
    public int end;

    public CustomEmojiSpan(CharSequence text, String fileId, int index) {
        super(Typeface.NORMAL);
        // Every colon is removed, so ":smile:" is stored as "smile".
        this.text = text.toString().replace(":", "");
        this.fileId = fileId;
        this.index = index;
    }

    @Override
    public void appendStart(StringBuilder dest) {
        // The file id goes between quotes exactly as given.
        dest.append("<emoji fileId=\"").append(fileId).append("\">");
    }

    @Override
    public void appendEnd(StringBuilder dest) {
        dest.append("</emoji>");
    }

    public String getFileId() {
        return fileId;
    }

    public int getIndex() {
        return index;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * EmojiFormatHelper.applySizeFormat calls this with the scaled emoji size as both values.
     */
    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void setUrls(String previewUrl, String resourceUrl) {
        this.previewUrl = previewUrl;
        this.resourceUrl = resourceUrl;
    }
}
