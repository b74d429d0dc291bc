/*
 * Keeps a chat-input draggable view in step with the selected compose panel. On the voice panel it
 * hands control to the view's own onVoicePanelSelected. On the text-input panel it shows the view
 * only while the keyboard detector, which a subclass supplies, reports the keyboard open. On the
 * emoji panel it always shows the view. Panel requests and destroy do nothing here, so only panel
 * changes affect the view.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ZmChatInputDraggableView;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanelCallback;
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest;

/**
 * Reusable processor that handles draggable view visibility based on the selected panel and keyboard state.
 */
public abstract class BaseDraggableViewProcessor implements ViewPanelCallback {

    private final ZmChatInputDraggableView draggableView;

    public BaseDraggableViewProcessor(@Nullable ZmChatInputDraggableView draggableView) {
        this.draggableView = draggableView;
    }

    @Override
    public void onViewPanelRequest(@NonNull ViewPanelRequest request) {
        // No action needed
    }

    @Override
    public void onViewPanelChanged(@NonNull ViewPanel panel) {
        // Any other panel leaves the view's visibility as it was.
        if (panel == ViewPanel.Voice) {
            if (draggableView != null) {
                draggableView.onVoicePanelSelected();
            }
        } else if (panel == ViewPanel.TextInput) {
            if (draggableView != null) {
                ZMKeyboardDetector detector = getKeyboardDetector();
                // A null detector counts as a closed keyboard, so the view is hidden when the
                // subclass cannot supply one.
                draggableView.setVisibility(detector != null && detector.isKeyboardOpen() ? View.VISIBLE : View.GONE);
            }
        } else if (panel == ViewPanel.Emoji) {
            if (draggableView != null) {
                draggableView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Subclasses can override if needed
    }

    @Nullable
    public abstract ZMKeyboardDetector getKeyboardDetector();

}
