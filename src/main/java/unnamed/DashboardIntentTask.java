/*
 * Launches a stored Intent through a DashboardActivity's permissionLauncher, but only while the
 * activity is still in the start that created the task. The constructor captures the activity, a
 * sessionId and the Intent. run later compares sessionId with the activity's startTime and checks
 * active, isFinishing and isDestroyed, so a task posted for an earlier start or a closing activity
 * does nothing. After launching, it turns the transition animation off and clears active and
 * selectedEvent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.pelteza.app.ui.DashboardActivity;

/**
 * kind is fixed by the constructor: 0 for the DashboardActivity launch. run() switches on it.
 */
public final class DashboardIntentTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object payload;
    /**
     * Copied from the activity's startTime when the task is built, so that run can detect a
     * restart.
     */
    public final long sessionId;

    @Override
    public final void run() {
        final byte kind = this.kind;
        final long sessionId = this.sessionId;
        final Object payload = this.payload;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                final DashboardActivity dashboardActivity = (DashboardActivity) owner;
                final Intent intent = (Intent) payload;
                // All four checks must pass. For example, if the activity restarted and startTime
                // changed, sessionId no longer matches, and the stale task returns without hiding
                // the overlay or launching.
                if (dashboardActivity.active && sessionId == dashboardActivity.startTime && !dashboardActivity.isFinishing() && !dashboardActivity.isDestroyed()) {
                    dashboardActivity.hideLoadingOverlay();
                    dashboardActivity.permissionLauncher.launch(intent);
                    // From API 34 the transition is turned off through overrideActivityTransition; older
                    // versions use overridePendingTransition(0, 0).
                    if (Build.VERSION.SDK_INT >= 34) {
                        dashboardActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
                    }
                    else {
                        dashboardActivity.overridePendingTransition(0, 0);
                    }
                    // Clearing active makes any other task still queued for this activity fail the
                    // check above, so the Intent is launched at most once per activation.
                    dashboardActivity.active = false;
                    dashboardActivity.selectedEvent = null;
                }
                return;
            }
        }
    }

    public DashboardIntentTask(final DashboardActivity owner, final long sessionId, final Intent payload) {
        this.kind = 0;
        this.owner = owner;
        this.sessionId = sessionId;
        this.payload = payload;
    }
}
