/*
 * Decides which main inside scene to show, and whether a requested one may be shown, by combining
 * per-scene availability from the repository with a priority list from the current scene provider.
 * The provider starts as the Default instance type's provider and is replaced by
 * onInstanceTypeChanged. Both the priority order and the meeting-type filter therefore follow the
 * latest instance type. The repository also stores two share flags, edit and remote control, which
 * callers set and read through here.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import android.util.Pair;

import java.util.ArrayList;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceType;
import us.zoom.switchscene.usecase.sceneinfo.provider.ProviderFactory;
import us.zoom.switchscene.usecase.sceneinfo.provider.SceneProvider;

public class MainInsideSceneInfoUseCase {
	private final static String LOG_TAG = "MainInsideSceneInfoUseCase";
	
	private final MainInsideSceneInfoRepository repository;
	private final ProviderFactory providerFactory = new ProviderFactory();
	/**
	 * Mutable: swapped by onInstanceTypeChanged and read again on every query, so a change affects
	 * the next call.
	 */
	private SceneProvider currentProvider;
	
	public MainInsideSceneInfoUseCase(MainInsideSceneInfoRepository repository) {
		this.repository = repository;
		this.currentProvider = providerFactory.getProvider(InstanceType.Default);
	}
	
	/**
	 * Checks availability while ignoring priority. When needCheckMeetingType is true, the current
	 * provider must support the scene first. After that, one repository query per scene decides
	 * the result.
	 */
	private boolean canMainInsideSceneShowWithoutPriority(MainInsideScene scene, boolean needCheckMeetingType) {
		if (needCheckMeetingType) {
			final boolean isSupportForCurrentMeetingType = currentProvider.supportsScene(scene);
			if (!isSupportForCurrentMeetingType) {
				LogHelper.debug(LOG_TAG, "[canMainInsideSceneShowWithoutPriority] current instance type not support this scene.");
				return false;
			}
		}
		
		final boolean canSwitchScene;
		switch (scene) {
			case OffAirScene:
				canSwitchScene = repository.canShowWebinarAttendeeScene();
				break;
			case WhiteboardScene:
				canSwitchScene = repository.canShowWhiteBoardScene();
				break;
			case SpotlightScene:
				canSwitchScene = repository.canShowSingleVideoScene();
				break;
			case ZoomDocsShareScene:
				canSwitchScene = repository.canShowZoomDocsScene();
				break;
			case SpeakerScene:
				canSwitchScene = repository.canShowSpeakerScene();
				break;
			case ShareViewerScene:
				canSwitchScene = repository.canShowShareViewerScene();
				break;
			case ImmersiveShareScene:
				canSwitchScene = repository.canShowCameraShareScene();
				break;
			case NormalImmersiveScene:
				canSwitchScene = repository.canShowImmersiveScene();
				break;
			case SharePresentScene:
				canSwitchScene = repository.canShowShareSenderScene();
				break;
			case ProctoringModeViewerScene:
				canSwitchScene = repository.canShowFocusModeScene();
				break;
			case ProductionStudioScene:
				canSwitchScene = repository.canShowProductionStudioScene();
				break;
			case PipCompanionScene:
				canSwitchScene = repository.canShowCompanionScene();
				break;
			case HostWillBeBackTipScene:
				canSwitchScene = repository.canShowHostWillBeBackTipScene();
				break;
			// Scenes without a case always report false here, though getProperMainInsideScene can
			// still return one as its fallback entry.
			default:
				canSwitchScene = false;
				break;
		}
		LogHelper.debug(LOG_TAG, "[canMainInsideSceneShowWithoutPriority] scene:" + scene + ", can switch:" + canSwitchScene);
		return canSwitchScene;
	}
	
	
	/**
	 * Walks the provider's list in order and returns the first entry that ranks above the last
	 * entry and is available, with the meeting-type check off. Example: with (3,A),(2,B),(1,C), A
	 * unavailable and B available, the result is B. If neither is available, C is returned without
	 * being checked. An entry that shares the last entry's priority is never picked.
	 */
	public MainInsideScene getProperMainInsideScene() {
		ArrayList<Pair<Integer, MainInsideScene>> pairs = currentProvider.getScenePriorities();
		// The last entry is the fallback, so the list must not be empty; get(-1) throws
		// IndexOutOfBoundsException.
		final Pair<Integer, MainInsideScene> defaultPair = pairs.get(pairs.size() - 1);
		
		for (Pair<Integer, MainInsideScene> pair : pairs) {
			// 只考虑优先级高于兜底 scene 的 scene
			if (pair.first > defaultPair.first && canMainInsideSceneShowWithoutPriority(pair.second, false)) {
				LogHelper.debug(LOG_TAG, "[getProperMainInsideScene] proper scene:" + pair.second);
				return pair.second;
			}
		}
		LogHelper.warn(LOG_TAG, "[getProperMainInsideScene] default scene:" + defaultPair.second);
		return defaultPair.second;
	}
	
	/**
	 * True only when the scene passes both checks and no entry listed before it is available.
	 * Example: with list A,B,C and A available, B gets false even if B itself is available. List
	 * order decides here, not the integer priority values.
	 */
	public boolean canMainInsideSceneShowWithPriority(MainInsideScene scene) {
		if (!canMainInsideSceneShowWithoutPriority(scene, true)) {
			LogHelper.debug(LOG_TAG, "[canMainInsideSceneShowWithPriority] can't show scene. scene:" + scene);
			return false;
		}
		
		ArrayList<Pair<Integer, MainInsideScene>> pairs = currentProvider.getScenePriorities();
		for (Pair<Integer, MainInsideScene> pair : pairs) {
			// 按 pairs 的顺序先遇到输入 scene，说明排在它前面的 scene 都不能展示
			if (scene == pair.second) {
				LogHelper.debug(LOG_TAG, "[canMainInsideSceneShowWithPriority] can show scene. scene:" + scene);
				return true;
			}
			// An earlier entry that is available takes precedence, so the input scene is rejected.
			if (canMainInsideSceneShowWithoutPriority(pair.second, false)) {
				LogHelper.debug(LOG_TAG, "[canMainInsideSceneShowWithPriority] another scene:" + pair.second + " has higher priority than scene:" + scene);
				return false;
			}
		}
		// Reached when the scene is absent from the list and no listed entry is available.
		LogHelper.warn(LOG_TAG, "[canMainInsideSceneShowWithPriority] no matched scene");
		return false;
	}
	
	public void onInstanceTypeChanged(InstanceType instanceType) {
		LogHelper.info(LOG_TAG, "[onInstanceTypeChanged] instanceType:" + instanceType);
		this.currentProvider = providerFactory.getProvider(instanceType);
	}
	
	/**
	 * Both share flags are stored in the repository, not in this object.
	 */
	public void updateShareExtralStateForEdit(boolean isInShareEdit) {
		LogHelper.debug(LOG_TAG, "[updateShareExtralStateForEdit] isInEdit:" + isInShareEdit);
		repository.setShareEditMode(isInShareEdit);
	}
	
	public boolean isInShareEditMode() {
		boolean isInShareEditMode = repository.isInShareEditMode();
		LogHelper.debug(LOG_TAG, "[isInShareEditMode] result:" + isInShareEditMode);
		return isInShareEditMode;
	}
	
	public void updateShareExtralStateForRemoteControl(boolean isRemoteControlInSharing) {
		LogHelper.debug(LOG_TAG, "[updateShareExtralStateForRemoteControl] isInRemoteControl:" + isRemoteControlInSharing);
		repository.setShareRemoteControlMode(isRemoteControlInSharing);
	}
	
	public boolean isInShareRemoteControlMode() {
		boolean isInShareRemoteControlMode = repository.isInShareRemoteControlMode();
		LogHelper.debug(LOG_TAG, "[isInShareRemoteControlMode] result:" + isInShareRemoteControlMode);
		return isInShareRemoteControlMode;
	}
}
