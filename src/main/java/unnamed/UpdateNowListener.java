package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.ui.DashboardActivity;

/**
 * Kind 0 is the dashboard update dialog's "Update Now": it opens the download page.
 */
public final class UpdateNowListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final DashboardActivity activity;

    public UpdateNowListener(DashboardActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.download_page_url))));
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
        }
    }
}
