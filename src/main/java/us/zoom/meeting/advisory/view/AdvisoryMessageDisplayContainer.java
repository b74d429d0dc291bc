package us.zoom.meeting.advisory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the meeting's advisory messages (notices such as recording or AI companion disclaimers) at the bottom of the
 * meeting screen. It keeps clear of what sits below it there: the bottom toolbar, the captions and the dynamic panel;
 * their heights together are its bottom padding.
 */
public class AdvisoryMessageDisplayContainer extends FrameLayout {

    private int bottomOffset;
    private int captionOffset;
    private int dynamicPanelHeight;

    public AdvisoryMessageDisplayContainer(@NonNull Context context) {
        super(context);
    }

    public AdvisoryMessageDisplayContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvisoryMessageDisplayContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The height of the bottom toolbar below the messages (0 while it is hidden). */
    public void setBottomOffset(int offset) {
        bottomOffset = Math.max(offset, 0);
        applyOffsets();
    }

    /** The captions below the messages: their height plus their own distance from the bottom, while they show. */
    public void updateCaptionOffset(boolean hasCaption, int captionHeight, int captionBottomMargin) {
        captionOffset = hasCaption ? Math.max(captionHeight + captionBottomMargin, 0) : 0;
        applyOffsets();
    }

    /** The height of the dynamic panel (summary and the like) below the messages. */
    public void updateDynamicPanelHeight(int height) {
        dynamicPanelHeight = Math.max(height, 0);
        applyOffsets();
    }

    private void applyOffsets() {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomOffset + captionOffset + dynamicPanelHeight);
    }
}
