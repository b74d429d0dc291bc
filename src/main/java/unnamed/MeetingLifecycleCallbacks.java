package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelteza.app.ui.ZoomMeetingActivity;

import java.lang.ref.WeakReference;

/**
 * Registered once the meeting is entered: it keeps ZoomMeetingActivity.mainActivityRef on the
 * SDK's meeting screen in front and gives that screen the meeting's window settings.
 */
public final class MeetingLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ZoomMeetingActivity activity;

    public MeetingLifecycleCallbacks(ZoomMeetingActivity activity) {
        this.activity = activity;
    }

    private static boolean isSdkScreen(Activity a) {
        String name = a.getClass().getName();
        return name.startsWith("us.zoom.") || name.startsWith("com.belrozo.");
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (!isSdkScreen(a)) return;
        ZoomMeetingActivity.mainActivityRef = new WeakReference<>(a);
        WindowTweaks.apply(a);
        activity.applyActivityTweaks(a);
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        WeakReference<Activity> ref = ZoomMeetingActivity.mainActivityRef;
        if (ref != null && ref.get() == a) ZoomMeetingActivity.mainActivityRef = null;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
