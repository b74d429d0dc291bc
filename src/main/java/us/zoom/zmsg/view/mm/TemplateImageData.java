package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * What a message view hands on when an image of a template (card) message is long-pressed: the
 * image (its URL, the name it is saved under, the key the image viewer shows it by), the message
 * it is in (session and message ids, the image's place among the message's images) and whether the
 * image viewer may open it.
 */
public class TemplateImageData implements MessageItemBase {
    @Nullable
    private final String imageUrl;
    @Nullable
    private final String imageName;
    @Nullable
    private final String imageKey;
    @Nullable
    private final String sessionId;
    @Nullable
    private final String messageId;
    private final int position;
    private final boolean canViewImage;

    public TemplateImageData(@Nullable String imageUrl, @Nullable String imageName, @Nullable String imageKey,
            @Nullable String sessionId, @Nullable String messageId, int position, boolean canViewImage) {
        this.imageUrl = imageUrl;
        this.imageName = imageName;
        this.imageKey = imageKey;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.position = position;
        this.canViewImage = canViewImage;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getImageName() {
        return imageName;
    }

    @Nullable
    public String getImageKey() {
        return imageKey;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public int getPosition() {
        return position;
    }

    public boolean canViewImage() {
        return canViewImage;
    }
}
