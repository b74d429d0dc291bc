/*
 * Pre-draw listener that cancels a draw pass of the meeting activity's view tree whenever the
 * activity's layoutListenersAttached flag is set.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.pelteza.app.ui.ZoomMeetingActivity;

public final class ZoomMeetingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ZoomMeetingActivity activity;

    public ZoomMeetingPreDrawListener(ZoomMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        ZoomMeetingActivity meetingActivity = activity;
        // Clearing the flag here means only one frame is cancelled per setting; returning false
        // cancels that draw, and true lets drawing proceed.
        if (meetingActivity.layoutListenersAttached) {
            meetingActivity.layoutListenersAttached = false;
            return false;
        }
        return true;
    }
}
