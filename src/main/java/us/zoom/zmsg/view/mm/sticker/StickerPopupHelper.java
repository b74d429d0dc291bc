package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one sticker note at a time in a popup beside an anchor view: above it for UP, below it
 * for DOWN, to its left for LEFT. A new note replaces the one showing; the close button, or a tap outside, dismisses it.
 */
public class StickerPopupHelper {

    private final Context context;
    private PopupWindow popup;

    public StickerPopupHelper(Context context) {
        this.context = context;
    }

    public void showTextAt(View anchor, CharSequence title, CharSequence content, View.OnClickListener onClose,
                           PMCStickerView.StickerDirection direction, Boolean showClose, boolean isAccessibilityEnabled) {
        if (anchor == null || context == null) {
            return;
        }
        dismiss();
        PMCStickerView sticker = createSticker(context);
        sticker.setContent(title, content, Boolean.TRUE.equals(showClose), v -> {
            dismiss();
            if (onClose != null) {
                onClose.onClick(v);
            }
        });
        if (isAccessibilityEnabled) {
            sticker.setContentDescription(content);
        }
        popup = new PopupWindow(sticker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        sticker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = 0;
        int yOff = 0;
        if (direction == PMCStickerView.StickerDirection.UP) {
            yOff = -(anchor.getHeight() + sticker.getMeasuredHeight());
        } else if (direction == PMCStickerView.StickerDirection.LEFT) {
            xOff = -sticker.getMeasuredWidth();
            yOff = -anchor.getHeight();
        }
        popup.showAsDropDown(anchor, xOff, yOff);
        if (isAccessibilityEnabled) {
            sticker.announceForAccessibility(content);
        }
    }

    /** The note to show; a subclass may add to it. */
    protected PMCStickerView createSticker(Context context) {
        return new PMCStickerView(context);
    }

    public void showAt(View anchor, int titleResId, int contentResId, View.OnClickListener onClose,
                       PMCStickerView.StickerDirection direction, Boolean showClose, boolean isAccessibilityEnabled) {
        CharSequence title = titleResId == 0 ? null : context.getString(titleResId);
        CharSequence content = contentResId == 0 ? null : context.getString(contentResId);
        showTextAt(anchor, title, content, onClose, direction, showClose, isAccessibilityEnabled);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
