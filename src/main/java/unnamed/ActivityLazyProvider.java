package unnamed;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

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
        // Kind 0 leaves the meeting and returns Unit.INSTANCE, kind 1 builds the MiniControls, and any other kind
        // returns true when the device lacks a touchscreen.
        switch (kind) {
            case 0: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                activity.leaveMeeting();
                return Unit.INSTANCE;
            }
            case 1: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                return new MiniControls(activity);
            }
            default: {
                WeakReference reference = ZoomMeetingActivity.mainActivityRef;
                return !activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
            }
        }
    }
}
