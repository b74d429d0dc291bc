/*
 * Answers the view pager's scroll and scene-availability questions from five data sources and the
 * static meeting checks of ConfHelper2. Most methods forward one query and log the result.
 * isInDisableScrollState is the one method that merges several sources. bindActivity hands the
 * activity to the scroll data source, which also answers the share, drive and remote control panel
 * queries.
 */
package us.zoom.switchscene.repository;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.ShareDataSource;
import us.zoom.switchscene.datasource.ViewPagerScrollDataSource;

public class ViewPagerScrollRepository {

    private final ViewPagerScrollDataSource scrollDataSource;
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;
    /**
     * Typed as the conference scene status source; here it supplies view-only mode and the normal
     * immersive check.
     */
    private final ConfSceneStatusDataSource mainSceneDataSource;
    private final ShareDataSource shareDataSource;
    private final GalleryDataSource galleryDataSource;


    public ViewPagerScrollRepository(ViewPagerScrollDataSource scrollDataSource,
                                     PrincipleSceneInfoDataSource principleSceneInfoDataSource,
                                     ConfSceneStatusDataSource mainSceneDataSource,
                                     ShareDataSource shareDataSource,
                                     GalleryDataSource galleryDataSource
                                     ) {
        this.scrollDataSource = scrollDataSource;
        this.principleSceneInfoDataSource = principleSceneInfoDataSource;
        this.mainSceneDataSource = mainSceneDataSource;
        this.shareDataSource = shareDataSource;
        this.galleryDataSource = galleryDataSource;

    }

    private static final String TAG = "ViewPagerScrollRepository";

    public boolean canConsumeInShareScene(int action) {
        // The action is passed through unchanged; which actions count as consumable is decided by
        // the scroll data source.
        boolean result = scrollDataSource.canConsumeInShareScene(action);
        LogHelper.logFormat(TAG, "[canConsumeInShareScence] result:" + result, new Object[0]);
        return result;
    }

    public boolean isInDisableScrollState() {
        // Scrolling is off if any one holds: the data source disables it, the meeting is
        // view-only, or ConfHelper2 reports a restricted layout or meeting. The first true check
        // ends evaluation.
        boolean result = scrollDataSource.isScrollDisabled()
                || mainSceneDataSource.isInViewOnlyMode()
                || ConfHelper2.isInRestrictedLayout()
                || ConfHelper2.isInRestrictedMeeting();
        LogHelper.logFormat(TAG, "[isInDisableScrollState] result:" + result, new Object[0]);
        return result;
    }

    public boolean canShowDriveScene() {
        boolean result = scrollDataSource.canShowDriveScene();
        LogHelper.logFormat(TAG, "[canShowDriveScene] result:" + result, new Object[0]);
        return result;
    }

    public boolean canShowSpeakerScene() {
        // The speaker and gallery checks ask the same gallery source with the arguments 2 and 1;
        // PrincipleSceneDisplayNormalStrategy chooses between these same two arguments by the
        // speaker gallery preference.
        return galleryDataSource.canShowGallery(2);
    }

    public boolean canShowGalleryScene() {
        return galleryDataSource.canShowGallery(1);
    }

    public boolean isPrincipleSceneEnabled() {
        return principleSceneInfoDataSource.isPrincipleSceneEnabled();
    }

    public boolean isMainSceneActive() {
        // Active here means the normal immersive scene can be shown, as reported by the conference
        // scene status source.
        return mainSceneDataSource.canShowNormalImmersiveScene();
    }

    public boolean isInShareEditMode() {
        boolean result = shareDataSource.isInEditMode();
        LogHelper.logFormat(TAG, "[isInShareEditMode] result:" + result, new Object[0]);
        return result;
    }

    public boolean isInShareRemoteControlMode() {
        boolean result = shareDataSource.isInRemoteControlMode();
        LogHelper.logFormat(TAG, "[isInShareRemoteControlMode] result:" + result, new Object[0]);
        return result;
    }

    public void bindActivity(FragmentActivity activity) {
        scrollDataSource.bindActivity(activity);
    }

    public boolean canConsumeForRemoteControlPanel() {
        boolean result = scrollDataSource.canConsumeForRemoteControlPanel();
        LogHelper.logFormat(TAG, "[canConsumeForRemoteControllPanel] result:" + result, new Object[0]);
        return result;
    }
}
