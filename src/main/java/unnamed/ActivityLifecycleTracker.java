package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.ZoomMeetingActivity;

/**
 * Follows the app's activities. It counts the meeting screens alive in
 * ZoomSdkHelper.activityCounter, so an account switch waits for them to close, and keeps
 * next21_prefs:resume_to_dashboard set while the dashboard or a meeting was the last screen
 * shown, so the next start goes back to the dashboard.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static boolean isMeetingScreen(Activity activity) {
        String name = activity.getClass().getName();
        return activity instanceof ZoomMeetingActivity || name.startsWith("us.zoom.") || name.startsWith("com.belrozo.");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isMeetingScreen(activity)) ZoomSdkHelper.activityCounter.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean dashboard = activity instanceof DashboardActivity || isMeetingScreen(activity);
        if (dashboard || activity instanceof LoginActivity) {
            activity.getSharedPreferences("next21_prefs", 0).edit().putBoolean("resume_to_dashboard", dashboard).apply();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isMeetingScreen(activity)) ZoomSdkHelper.activityCounter.updateAndGet(n -> Math.max(0, n - 1));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
