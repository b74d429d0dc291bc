/*
 * Decides whether a view-pager swipe should be intercepted, from the current scene pair, the
 * scroll distance and repository state. The sign of the distance picks the direction checks:
 * negative for backward, positive for forward, and zero triggers neither.
 */
package us.zoom.switchscene.usecase;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.ViewPagerScrollRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * 提供 ViewPager scroll 时的相关策略 use case
 */
public class ViewPagerScrollUseCase {

    private static final String TAG = "ViewPagerScrollUseCase";

    private final ViewPagerScrollRepository repository;

    public ViewPagerScrollUseCase(ViewPagerScrollRepository repository) {
        this.repository = repository;
    }

    /**
     * Checks the scene on the current side: with the main scene active, blocked when the speaker
     * scene cannot show; otherwise blocked when the gallery scene cannot show.
     */
    private boolean isScrollDisabled() {
        boolean result;
        if (repository.isMainSceneActive()) {
            result = !repository.canShowSpeakerScene();
        } else {
            result = !repository.canShowGalleryScene();
        }
        return result;
    }

    /**
     * Only the main share viewer scene asks whether the share content would consume this distance;
     * other scenes never block here.
     */
    private boolean isShareViewerScrollBlocked(Pair<PrincipleScene, InsideScene> currentState, int scrollDistance) {
        if (currentState.first == PrincipleScene.MainScene && currentState.second == MainInsideScene.ShareViewerScene) {
            return repository.canConsumeInShareScene(scrollDistance);
        } else {
            return false;
        }
    }

    private boolean isShareEditOrControl() {
        return repository.isInShareEditMode() || repository.isInShareRemoteControlMode();
    }

    /**
     * For a backward scroll, MainScene is blocked only when principle scenes are disabled and
     * isScrollDisabled holds, SignLanguageScene only when isScrollDisabled holds, and any other
     * scene never. Example: distance -30 in SignLanguageScene with the main scene inactive and
     * gallery unshowable is blocked.
     */
    private boolean isBackwardScrollBlocked(Pair<PrincipleScene, InsideScene> currentState, int scrollDistance) {
        if (scrollDistance < 0) {
            if (currentState.first == PrincipleScene.MainScene) {
                if (repository.isPrincipleSceneEnabled()) {
                    return false;
                }
            } else if (currentState.first != PrincipleScene.SignLanguageScene) {
                return false;
            }
            return isScrollDisabled();
        } else {
            return false;
        }
    }

    /**
     * Checks short-circuit, so once one blocks the later repository queries are skipped; the share
     * present scene and share edit or remote control block every direction.
     */
    public boolean shouldInterceptViewPagerScroll(Pair<PrincipleScene, InsideScene> currentState, int scrollDistance) {
        // 按顺序检查，任一条件成立即拦截
        boolean isBlocked = isScrollFrozen()
                || isShareViewerScrollBlocked(currentState, scrollDistance)
                || isShareViewerSwipeBlocked(currentState, scrollDistance)
                || isSharePresentScene(currentState)
                || isShareEditOrControl()
                || isMainSceneScrollBlocked(currentState, scrollDistance)
                || isBackwardScrollBlocked(currentState, scrollDistance);
        LogHelper.log(TAG, "[shouldInterceptViewPagerScroll] result:" + isBlocked);
        return isBlocked;
    }

    /**
     * A forward scroll in MainScene is blocked when the drive scene cannot show.
     */
    private boolean isMainSceneScrollBlocked(Pair<PrincipleScene, InsideScene> currentState, int scrollDistance) {
        if (scrollDistance <= 0 || currentState.first != PrincipleScene.MainScene) {
            return false;
        } else {
            return !repository.canShowDriveScene();
        }
    }

    private boolean isScrollFrozen() {
        return repository.isInDisableScrollState();
    }

    /**
     * In the main share viewer scene, blocks whenever the remote control panel can consume the
     * gesture, regardless of distance.
     */
    private boolean isShareViewerSwipeBlocked(Pair<PrincipleScene, InsideScene> currentState, int scrollDistance) {
        if (currentState.first == PrincipleScene.MainScene && currentState.second == MainInsideScene.ShareViewerScene) {
            return repository.canConsumeForRemoteControlPanel();
        } else {
            return false;
        }
    }

    private boolean isSharePresentScene(Pair<PrincipleScene, InsideScene> currentState) {
        return currentState.first == PrincipleScene.MainScene && currentState.second == MainInsideScene.SharePresentScene;
    }

    public void setActivity(FragmentActivity activity) {
        repository.bindActivity(activity);
    }
}
