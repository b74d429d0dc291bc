/*
 * Decides whether the view-pager indicator may show and builds its state from the principle scene
 * repository. getIndicatorState records the count in lastCount, which couldShowViewPagerIndicator
 * reads, so the visibility check reflects the latest state built. Scene lookups by index go to the
 * same repository.
 */
package us.zoom.switchscene.usecase;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.ViewPagerIndicatorInfoRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.state.IndicatorState;

public class ViewPagerIndicatorInfoUseCase {

    private static final String TAG = "ViewPagerIndicatorInfoUseCase";

    /** 最近一次计算出的 indicator 数量 */
    private int lastCount = 0;

    private final ViewPagerIndicatorInfoRepository indicatorRepository;

    private final PrincipleSceneInfoRepository sceneRepository;

    private final MainInsideSceneInfoRepository shareRepository;

    public ViewPagerIndicatorInfoUseCase(
            @NonNull ViewPagerIndicatorInfoRepository indicatorRepository,
            @NonNull PrincipleSceneInfoRepository sceneRepository,
            @NonNull MainInsideSceneInfoRepository shareRepository
    ) {
        this.indicatorRepository = indicatorRepository;
        this.sceneRepository = sceneRepository;
        this.shareRepository = shareRepository;
    }

    /**
     * Checks run in order and the first failing one hides the indicator: tablet, simulive, share
     * edit or remote control, a two-item count with scene switching disabled, and conference not
     * ready. After those only the inside scene decides, so share viewing, share presenting,
     * whiteboard and docs share scenes hide it.
     */
    public boolean couldShowViewPagerIndicator(Pair<PrincipleScene, InsideScene> currentScene) {
        LogHelper.log(TAG, "[couldShowViewPagerIndicator] currentScene:" + currentScene);
        if (indicatorRepository.isInTablet()) {
            LogHelper.logFormat(TAG, "[couldShowViewPagerIndicator] should hide when in tablet.", new Object[0]);
            return false;
        } else if (ConfHelper2.isInSimulive() || ConfHelper2.isSimuliveSession()) {
            LogHelper.logFormat(TAG, "[couldShowViewPagerIndicator] should hide when in simulive.", new Object[0]);
            return false;
        } else if (shareRepository.isInShareEditMode() || shareRepository.isInShareRemoteControlMode()) {
            LogHelper.logFormat(TAG, "[couldShowViewPagerIndicator] in share edit mode or remote control mode.", new Object[0]);
            return false;
        } else if (lastCount == 2 && !indicatorRepository.isSceneSwitchEnabled()) {
            LogHelper.logFormat(TAG, "[couldShowViewPagerIndicator] should hide when drive mode is disable.", new Object[0]);
            return false;
        } else if (!indicatorRepository.isConfReadyToShowIndicator()) {
            LogHelper.logFormat(TAG, "[couldShowViewPagerIndicator] should hide when conf state is not correct.", new Object[0]);
            return false;
        } else {
            InsideScene inSideScene = currentScene.second;
            boolean isCurrentSceneMatchedToShow = inSideScene != MainInsideScene.ShareViewerScene && inSideScene != MainInsideScene.SharePresentScene && inSideScene != MainInsideScene.WhiteboardScene && inSideScene != MainInsideScene.ZoomDocsShareScene;
            LogHelper.log(TAG, "[couldShowViewPagerIndicator] result:" + isCurrentSceneMatchedToShow);
            return isCurrentSceneMatchedToShow;
        }
    }

    /**
     * 根据给定的 list index ，获取当前在列表中的 Principle Scene
     *
     * @param targetIndex 目标 list index
     * @return 当前 Principle Scene 数据
     */
    public PrincipleScene getMatchedSceneByIndex(int targetIndex) {
        // Delegates to the repository and logs the pair; no bounds check happens here.
        PrincipleScene result = sceneRepository.getPrincipleSceneByPosition(targetIndex);
        LogHelper.log(TAG, "[getMatchedSceneByIndex] target index:" + targetIndex + ", target scene:" + result);
        return result;
    }

    /**
     * The count drops by one when gallery cannot be shown and the searched scene is not gallery.
     * Example: with 3 principle scenes, gallery unavailable and MainScene searched, count is 2;
     * searching GalleryViewScene keeps 3.
     */
    public IndicatorState getIndicatorState(PrincipleScene searchScene) {
        boolean isSearchSceneInList = sceneRepository.canShowGalleryViewScene();
        if (searchScene == PrincipleScene.GalleryViewScene) {
            isSearchSceneInList = true;
        }
        // Position and count are read before any list refresh below.
        int selectedIndex = sceneRepository.getPrincipleScenePosition(searchScene);
        int maxCount = sceneRepository.getPrincipleSceneCount();
        if (!isSearchSceneInList) {
            maxCount -= 1;
        }
        List<String> candidateList = sceneRepository.getSceneList();
        // An empty list triggers a single refresh of the scene collection and one re-read, with no
        // further retry.
        if (candidateList.isEmpty()) {
            sceneRepository.refreshPrincipleSceneCollection();
            candidateList = sceneRepository.getSceneList();
        }
        // Stored for the two-item check in couldShowViewPagerIndicator.
        lastCount = maxCount;
        return new IndicatorState(selectedIndex, maxCount, candidateList);
    }
}
