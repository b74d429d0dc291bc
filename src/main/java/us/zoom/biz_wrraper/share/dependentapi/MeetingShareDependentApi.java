package us.zoom.biz_wrraper.share.dependentapi;

/**
 * What the share scenes need from the app. The app registers it with
 * BizManager.setShareDependentApi.
 */
public interface MeetingShareDependentApi {
    /** The page where the user can upgrade a gifted account; null when there is none. */
    String getGiftUpgradeUrl2();
}
