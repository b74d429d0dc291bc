/*
 * Keeps cloud whiteboard sharing state and its dialogs in step with share and permission changes.
 * The state lives in the MeetWebDataSaver from WebWbManager: its started flag is the canvas-shown
 * state and its saved data is the last document id. Its saved flag carries a pending notice:
 * onShareStatusChanged stops a blocked whiteboard and sets it, and
 * onShareStatusChangedInForeground shows tip dialog 6 and clears it. Every accessor does nothing,
 * or returns false or null, while no saver exists. stopCloudWhiteboardAndUi is the stop path that
 * both change handlers use.
 */
package com.belrozo.videobox.webwb.utils;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.webwb.WebWbManager;

import unnamed.HashUtils;

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog;
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog;
import us.zoom.component.features.webwhiteboard.launcher.WebWbLauncherIntent;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.component.features.webwhiteboard.utils.MeetWebDataSaver;
import us.zoom.core.helper.LogHelper;

public class MeetingWebWbUtils {
    private static final String TAG = "MeetingWebWbUtils";

    public static boolean canStopCloudDocument() {
        boolean hostCoHostBOModerator = WebWbUtils.isPresentingOrSharing();
        boolean sharingActive = isSharingActive();
        // True only when sharing is active and either the user is presenting the whiteboard or
        // isPresentingOrSharing holds. An active share with neither gives false.
        boolean canStopCloudWB = sharingActive && (WebWbUtils.isPresentingWhiteboard() || hostCoHostBOModerator);
        LogHelper.e("MeetingWebWbUtils",
                "canStopCloudDocument=%s,sharingActive=%s,hostCoHostBOModerator=%s",
                canStopCloudWB, sharingActive, hostCoHostBOModerator);
        return canStopCloudWB;
    }

    public static void onShareStatusChangedInForeground(FragmentActivity fragmentActivity) {
        LogHelper.info(TAG, "onShareStatusStatusChangedInForeground", new Object[0]);
        boolean isCanvansTop = false;
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils != null) {
            isCanvansTop = wbUtils.isSaved();
        }
        boolean isWhiteboardTop = WebWbLauncherIntent.Companion.isWhiteboardBlocked();
        // A blocked whiteboard or a pending saved notice closes the dashboard, the type sheet and
        // the tip dialog.
        if (isWhiteboardTop || isCanvansTop) {
            LogHelper.info(TAG, "onShareStatusStatusChangedInForeground() dismiss", new Object[0]);
            ZMWbDashboardFragment.dismissFragment(fragmentActivity.getSupportFragmentManager());
            ZmOpenWbTypeActionSheet.dismissSheet(fragmentActivity);
            ZmOpenWhiteboardTipDialog.dismissDialog(fragmentActivity);
            // wbUtils is non-null here, because isCanvansTop can only be true after it was read.
            // Clearing the flag makes tip 6 show once for each stop.
            if (isCanvansTop) {
                ZmOpenWhiteboardTipDialog.show(fragmentActivity, 6);
                wbUtils.setSaved(false);
            }
        }
    }

    public static void onShareWebWbPermissionChanged(FragmentActivity fragmentActivity) {
        LogHelper.info(TAG, "onShareWebWBPermissionChanged() called", new Object[0]);
        if (!WebWbUtils.isWebWbSupported()) {
            LogHelper.info(TAG, "onShareWebWBPermissionChanged() isCloudWhiteboardEnabled=false return",
                    new Object[0]);
            return;
        }
        if (fragmentActivity == null) {
            return;
        }
        boolean isTopContainer = false;
        // The type sheet is closed whenever no web whiteboard runs, even if the method returns
        // just below.
        if (!WebWbUtils.isWebWbRunning()) {
            ZmOpenWbTypeActionSheet.dismissSheet(fragmentActivity);
        }
        // These users only lose the tip dialog; nothing is stopped and no tip is shown.
        if (ConfTypeUtils.isLocalUserHost() || WebWbUtils.isPresentingOrSharing() || WebWbUtils.shouldShowWebWbEntry()) {
            ZmOpenWhiteboardTipDialog.dismissDialog(fragmentActivity);
            return;
        }
        boolean isModerator = WebWbUtils.isPresentingWhiteboard();
        if (isModerator) {
            //用户是moderator，直接把web白板关闭
            MeetingWebWbUtils.stopCloudWhiteboardAndUi(false);
            isTopContainer = true;
        }
        // isTopContainer records whether the whiteboard was stopped or a dismiss call returned
        // true; tip 7 is shown only in that case.
        if (ZMWbDashboardFragment.dismissFragment(fragmentActivity.getSupportFragmentManager())) {
            isTopContainer = true;
        }
        if (ZmOpenWbTypeActionSheet.dismissSheet(fragmentActivity)) {
            isTopContainer = true;
        }
        if (!isTopContainer) {
            return;
        }
        ZmOpenWhiteboardTipDialog.show(fragmentActivity, 7);
    }

    /**
     * @return true 有开启云文档共享
     */
    public static boolean isSharingActive() {
        // True when a cloud whiteboard is being shared or the started flag is set.
        return WebWbUtils.isSharingCloudWhiteboard() || isCanvasShown();
    }

    private static void hideCloudDocumentUI() {
        LogHelper.e(TAG, "onHideCloudDocumentUI");
        ConfHelper.hideCloudDocument();
    }

    public static void onShareStatusChanged() {
        LogHelper.info(TAG, "onShareStatusStatusChanged", new Object[0]);
        // Acts only when the whiteboard is blocked and this user is presenting it.
        if (!WebWbLauncherIntent.Companion.isWhiteboardBlocked()) {
            return;
        }
        if (!WebWbUtils.isPresentingWhiteboard()) {
            return;
        }
        stopCloudWhiteboardAndUi(false);
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils != null) {
            // Marks a pending notice, so that onShareStatusChangedInForeground later shows tip 6.
            wbUtils.setSaved(true);
        }
    }


    /**
     * isCanvasShown and isSharingActive read the started flag written here.
     */
    public static void setCanvasShown(boolean show) {
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils != null) {
            LogHelper.e(TAG, "setCanvasShown, show=%s", show);
            wbUtils.setStarted(show);
        }
    }

    public static void setLastDocId(String id) {
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils != null) {
            LogHelper.e(TAG, "setLastDocId, id=%s", id);
            wbUtils.setSavedData(id);
        }
    }

    /**
     * Only dismisses the switch tip dialog and the type sheet; it shows nothing.
     */
    public static void showWbTipDialogs(FragmentActivity fragmentActivity) {
        ZmSwitchOldWbTipDialog.dismissDialog(fragmentActivity);
        ZmOpenWbTypeActionSheet.dismissSheet(fragmentActivity);
    }

    public static String getLastDocId() {
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils == null) {
            return null;
        }

        String id = wbUtils.getSavedData();
        LogHelper.e(TAG, "getLastDocId id=%s", id);
        return id;
    }


    public static boolean stopCloudWhiteboardAndUi(boolean isForceStop) {
        LogHelper.e(TAG, "stopCloudWhiteboardAndUI, includeOthers=" + isForceStop);
        // All three steps run in this order (check, hide the UI, stop) whatever each returns. The
        // result is true only when both canStartWebWb and stopCloudDocument return true.
        boolean bShareResult1 = WebWbUtils.canStartWebWb(isForceStop);
        hideCloudDocumentUI();
        boolean bShareResult2 = ConfHelper.stopCloudDocument();
        return bShareResult1 && bShareResult2;
    }

    public static boolean isCanvasShown() {
        MeetWebDataSaver wbUtils = WebWbManager.getInstance().getWbUtils();
        if (wbUtils == null) {
            return false;
        }

        boolean show = wbUtils.isStarted();
        LogHelper.e(TAG, "isCanvasShown show=%s", show);
        return show;
    }

}
