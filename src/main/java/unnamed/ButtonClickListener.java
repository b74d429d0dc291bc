package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.LoginActivity;

/**
 * The dashboard's buttons: kind 0 logs out, kind 1 opens the website.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final byte kind;
    public final DashboardActivity activity;

    public ButtonClickListener(DashboardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // The refresh stops first, so no session check runs against the cleared session.
            activity.refreshScheduled = false;
            activity.handler.removeCallbacks(activity.refreshRunnable);
            SessionPrefs.clearSession(activity);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.website_url))));
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
        }
    }
}
