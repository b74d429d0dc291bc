package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * What a message view hands on when the user taps one of a message's link previews: that preview.
 */
public class LinkPreviewActionData implements MessageItemBase {

    @Nullable
    private final MessageItemData linkData;

    public LinkPreviewActionData(@Nullable MessageItemData linkData) {
        this.linkData = linkData;
    }

    @Nullable
    public MessageItemData getLinkData() {
        return linkData;
    }
}
