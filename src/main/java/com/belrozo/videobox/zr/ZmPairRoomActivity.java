/*
 * One activity serves two jobs, chosen by the static activityStatus that each launcher sets just
 * before it starts the activity. showInMeeting selects pairing, and showLocalAssets either selects
 * local-asset display with a Bundle under ARG or closes assets and finishes the existing instance.
 * handleIntent switches on that status, not on the intent: pairing asks for RECORD_AUDIO first
 * when it is missing, assets are passed to SpacesZrHelper, and IDLE finishes. Permission results
 * are posted as an EventTask before they are handled. onDestroy resets the status to IDLE, and the
 * screen also closes on a Normal detect state, on an orientation change or when the ZRC fragment
 * reports it is finished.
 */
package com.belrozo.videobox.zr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.SpacesZrHelper;
import us.zoom.zspaces.interfaces.ZRCFragmentCallback;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

public class ZmPairRoomActivity extends ZMActivity implements ZRCFragmentCallback {

    private static final String TAG = "ZmPairRoomActivity";
    /**
     * Key of the Bundle extra that carries the asset arguments; only showLocalAssets sets it.
     */
    private static final String ARG = "ARG";
    /**
     * Keys inside the ARG bundle for the show flag, asset id and page.
     */
    public static String ARG_IS_SHOW = "args_is_show";
    public static String ARG_LOCAL_ASSETS_PATH = "args_local_assets_path";
    public static String ARG_LOCAL_ASSETS_PAGE = "args_local_assets_page";

    /**
     * Request code that matches the RECORD_AUDIO result in handleRequestPermissionResult.
     */
    private static final int PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO = 1002;

    /**
     * Static, so it is shared by every instance and can be set before an instance exists;
     * attachBaseContext, handleIntent and recreateForDarkMode all read it. It returns to IDLE in
     * onDestroy and when showLocalAssets closes assets.
     */
    private static ZmPairRoomActivityStatus activityStatus = ZmPairRoomActivityStatus.IDLE;

    /**
     * 收到专属房间状态变更的回调
     */
    private final ZRMgrListener mZRMgrListener = new ZRMgrListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            LogHelper.debug(TAG, "onDetectZoomRoomStateChange listened by ZmPairRoomActivity");
            final EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }

            final String taskName = TAG + "_onDetectZoomRoomStateChange";
            eventTaskManager.post(taskName, new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    // Finishes on the Normal detect state; other states keep the pairing or asset
                    // screen open.
                    if (data instanceof ZmPairRoomActivity) {
                        LogHelper.debug(TAG, "onDetectZoomRoomStateChange Impl, state=" + ZrManager.getInstance().getDetectState());
                        if (ZrManager.getInstance().getDetectState() == IZmZRService.ZRDetectState.Normal) {
                            finish();
                        }
                    }
                }
            });
        }
    };

    /**
     * 处理 Intent
     */
    private void handleIntent(Intent intent) {
        // Only asset launches carry the bundle, so the check below makes the SHOW_LOCAL_ASSETS
        // branch safe to read from it; a pairing launch may have none.
        final BaseBundle bundle = intent.getBundleExtra(ARG);

        if (bundle == null && activityStatus == ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS) {
            LogHelper.error(TAG, "no bundle for SHOW_LOCAL_ASSETS");
            finish();
            return;
        }

        LogHelper.debug(TAG, "handleIntent activityStatus=" + activityStatus.toString());

        switch (activityStatus) {
            case PAIR_ROOM_IN_MEETING:
                // 请求录音权限
                if (ZmOsUtils.isAtLeastM() && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // On Android M and later, pairing is deferred until the permission result
                    // arrives; on earlier versions there is no runtime permission, so it pairs at
                    // once.
                    zm_requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO);
                } else {
                    // The permission handler makes the same call, passing true as the first
                    // argument when audio was refused.
                    ZMSpacesZRMgr.getInstance().clickPairButton(false, 1);
                }
                break;

            case SHOW_LOCAL_ASSETS:
                // 显示本地资源
                boolean isShow = bundle.getBoolean(ARG_IS_SHOW, false);
                String assetsId = bundle.getString(ARG_LOCAL_ASSETS_PATH);
                // getInt returns 0 when the page key is absent.
                int page = bundle.getInt(ARG_LOCAL_ASSETS_PAGE);
                // With a null or empty asset id nothing is shown, and the activity stays open.
                if (!StringUtils.isEmptyOrNull(assetsId)) {
                    SpacesZrHelper.showLocalAssets(this, isShow, assetsId, page);
                }
                break;

            case IDLE:
                // IDLE means no launcher set a purpose, for example after onDestroy of an earlier
                // instance reset it, so there is nothing to display.
                finish();
                break;

            default:
                break;
        }
    }

    private void handleRequestPermissionResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
        // Null result arrays are ignored, and pairing is then never started for this request.
        if (permissions == null || grantResults == null) {
            return;
        }


        switch (requestCode) {
            case PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO:
                // Below M nothing is called, since the request in handleIntent is only made on M
                // and later.
                if (ZmOsUtils.isAtLeastM()) {
                    // The grant is re-checked with checkSelfPermission rather than read from
                    // grantResults. Pairing proceeds either way, with true as the first argument
                    // when audio was refused.
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        ZMSpacesZRMgr.getInstance().clickPairButton(false, 1);
                    } else {
                        ZMSpacesZRMgr.getInstance().clickPairButton(true, 1);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Static entry used by the EventTask that onRequestPermissionsResult posts, which holds the
     * activity only as EventData.
     */
    public static void dispatchRequestPermissionResult(ZmPairRoomActivity  activity,  int requestCode, String[] permissions,
                                               int[] grantResults) {
        activity.handleRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示 配对界面
     */
    public static void showInMeeting(ZMActivity parentActivity) {
        // A null parent is ignored silently.
        if (parentActivity == null) {
            return;
        }

        LogHelper.debug(TAG, "showInMeeting activity=" + parentActivity.getClass().getSimpleName());

        // Set before the start because the new instance reads it in attachBaseContext and
        // handleIntent.
        activityStatus = ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING;
        final Intent intent = new Intent(parentActivity, ZmPairRoomActivity.class);

        ActivityUtils.startActivity(parentActivity, intent);
    }

    /**
     * 显示 本地资源
     */
    public static void showLocalAssets(ZMActivity fromActivity, boolean isFiles, String assetsId, int page) {

        // A null source activity does nothing, and no blocked notice is sent.
        if (fromActivity != null) {
            LogHelper.debug(TAG, "showLocalAssets isShow=" + isFiles + ", activity=" + fromActivity.getClass().getSimpleName() + ", isFinishing=" + fromActivity.isFinishing());

            // A false flag means close: status is reset only if assets were showing, so a pairing
            // status survives. The fragment is dismissed and this activity finishes, either the
            // caller itself or the instance found through ZMActivity.getActivity.
            if (!isFiles) {
                if (activityStatus == ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS) {
                    activityStatus = ZmPairRoomActivityStatus.IDLE;
                }
                //关闭 Assets
                ZRCFragment.dismissFragment();

                if (fromActivity instanceof  ZmPairRoomActivity) {
                    fromActivity.finish();
                } else {
                    Activity lastActivity = ZMActivity.getActivity(ZmPairRoomActivity.class.getName());
                    LogHelper.debug(TAG, "showLocalAssets isRoomActivityAvailable=" + (lastActivity!= null));
                    if (lastActivity != null) {
                        lastActivity.finish();
                    }
                }

                return;
            }

            // Must be set before the start so that handleIntent in a new or reused instance takes
            // the asset branch.
            activityStatus = ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS;
            final Intent intent = new Intent(fromActivity, ZmPairRoomActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_IS_SHOW, isFiles);
            bundle.putString(ARG_LOCAL_ASSETS_PATH, assetsId);
            bundle.putInt(ARG_LOCAL_ASSETS_PAGE, page);
            intent.putExtra(ARG, bundle);

            // When the start fails, ZMSpacesZRMgr.onLocalAssetsBlocked is given the same flag and
            // page.
            boolean bStartSuccess = ActivityUtils.startActivity(fromActivity, intent);
            if (!bStartSuccess) {
                ZMSpacesZRMgr.getInstance().onLocalAssetsBlocked(isFiles, page);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The pairing screen forces dark mode, set before super.attachBaseContext so it is in
        // place as the base context is attached.
        if (activityStatus == ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING) {
            getDelegate().setLocalNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        }

        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any change that reports a defined orientation closes the screen instead of keeping it
        // across the change.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Skipped on restore from saved state so that pairing or asset display is not started
        // twice.
        if (savedInstanceState == null) {
            handleIntent(intent);
        }

        // 注册监听
        ZrManager.getInstance().addListener(mZRMgrListener);
    }

    @Override
    public void onDestroy() {
        // 注销监听
        ZrManager.getInstance().removeListener(mZRMgrListener);

        // Reset after removing the listener so that a later launch that sets no status finishes in
        // handleIntent instead of reusing a stale purpose.
        activityStatus = ZmPairRoomActivityStatus.IDLE;

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.debug(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is handled inside a posted EventTask and dispatched only when the EventData
        // is a ZmPairRoomActivity.
        getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(@NonNull EventData data) {
                if (data instanceof ZmPairRoomActivity) {
                    dispatchRequestPermissionResult((ZmPairRoomActivity)data, requestCode, permissions, grantResults);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogHelper.debug(TAG, "onSaveInstanceState");
    }

    @Override
    public void onZRCFragmentFinished() {
        LogHelper.debug(TAG, "onZRCFragmentFinished");
        // The activity exists only to host the ZRC fragment, so it closes when the fragment
        // finishes.
        finish();
    }

    @Override
    public void recreateForDarkMode(int currentNightMode) {
        // During pairing the night mode is pinned in attachBaseContext, so theme changes do not
        // recreate the screen then.
        if (activityStatus != ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING) {
            // 仅在非会议状态下响应 Dark Theme 变更
            super.recreateForDarkMode(currentNightMode);
        }
    }

    private enum ZmPairRoomActivityStatus {
        IDLE,
        PAIR_ROOM_IN_MEETING,
        SHOW_LOCAL_ASSETS // 展示本地共享
    }
}
