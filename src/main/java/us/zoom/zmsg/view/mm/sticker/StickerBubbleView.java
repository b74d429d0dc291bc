package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker note about one group chat (the post-meeting chat bubble): besides its title and text
 * it shows a content view of the caller's, below them, and keeps the id of the group it is about.
 */
public class StickerBubbleView extends StickerPopupHelper {

    private String groupId;
    private View contentView;

    public StickerBubbleView(Context context) {
        super(context);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void show(View anchor, CharSequence title, CharSequence content, View contentView,
                     PMCStickerView.StickerDirection direction, Boolean showClose, boolean isAccessibilityEnabled) {
        this.contentView = contentView;
        showTextAt(anchor, title, content, null, direction, showClose, isAccessibilityEnabled);
    }

    @Override
    protected PMCStickerView createSticker(Context context) {
        PMCStickerView sticker = super.createSticker(context);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            sticker.addView(contentView);
        }
        return sticker;
    }
}
