package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * One link preview of a message: the link, its kind (2 is a link to another message, which
 * carries that message instead of a favicon and image), and where its favicon and preview image
 * are (to be) downloaded. Also one part of a message's body (its contentItems): a text, or an
 * image at imagePath.
 */
public class MessageItemData {

    private final int type;
    @Nullable
    private final String url;
    @Nullable
    private final String faviconPath;
    @Nullable
    private final String imagePath;
    @Nullable
    private MessageItem nestedMessage;
    @Nullable
    private final String text;
    private final boolean image;

    public MessageItemData(int type, @Nullable String url, @Nullable String faviconPath,
            @Nullable String imagePath, @Nullable MessageItem nestedMessage) {
        this.type = type;
        this.url = url;
        this.faviconPath = faviconPath;
        this.imagePath = imagePath;
        this.nestedMessage = nestedMessage;
        this.text = null;
        this.image = false;
    }

    /** A body part: an image at imagePath when image is true, else the text. */
    public MessageItemData(boolean image, @Nullable String text, @Nullable String imagePath) {
        this.type = 0;
        this.url = null;
        this.faviconPath = null;
        this.imagePath = imagePath;
        this.text = text;
        this.image = image;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getFaviconPath() {
        return faviconPath;
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    /** The message a message link points at, shown under the link; null for other previews. */
    @Nullable
    public MessageItem getNestedMessage() {
        return nestedMessage;
    }

    /** Replaces the linked message with a newer read of it. */
    public void setNestedMessage(@Nullable MessageItem nestedMessage) {
        this.nestedMessage = nestedMessage;
    }

    /** True for a body part that is an image. */
    public boolean isImage() {
        return image;
    }

    /** The text of a body part; null for an image or a link preview. */
    @Nullable
    public String getText() {
        return text;
    }
}
