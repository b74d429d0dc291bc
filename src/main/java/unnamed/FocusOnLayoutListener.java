/*
 * One-shot global layout listener. On the first layout pass it unregisters itself, makes the view
 * focusable in touch mode exactly when the activity's canFocus returns true, and requests focus.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.WeakReference;

public final class FocusOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Guards the body so it runs at most once, even if another layout callback arrives.
     */
    public boolean focused;
    public final View view;
    public final ZoomMeetingActivity activity;

    public FocusOnLayoutListener(View view2, ZoomMeetingActivity zoomMeetingActivity) {
        this.view = view2;
        this.activity = zoomMeetingActivity;
    }

    @Override
    public final void onGlobalLayout() {
        if (!this.focused) {
            this.focused = true;
            // Unregisters before focusing so later layout passes do not request focus again.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            WeakReference reference = ZoomMeetingActivity.currentActivityRef;
            this.view.setFocusableInTouchMode(this.activity.canFocus());
            this.view.requestFocus();
        }
    }
}
