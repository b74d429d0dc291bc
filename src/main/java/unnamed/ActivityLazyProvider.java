package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;

public final class ActivityLazyProvider implements Function0 {
    public final byte kind;
    public final ZoomMeetingActivity activity;

    public ActivityLazyProvider(ZoomMeetingActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ZoomMeetingActivity activity = this.activity;
        // Kind 0 leaves the meeting and returns q86.a, kind 1 builds a th3, and any other kind
        // returns true when the device lacks a touchscreen.
        switch (kind) {
            case 0: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                activity.leaveMeeting();
                return q86.a;
            }
            case 1: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                return new th3(activity);
            }
            default: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                return !activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
            }
        }
    }
}
