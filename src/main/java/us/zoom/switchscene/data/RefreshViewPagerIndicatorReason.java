package us.zoom.switchscene.data;

/**
 * Why the scene pager's page indicator is refreshed.
 */
public enum RefreshViewPagerIndicatorReason {
    CheckGallerySceneState,
    OnVideoStatusChanged
}
