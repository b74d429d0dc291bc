package us.zoom.internal.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.sdk.ServiceLocator;

/**
 * A see-through host for a disclaimer: the SDK's UI callback shows the disclaimer on it, and it
 * finishes once the user has answered, or at once when nothing is shown.
 */
public class PrivacyDisclaimerActivity extends FragmentActivity {
    private static CustomizeInfo pendingInfo;

    /** Shows the disclaimer, type 1 for the login and 2 for a meeting, from any context. */
    public static void startActivity(Context context, CustomizeInfo customizeInfo) {
        if (context == null || customizeInfo == null) {
            return;
        }
        pendingInfo = customizeInfo;
        Intent intent = new Intent(context, PrivacyDisclaimerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomizeInfo customizeInfo = pendingInfo;
        pendingInfo = null;
        if (customizeInfo == null || !ServiceLocator.getService().applyCustomization(this, customizeInfo)) {
            finish();
        }
    }
}
