/*
 * Reports a join-meeting error to the user. It gets the room service through the service bridge
 * and, while the room manager reports being in PT, forwards the raw error arguments to that
 * service. It then resolves the title and message from string resource names through
 * SpacesZrHelper and shows an OK dialog on the service's stable front activity. Nothing is shown
 * when the service, the resolved message or the activity is missing.
 */
package us.zoom.zspaces;

import android.app.Activity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class SpacesIpcHelper {

    private static final String LOG_TAG = "ZMSpacesIPCHelper";

    /**
     * Shows the join meeting error as a dialog on the front activity.
     */
    public static void showJoinMeetingError(String title, String stringResOrKey, int formatParam,
            boolean hasFormatParam) {
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if(zrService == null) {
            return;
        }
        // Forwarding to the service is done in addition to the local dialog, not instead of it;
        // execution continues below in both cases.
        if (ZMSpacesZRMgr.getInstance().isInPT()) {
            zrService.notifyConfShowZRJoinMeetingError(title, stringResOrKey, formatParam, hasFormatParam);
        }

        String toastTitle = "";
        // title is a resource name, not display text; an unknown name resolves to empty, which
        // drops the title from the dialog below.
        if (!StringUtils.isEmptyOrNull(title)) {
            toastTitle = SpacesZrHelper.getStringOrEmpty(title);
        }

        String toastContent = "";
        // When hasFormatParam is true, formatParam is substituted into the named string, so a
        // pattern such as "Error %d" with formatParam 5 gives "Error 5".
        if (hasFormatParam) {
            toastContent = SpacesZrHelper.formatStringOrEmpty(stringResOrKey, formatParam);
        } else {
            toastContent = SpacesZrHelper.getStringOrEmpty(stringResOrKey);
        }
        // An empty message means the name was not found or no activity was in front; no dialog is
        // shown then, even if a title resolved.
        if (StringUtils.isEmptyOrNull(toastContent)) {
            return;
        }

        Activity activity = zrService.getStableFrontActivity();
        if (activity == null) {
            return;
        }


        // The two branches differ only in the setTitle call, so an empty title gives a
        // message-only dialog.
        if(StringUtils.isEmptyOrNull(toastTitle)) {
            new PrismDialogBuilder(activity)
                    .setMessage(toastContent)
                    .setCancelable(true)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }else {
            new PrismDialogBuilder(activity)
                    .setTitle(toastTitle)
                    .setMessage(toastContent)
                    .setCancelable(true)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }

    }

}
