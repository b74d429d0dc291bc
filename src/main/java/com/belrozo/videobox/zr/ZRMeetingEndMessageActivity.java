/*
 * Hosts the end-of-meeting dialog for a named room. showZRMeetingEndMessage starts the activity
 * with the room name as an extra, and both onCreate and onNewIntent hand the intent to
 * handleIntent, which either shows ZMEndZRMeetingDialog or finishes. While the activity is alive,
 * a ZrManager listener finishes it once the detect state is back to Normal; that listener is added
 * in onCreate and removed in onDestroy. Saving instance state unpairs through ZMSpacesZRMgr.
 */
package com.belrozo.videobox.zr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.zr.fragment.ZMEndZRMeetingDialog;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class ZRMeetingEndMessageActivity extends ZMActivity {

    protected static final String TAG = "ZRMeetingEndMessageActivity";

    /**
     * Extra key under which the launcher stores the room name and handleIntent reads it back.
     */
    protected static final String ARG_ZR_NAME = "zoom_room_name";

    /**
     * 收到专属房间状态变更的回调
     */
    private final ZRMgrListener mZRMgrListener = new ZRMgrListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            LogHelper.debug(TAG, "onDetectZoomRoomStateChange listened by ZRMeetingEndMessageActivity");

            // The state check is not done inline; it is posted as a named task on this activity's
            // EventTaskManager, and the change is ignored when there is no manager.
            final EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }

            final String taskName = TAG + "_onDetectZoomRoomStateChange";
            eventTaskManager.post(taskName, new EventTask() {
                @Override
                public void run(@NonNull EventData data) {
                    // The task acts only when the EventData it receives is this activity, and it
                    // closes the screen only for Normal; any other detect state leaves the dialog
                    // up.
                    if (data instanceof ZRMeetingEndMessageActivity) {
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
        // The dialog's static isShowing flag is checked first, so a new intent that arrives while
        // a dialog is up is ignored entirely, even one with an empty name.
        LogHelper.debug(TAG, "handleIntent isShowing=" + ZMEndZRMeetingDialog.isShowing);

        // 取出专属房间名称
        String zrName = intent.getStringExtra(ARG_ZR_NAME);

        // 避免频繁弹框
        if (!ZMEndZRMeetingDialog.isShowing) {
            if (!StringUtils.isEmptyOrNull(zrName)) {
                // 显示对话框
                ZMEndZRMeetingDialog.showDialog(this, zrName);
            } else {
                LogHelper.warn(TAG, "finish on empty room name");
                // A null or empty name gives the dialog nothing to show, so the otherwise blank
                // activity is closed.
                finish();
            }
        }
    }

    /**
     * 显示 弹框
     */
    public static void showZRMeetingEndMessage(Context context, String roomName) {
        Intent intent = new Intent(context, ZRMeetingEndMessageActivity.class);
        // NEW_TASK allows starting from a non-activity Context, NO_HISTORY drops the activity from
        // the stack once it is left, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(ARG_ZR_NAME, roomName);
        try {
            // Start failures are only logged, so the caller gets no signal that the message was
            // not shown.
            ActivityUtils.startActivityWithoutFlags(context, intent);
        } catch (Exception e) {
            LogHelper.error(TAG, e, "showZRMeetingEndMessage exception");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Without an initialized mainboard the activity closes before it handles the intent or
        // registers the listener.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // On recreation from saved state the intent is not handled again, so no second dialog is
        // requested.
        if (savedInstanceState == null) {
            handleIntent(intent);
        }

        // 注册监听
        ZrManager.getInstance().addListener(mZRMgrListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 反注册监听
        ZrManager.getInstance().removeListener(mZRMgrListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogHelper.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        LogHelper.info(TAG, "onSaveInstanceState auto unpair");
        // Unpairing happens every time state is saved, not only when the activity is finishing.
        ZMSpacesZRMgr.getInstance().unpair();
    }
}
