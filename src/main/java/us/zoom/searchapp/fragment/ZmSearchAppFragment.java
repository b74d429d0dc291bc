/*
 * Shows the search app screen as a lazily loaded fragment that hands view creation, data loading
 * and teardown to a ZmSearchAppLogic bound to it. The static showAsActivity methods open it inside
 * ZmSearchAppContainerActivity with either the two tab source values or a payload string, and both
 * mark module type 10. While it lives, it restarts the load tracker, registers itself with the
 * search app service between onCreate and onDestroy, and locks portrait only while resumed.
 * Permission results are replayed half a second later on the main thread. When request code 77
 * succeeds, the PBX service's startPttChannel is called with the current request id and channel id
 * pair.
 */
package us.zoom.searchapp.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.search.ISearchService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.searchapp.TabSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.unite.logic.BaseUniteUi.FragmentDismisser;
import us.zoom.videomeetings.R;

public class ZmSearchAppFragment extends ZMILazyLoadFragment {
    public static final String DOMAIN_PREVIEW_IMG = "previewimage.localhost";
    public static final String KEY_OPEN_FROM_MAIN_TAB = "key_open_from_main_tab";
    public static final String KEY_OPEN_FROM_SUB_TAB = "key_open_from_sub_tab";
    public static final String KEY_PAYLOAD = "key_payload";
    public static final int REQUEST_PERMISSION_START_CHANNEL = 77;
    private static final String TAG = "ZmSearchAppFragment";
    /**
     * Created with this fragment at field initialization, so the logic exists before any lifecycle
     * callback, and every callback below forwards to the same instance.
     */
    private final ZmSearchAppLogic logic = new ZmSearchAppLogic(this);
    /**
     * Bound to the main looper, so the delayed permission results run on the UI thread whatever
     * thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static void dispatchPermissionResult(ZmSearchAppFragment zmSearchAppFragment, int i10, String[] strArr, int[] iArr) {
        zmSearchAppFragment.handleRequestPermissionResult(i10, strArr, iArr);
    }

    public static ZmSearchAppFragment getInstance() {
        Bundle f10 = new Bundle();
        f10.putInt("module_type", 10);
        ZmSearchAppFragment zmSearchAppFragment = new ZmSearchAppFragment();
        zmSearchAppFragment.setArguments(f10);
        return zmSearchAppFragment;
    }

    /**
     * Stops at the first grant result that is not 0 (PERMISSION_GRANTED). If the system would not
     * show a rationale for that permission, the unable-access dialog is shown; either way nothing
     * else runs. For example, permissions {A, B} with results {0, -1} stop at B. The channel
     * starts only when every result is 0, which includes empty arrays, and the request code is 77.
     */
    private void handleRequestPermissionResult(int i10, String[] strArr, int[] iArr) {
        for (int i11 = 0; i11 < strArr.length; i11++) {
            if (iArr[i11] != 0) {
                FragmentActivity requireActivity = requireActivity();
                String str = strArr[i11];
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity, str)) {
                    PermissionUnableAccessDialog.showUnableAccessDialog(requireActivity.getSupportFragmentManager(), str);
                    return;
                }
                return;
            }
        }
        if (i10 == REQUEST_PERMISSION_START_CHANNEL) {
            IPBXService iPBXService = ServiceBridge.getInstance().getService(IPBXService.class);
            IZmZappInternalPtService iZmZappInternalPtService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
            if (iZmZappInternalPtService != null) {
                Pair<String, String> currentJsReqIdAndChannelId = iZmZappInternalPtService.getCurrentJsReqIdAndChannelId();
                // Both the id pair and the PBX service must be present; otherwise the granted
                // request is dropped without notice.
                if (currentJsReqIdAndChannelId != null && iPBXService != null) {
                    iPBXService.startPttChannel((String) currentJsReqIdAndChannelId.first, (String) currentJsReqIdAndChannelId.second);
                }
            }
        }
    }

    private void setZmdfFolderMap() {
        try {
            if (getContext() == null) {
                return;
            }
            // Maps the preview image host name to the data subfolder of the app's data directory.
            // Any exception is only logged, so onCreate continues.
            this.logic.setZmdfFolderMap(DOMAIN_PREVIEW_IMG, getContext().getDataDir().getAbsolutePath() + "/data", "");
        } catch (Exception e) {
            LogHelper.logError(TAG, e.getMessage());
        }
    }

    public static void showAsActivity(ZMActivity zMActivity, TabSource.MainTab mainTab, TabSource.SubTab subTab) {
        Bundle bundle = new Bundle();
        bundle.putString("key_open_from_main_tab", mainTab.getSourceValue());
        bundle.putString("key_open_from_sub_tab", subTab.getSourceValue());
        bundle.putInt("module_type", 10);
        // Passes request code 0, animation type 1 (slide in from the bottom) and keyboard flag
        // false; the two tab values go into the arguments under the open-from keys.
        ZmSearchAppContainerActivity.show(zMActivity, ZmSearchAppFragment.class.getName(), bundle, 0, 1, false, 1);
    }

    public void appLoadFinished() {
        this.logic.cancelTimeout();
    }

    public void dismiss() {
        new FragmentDismisser<>(true).dismissFragment(this);
    }

    @Override
    public void lazyLoadData() {
        this.logic.executeBusinessForNavigate();
    }

    @Override
    public void onActivityResult(int i10, int i11, Intent intent) {
        // Only request 131 with RESULT_OK (-1) and non-null data is passed to the search service's
        // shareFileToPickedChats; any other result is ignored.
        if (i10 == 131 && i11 == -1 && intent != null) {
            ISearchService iSearchService = ServiceBridge.getInstance().getService(ISearchService.class);
            if (iSearchService != null) {
                iSearchService.shareFileToPickedChats(this, intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reset runs before startTracking, so durations from an earlier screen are cleared and
        // both the start and last timestamps are set to now.
        ZmSearchAppTracker.reset();
        ZmSearchAppTracker.startTracking();
        this.logic.onCreate(bundle);
        setZmdfFolderMap();
        AppFragmentBridge appFragmentBridge = (ISearchAppService) ServiceBridge.getInstance().getService(ISearchAppService.class);
        if (appFragmentBridge != null) {
            appFragmentBridge.bindAppFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.logic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        // Logic teardown and the timeout cancel run before super.onDestroy, and the service
        // unbinds this fragment last, pairing with the bind in onCreate.
        this.logic.onDestroy();
        this.logic.cancelTimeout();
        super.onDestroy();
        AppFragmentBridge appFragmentBridge = (ISearchAppService) ServiceBridge.getInstance().getService(ISearchAppService.class);
        if (appFragmentBridge != null) {
            appFragmentBridge.unBindAppFragment();
        }
    }

    @Override
    public void onDestroyView() {
        this.logic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // An unspecified orientation releases the portrait lock set in onResume while
            // this screen is not in front.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i10, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i10, strArr, iArr);
        // Handle the permission result after a short delay.
        this.mHandler.postDelayed(() -> dispatchPermissionResult(this, i10, strArr, iArr), 500L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar color and portrait lock are applied on every
        // resume and the lock is released in onPause.
        UiUtils.setStatusBarColor(getContext(), getResources().getColor(R.color.background_bg_darker_neutral));
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Opens with a payload instead of tab values, using the same launch options as the tab
     * overload.
     */
    public static void showAsActivity(ZMActivity zMActivity, String str) {
        Bundle e = new Bundle();
        e.putString(KEY_PAYLOAD, str);
        e.putInt("module_type", 10);
        ZmSearchAppContainerActivity.show(zMActivity, ZmSearchAppFragment.class.getName(), e, 0, 1, false, 1);
    }
}
