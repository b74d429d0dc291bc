package unnamed;

import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.ui.DashboardActivity;

/**
 * Kind 0 retries loading an empty events list without a spinner. Kind 2 is the 40 s limit on
 * preparing a join: a join still running then is abandoned.
 */
public final class EmptyRetryRunnable implements Runnable {
    public final byte kind;
    public final DashboardActivity activity;

    public EmptyRetryRunnable(DashboardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (kind == 0) {
            if (activity.adapter.getItemCount() == 0) activity.loadEvents(true, true);
            return;
        }
        if (activity.active) {
            activity.hideLoadingOverlay();
            Toast.makeText(activity, activity.getString(R.string.could_not_prepare_meeting), Toast.LENGTH_LONG).show();
        }
    }
}
