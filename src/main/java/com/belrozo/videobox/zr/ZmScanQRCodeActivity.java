/*
 * Hosts QR-code pairing. scanQRCode starts the activity, and both first creation and each new
 * intent call SpacesZrHelper.startPairByQr with this activity. A ZrManager listener, added in
 * onCreate and removed in onDestroy, closes the screen when the detect state becomes Detected. It
 * also closes when the ZRC fragment reports it is finished or when a configuration change reports
 * a defined orientation.
 */
package com.belrozo.videobox.zr;

import android.content.Intent;
import android.content.res.Configuration;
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
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.SpacesZrHelper;
import us.zoom.zspaces.interfaces.ZRCFragmentCallback;

public class ZmScanQRCodeActivity extends ZMActivity implements ZRCFragmentCallback {

    private static final String TAG = "ZmScanQRCodeActivity";

    /**
     * 收到专属房间状态变更的回调
     */
    private final ZRMgrListener mZRMgrListener = new ZRMgrListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            LogHelper.debug(TAG, "onDetectZoomRoomStateChange listened by ZmScanQRCodeActivity");
            // As in the other room screens, the check is posted as a named task on the
            // EventTaskManager and dropped when there is no manager.
            final EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }

            final String taskName = TAG + "_onDetectZoomRoomStateChange";
            eventTaskManager.post(taskName, new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    if (data instanceof ZmScanQRCodeActivity) {
                        LogHelper.debug(TAG, "onDetectZoomRoomStateChange Impl, state=" + ZrManager.getInstance().getDetectState());
                        // Unlike the end-message and pairing screens, this one finishes on
                        // Detected rather than on Normal.
                        if (ZrManager.getInstance().getDetectState() == IZmZRService.ZRDetectState.Detected) {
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
        // The intent's contents are unused; every delivered intent restarts QR pairing.
        SpacesZrHelper.startPairByQr(this);
    }

    /**
     * 显示 扫码界面
     */
    public static void scanQRCode(ZMActivity fromActivity) {
        // A null source activity is ignored, and nothing is started.
        if (fromActivity == null) {
            return;
        }

        LogHelper.debug(TAG, "scanQRCode activity=" + fromActivity.getClass().getSimpleName());

        final Intent intent = new Intent(fromActivity, ZmScanQRCodeActivity.class);

        ActivityUtils.startActivity(fromActivity, intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any change that reports a defined orientation closes the scan screen instead of keeping
        // it.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Without an initialized mainboard the activity closes before pairing starts or the
        // listener is registered.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Not repeated on restore from saved state, so pairing is not started twice.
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

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.debug(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onZRCFragmentFinished() {
        LogHelper.debug(TAG, "onZRCFragmentFinished");
        // The activity only hosts the ZRC fragment, so it ends with it.
        finish();
    }
}
