package us.zoom.internal.helper;

import us.zoom.core.helper.LogHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

/**
 * Acts on the conference statuses that concern this user. Put on hold (silent mode, conference
 * status 45 with 1), this user can no longer share: what they share out is stopped.
 */
public final class SDKConfStatusHelper {
    private static final String TAG = "SDKConfStatusHelper";
    private static final SDKConfStatusHelper INSTANCE = new SDKConfStatusHelper();

    private SDKConfStatusHelper() {
    }

    public static SDKConfStatusHelper getInstance() {
        return INSTANCE;
    }

    /** This user was put in silent mode: stops their screen share or share view, if one runs. */
    public void onStatusActivated() {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        InMeetingShareController shareController = service == null ? null : service.getInMeetingShareController();
        if (shareController == null || !shareController.isSharingOut()) {
            return;
        }
        LogHelper.info(TAG, "onStatusActivated: stop sharing out");
        if (shareController.isSharingScreen()) {
            shareController.stopShareScreen();
        } else {
            shareController.stopShareView();
        }
    }
}
