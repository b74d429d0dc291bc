/*
 * Chooses and validates the principle scene, maps scenes to list positions, and decides whether
 * scene switching is allowed on phone or tablet. Availability and positions come from the
 * scene-list repository. The current scene, the last shown scene and a validation flag come from
 * the switch-process repository. markAutoSwitchToShareIntent sets that flag, and
 * getProperPrincipleScene reads it to prefer gallery view when gallery was the last shown scene.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneConfigIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;

public class PrincipleSceneInfoUseCase {
	private final static String LOG_TAG = "PrincipleSceneInfoUseCase";
	
	private final PrincipleSceneInfoRepository sceneListRepository;
	private final SwitchSceneProcessRepository switchSceneRepository;
	
	public PrincipleSceneInfoUseCase(SwitchSceneProcessRepository switchSceneRepository, PrincipleSceneInfoRepository sceneListRepository) {
		this.switchSceneRepository = switchSceneRepository;
		this.sceneListRepository = sceneListRepository;
	}
	
	/**
	 * Precedence runs as follows. First, an allowed current scene when isCurrentSceneValid is
	 * true. Next, gallery view when the flag is set, the last scene was gallery and gallery is
	 * allowed. Then the allowed current scene even if invalid. Finally, getDefaultPrincipleScene.
	 */
	public PrincipleScene getProperPrincipleScene(boolean isCurrentSceneValid) {
		PrincipleScene result = getDefaultPrincipleScene();
		
		LogHelper.info(LOG_TAG, "[getProperPrincipleScene] isCurrentShownSceneValid:" + isCurrentSceneValid);
		
		SceneData currentScene = switchSceneRepository.getCurrentShownSceneData();
		if (currentScene != null && canSwitchToPrincipleScene(currentScene.principleScene)) {
			if (isCurrentSceneValid) {
				LogHelper.info(LOG_TAG, "[getProperPrincipleScene] currentShownScene:" + currentScene.principleScene);
				return currentScene.principleScene;
			}
			// An allowed but invalid current scene only replaces the default; the gallery rule
			// below can still override it.
			result = currentScene.principleScene;
		}
		
		SceneData lastScene = switchSceneRepository.getLastShownSceneData();
		// Example: the flag is set, the last scene was GalleryViewScene, and MainScene is current,
		// allowed but invalid. The result is GalleryViewScene.
		if (switchSceneRepository.isValidationFlag() && lastScene != null && lastScene.principleScene == PrincipleScene.GalleryViewScene && canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene)) {
			LogHelper.info(LOG_TAG, "[getProperPrincipleScene] should show last scene.(GalleryViewScene)");
			return PrincipleScene.GalleryViewScene;
		}
		
		LogHelper.info(LOG_TAG, "[getProperPrincipleScene] defaultScene:" + result);
		return result;
	}
	
	public int getPositionByPrincipleScene(PrincipleScene scene) {
		int position = sceneListRepository.getPrincipleScenePosition(scene);
		LogHelper.debug(LOG_TAG, "[getPositionByPrincipleScene] scene:" + scene + ", position:" + position);
		return position;
	}
	
	public PrincipleScene getPrincipleSceneByPosition(int position) {
		PrincipleScene scene = sceneListRepository.getPrincipleSceneByPosition(position);
		LogHelper.debug(LOG_TAG, "[getPrincipleSceneByPosition] positon:" + position + ", scene:" + scene);
		// An unknown position yields DriveScene instead of null.
		if (scene == null) {
			LogHelper.warn(LOG_TAG, "[getPrincipleSceneByPosition] no matched scene");
			scene = PrincipleScene.DriveScene;
		}
		return scene;
	}
	
	public void updatePrincipleSceneDescription(InsideScene scene) {
		LogHelper.debug(LOG_TAG, "[updatePrincipleSceneDescription] scene:" + scene);
		sceneListRepository.updateSceneContentDescription(scene);
	}
	
	/**
	 * When a refresh is requested, the list is rebuilt before the current scene is read. A null
	 * current scene maps to the default scene's position.
	 */
	public int getPositionWithRefresh(boolean needRefreshCurrentSceneState) {
		if (needRefreshCurrentSceneState) {
			refreshScene();
		}
		SceneData currentScene = switchSceneRepository.getCurrentShownSceneData();
		return sceneListRepository.getPrincipleScenePosition(currentScene != null ? currentScene.principleScene : getDefaultPrincipleScene());
	}
	
	/**
	 * Only MainScene or GalleryViewScene come back. MainScene is forced when neither is allowed,
	 * so the result can be a scene that canSwitchToPrincipleScene rejects.
	 */
	public PrincipleScene getDefaultPrincipleScene() {
		if (canSwitchToPrincipleScene(PrincipleScene.MainScene)) {
			return PrincipleScene.MainScene;
		} else if (canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene)) {
			return PrincipleScene.GalleryViewScene;
		} else {
			LogHelper.warn(LOG_TAG, "[getDefaultPrincipleScene] Force use MainScene as default scene");
			return PrincipleScene.MainScene;
		}
	}
	
	public boolean canSwitchToPrincipleScene(PrincipleScene prescene) {
		boolean result;
		switch (prescene) {
			case MainScene:
				result = sceneListRepository.canShowMainScene();
				break;
			case GalleryViewScene:
				result = sceneListRepository.canShowGalleryViewScene();
				break;
			case SignLanguageScene:
				result = sceneListRepository.canShowSignLanguageScene();
				break;
			case DriveScene:
				result = sceneListRepository.canShowDriveScene();
				break;
			default:
				result = false;
				break;
		}
		LogHelper.info(LOG_TAG, "[canSwitchToPrincipleScene] scene:" + prescene + ", result:" + result);
		return result;
	}
	
	/**
	 *
	 * TODO: 如果当前有多个场序都支持切换或者首选场序，那么传入的 scene id 一定是当前看到的 sceneId 吗？
	 *       如果不是，可以另外实现逻辑给出可以切到的场序清单
	 *
	 * */
	public boolean canSwitchSceneInPhone(Pair<PrincipleScene, InsideScene> insideSceneId) {
		// On phone, the sign-language scene must be allowed before the share-present rule and
		// canSwitchScene are even considered.
		if (!canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene)) {
			return false;
		}
		// Switching is blocked while the main scene shows the share-present inside scene. The
		// identity comparison holds because MainInsideScene is an enum.
		if (insideSceneId.first == PrincipleScene.MainScene && (InsideScene) insideSceneId.second == MainInsideScene.SharePresentScene) {
			return false;
		}
		return sceneListRepository.canSwitchScene();
	}
	
	/**
	 * Applies the same share-present block as on phone, but without the sign-language requirement,
	 * and asks isSceneSwitchAllowed instead.
	 */
	public boolean canSwitchSceneInTablet(Pair<PrincipleScene, InsideScene> insideSceneId) {
		LogHelper.debug(LOG_TAG, "[canSwitchSceneInTablet] scene:" + insideSceneId);
		if (insideSceneId.first == PrincipleScene.MainScene && (InsideScene) insideSceneId.second == MainInsideScene.SharePresentScene) {
			return false;
		}
		return sceneListRepository.isSceneSwitchAllowed();
	}
	
	public boolean canSwitchToGalleryView() {
		return canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene);
	}
	
	/**
	 * 刷新场序列表，列表无效时通知切换流程
	 * */
	public void refreshScene() {
		// After each rebuild, clearSignLanguageScene is called whenever sign language is reported
		// disabled.
		sceneListRepository.refreshPrincipleSceneCollection();
		if (!sceneListRepository.isSignLanguageEnabled()) {
			switchSceneRepository.clearSignLanguageScene();
		}
	}
	
	public void setActivity(FragmentActivity activity) {
		sceneListRepository.attachActivity(activity);
	}
	
	/**
	 * Sets the validation flag only for a meeting-service switch from a non-main principle scene
	 * to the main scene's share viewer. Every other intent leaves the flag untouched.
	 */
	public void markAutoSwitchToShareIntent(CompoundSwitchIntent intent, PrincipleScene currentScene) {
		// Nothing to mark when the current scene is null, is already MainScene, or the reason is
		// anything other than MeetingServiceRequest.
		if (currentScene == null || currentScene == PrincipleScene.MainScene || intent.getReason() != SwitchSceneReason.MeetingServiceRequest) {
			return;
		}
		
		SwitchPrincipleSceneIntent switchPrincipleSceneIntent = intent.getPrincipleSceneIntent();
		if (switchPrincipleSceneIntent == null || switchPrincipleSceneIntent.scene != PrincipleScene.MainScene) {
			return;
		}
		
		ISwitchSceneIntent insiceIntent = intent.getInsideSceneIntent();
		// Other inside intent types, or a config targeting any scene other than ShareViewerScene,
		// are ignored.
		if (insiceIntent instanceof MainInsideSceneConfigIntent) {
			if (((MainInsideSceneConfigIntent) insiceIntent).scene == MainInsideScene.ShareViewerScene) {
				switchSceneRepository.setValidationFlag(true);
				LogHelper.debug(LOG_TAG, "[markAutoSwitchToShareIntent]");
			}
		}
	}
}
