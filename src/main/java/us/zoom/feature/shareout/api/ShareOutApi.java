package us.zoom.feature.shareout.api;

/**
 * What the meeting hands to the share-out feature when it initializes it: one api per concern.
 */
public interface ShareOutApi {
    ShareApiActions getOutTrackApi();

    ShareCapabilities getConfContextApi();

    ShareControl getMeetingStatusApi();

    ShareRenderUnitApi getRenderInfoApi();

    ShareOperations getShareStatusApi();

    ShareRoleInfo getUserInfoApi();
}
