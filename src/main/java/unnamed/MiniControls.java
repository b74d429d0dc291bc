package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelteza.app.ui.ZoomMeetingActivity;

/**
 * The meeting's own controls for devices driven by a D-pad: a Leave button and a button that
 * flips between the active speaker and the video wall, laid over the meeting screen.
 */
public final class MiniControls {
    public final ZoomMeetingActivity activity;
    public boolean speakerMode;
    public FrameLayout overlay;

    public MiniControls(ZoomMeetingActivity activity) {
        this.activity = activity;
        this.speakerMode = activity.getMeetingConfig().getStartInSpeakerView();
    }

    /**
     * Lays the controls over the meeting screen in front, or over this activity when none is
     * known. A second call while they show over that screen changes nothing; once the meeting
     * screen in front is another (it came up after them), they move over it.
     */
    public void show() {
        Activity host = ZoomMeetingActivity.mainActivityRef != null ? ZoomMeetingActivity.mainActivityRef.get() : null;
        if (host == null || host.isFinishing()) host = activity;
        if (overlay != null && overlay.getParent() != null) {
            if (overlay.getContext() == host) return;
            hide();
        }
        FrameLayout layout = new FrameLayout(host);
        LinearLayout row = new LinearLayout(host);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button view = new Button(host);
        view.setText(speakerMode ? "Gallery view" : "Speaker view");
        view.setOnClickListener(v -> toggleView(view));
        Button leave = new Button(host);
        leave.setText("Leave");
        leave.setOnClickListener(new ClickDispatcher2(activity, layout, new ActivityLazyProvider(activity, (byte) 0)));
        row.addView(view);
        row.addView(leave);
        layout.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((ViewGroup) host.getWindow().getDecorView()).addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layout;
        ZoomMeetingActivity.overlayActive = true;
        // Leave takes the focus once the controls are laid out.
        leave.getViewTreeObserver().addOnGlobalLayoutListener(new FocusOnLayoutListener(leave, activity));
    }

    public void hide() {
        if (overlay != null) ZoomMeetingActivity.removeOverlay(overlay);
        overlay = null;
    }

    private void toggleView(Button button) {
        speakerMode = !speakerMode;
        button.setText(speakerMode ? "Gallery view" : "Speaker view");
        if (speakerMode) {
            activity.galleryMode = false;
            activity.switchToActiveSpeaker();
        } else {
            activity.switchToGalleryView();
        }
    }
}
