package us.zoom.internal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.MeetingWebWbUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.WebViewPoolInActivity;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Shows the meeting's whiteboard in a screen of its own, used while whiteboards are not switched
 * with the normal share (see MeetingSDKModuleService.getWebViewPoolInActivity). It finishes when no
 * whiteboard can be shown.
 */
public class SDKWhiteBoardActivity extends ZMActivity {
    private static final String TAG = "SDKWhiteBoardActivity";
    /**
     * Shared through a static field, as SDKWBDashBoardActivity's: created lazily by this activity
     * and cleared in onDestroy.
     */
    static WebViewPoolInActivity webViewPoolInActivity;
    private WebViewPoolInActivity ownWebViewPool;

    /**
     * Returns the cached pool if there is one. Only an SDKWhiteBoardActivity may create it; other
     * activities get null until it exists.
     */
    public static WebViewPoolInActivity getWebViewPoolInActivity(FragmentActivity activity) {
        WebViewPoolInActivity pool = SDKWhiteBoardActivity.webViewPoolInActivity;
        if (pool != null) {
            return pool;
        } else if (activity instanceof SDKWhiteBoardActivity) {
            SDKWhiteBoardActivity.webViewPoolInActivity = pool = new WebViewPoolInActivity(activity);
            ((SDKWhiteBoardActivity) activity).ownWebViewPool = pool;
            return pool;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its whiteboard fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment whiteboard = MeetingWebWbUtils.getWhiteboardFragment();
            if (whiteboard == null) {
                LogHelper.error(TAG, "onCreate fail for null whiteboard fragment");
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, whiteboard).commit();
        }
        MeetingWebWbUtils.observe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MeetingWebWbUtils.removeObserve(this);
        // Clearing the static pool this instance created lets the next instance build a fresh
        // one bound to itself.
        if (webViewPoolInActivity == ownWebViewPool) {
            webViewPoolInActivity = null;
        }
    }
}
