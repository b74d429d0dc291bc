/*
 * Decides what happens when the user asks to record a clip. It logs, then stops early on a null
 * activity or a missing main service. When new clips are enabled it starts recording; otherwise it
 * shows one of two dialogs, chosen by whether that setting is locked.
 */
package us.zoom.zclips.viewer.utils;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;
import us.zoom.zclips.viewer.ui.dialogs.CannotCreateClipDialog;
import us.zoom.zclips.viewer.ui.dialogs.EnableSettingAndCreateClipDialog;

public class ZClipsViewerUtils {

    private static final String TAG = "ZClipsViewerUtils";

    public static void checkLaunchRecordingPage(FragmentActivity activity) {
        LogHelper.info(TAG, "checkLaunchZClipsRecordingPage", new Object[0]);
        if (activity == null) {
            LogHelper.error(TAG, "checkLaunchZClipsRecordingPage returned, activity is null");
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            LogHelper.error(TAG, "checkLaunchZClipsRecordingPage returned, service is null");
            return;
        }

        if (mainService.isCreateNewClipEnabled()) {
            mainService.checkStartRecordingClips(activity, true);
        } else {
            // An unlocked setting gets the dialog that offers to enable it and then create the
            // clip; a locked one only gets the cannot-create dialog.
            if (!mainService.isZoomClipsEnableLocked()) {
                EnableSettingAndCreateClipDialog.show(activity.getSupportFragmentManager());
            } else {
                CannotCreateClipDialog.show(activity.getSupportFragmentManager());
            }
        }
    }
}
