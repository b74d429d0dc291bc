/*
 * Supplies conference window measurements and the current scene to the multitasking controller,
 * and resizes the conference UI when a preview size is set or the layout is refreshed. Apart from
 * reset, each overridden method first finds the running conference activity through the meeting
 * service, and returns 0 or null, or does nothing, when there is none. Resizing reads the current
 * scene and inside scene from the activity's switch-scene view model. It then rebuilds the
 * scene-to-fragment map, picks the current scene's fragment and hands both to SceneLayoutUseCase,
 * which changes layout params. reset cancels any animation held by that same use case instance.
 */
package com.belrozo.videobox.multitasking.data

import android.graphics.Rect
import android.util.ArrayMap
import android.util.Size
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.belrozo.videobox.conference.ui.fragment.DriveUIFragment
import com.belrozo.videobox.conference.ui.fragment.ZmScrollableGalleryFragment
import com.belrozo.videobox.conference.ui.fragment.MainUIFragment
import com.belrozo.videobox.conference.ui.fragment.ZmSignLanguageFragment
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout
import com.belrozo.videobox.multitasking.usecase.SceneLayoutUseCase
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.helper.ActivityLifecycleMgr
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The only state kept here is the fragment map, which is refilled on each resize, and the single
 * use case instance.
 */
class ConfMultitaskingDataSource : MultitaskingDataSource {
    /**
     * Map of fragments, indexed by [PrincipleScene].
     */
    private val sceneFragments = ArrayMap<PrincipleScene, Fragment>()

    /**
     * Created once per data source, so reset cancels the animation on the same instance that
     * resizing goes through.
     */
    private val useCase = SceneLayoutUseCase()

    /**
     * Only cancels a layout animation held by the use case. It does not restore any size; refresh
     * does that.
     */
    override fun reset() {
        LogHelper.d(logTag, "cancelLayoutAnimation() called")

        useCase.cancelLayoutAnimation()
    }

    /**
     * Sends no size with restoreLayout set. For the speaker and normal immersive scenes, the
     * inside-scene view goes back to MATCH_PARENT width and height.
     */
    override fun refresh() {
        LogHelper.d(logTag, "resetToInitialLayout() called")

        resizeUILayout(null, true)
    }

    /**
     * Null when no conference activity is found or it has no switch-scene view model. Otherwise it
     * is the pair of the outer scene and the inside scene.
     */
    override fun getOffset(): Pair<PrincipleScene, InsideScene>? {
        LogHelper.d(logTag, "getLatestSceneState() called")

        return getConfActivity()?.let { getMainUICurrentScene(it) }
    }

    /**
     * Returns a height in pixels, or 0 when no conference activity is found.
     */
    override fun getSpanCount(): Int {
        val activity = getConfActivity() ?: return 0
        // From Android R, the height is the window bounds minus the top and bottom system-bar
        // insets, counted even while the bars are hidden. For example, bounds of 2400 with insets
        // of 80 and 120 give 2200.
        return if (ZmOsUtils.isAtLeastR()) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            // Before R, the height of the decor view's visible display frame is used, which leaves
            // out areas covered by system windows.
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.height()
        }
    }

    /**
     * Returns the bottom control panel's height. This is 0 when there is no activity, no such
     * view, or the panel has not been laid out yet.
     */
    override fun getMode(): Int {
        val activity = getConfActivity() ?: return 0
        val controlbar =
            activity.findViewById<ZmRecycleMobileMeetingBottomControlLayout>(R.id.bottomControlPanelNew)
        return controlbar?.height ?: 0
    }

    /**
     * restoreLayout is false, so the size is applied. The use case still restores
     * ImmersiveShareScene and leaves most other inside scenes unchanged.
     */
    override fun setPreviewSize(size: Size) {
        resizeUILayout(size, false)
    }

    /**
     * Resizes the layout of the current scene of the conference to [size], or restores its
     * initial layout when [restoreLayout] is set. Only the main scene is handled.
     */
    private fun resizeUILayout(size: Size?, restoreLayout: Boolean) {
        LogHelper.d(logTag, "resizeUILayout() called, size = $size, restoreLayout = $restoreLayout")

        // This call rebuilds sceneFragments from the activity's current fragments and returns the
        // entry for the scene it reads, or null.
        val currentSceneFragment = getCurrentSceneFragment()
        val zmActivity = getConfActivity()
        val mainUICurrentScene = if (zmActivity != null) {
            getMainUICurrentScene(zmActivity)
        } else {
            null
        }

        // Only logged. A null scene falls through to the when below, which then does nothing.
        if (mainUICurrentScene == null) {
            LogHelper.d(logTag, "resizeUILayout() called, mainUICurrentScene is null")
        }
        val scene: PrincipleScene? = mainUICurrentScene?.first
        val subScene: InsideScene? = mainUICurrentScene?.second

        LogHelper.d(logTag, "resizeUILayout() called, mainScene = $scene, childScene = $subScene")
        // Only MainScene leads to a layout change. Gallery, drive and sign-language scenes are
        // only logged.
        when (scene) {
            null -> {
                LogHelper.d(logTag, "resizeUILayout() called, Current scene: null, nothing to do.")
            }
            PrincipleScene.MainScene -> {
                // The fragment here is the one mapped to MainScene, which is a MainUIFragment, or
                // null if none is attached.
                useCase.resizeMainSceneLayout(currentSceneFragment, subScene, size, restoreLayout)
            }
            PrincipleScene.GalleryViewScene -> {
                LogHelper.d(
                    logTag,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.GalleryViewScene}, nothing to do."
                )
            }
            PrincipleScene.DriveScene -> {
                LogHelper.d(
                    logTag,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.DriveScene}, nothing to do."
                )
            }
            PrincipleScene.SignLanguageScene -> {
                LogHelper.d(
                    logTag,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.SignLanguageScene}, nothing to do."
                )
            }
            else -> {
            }
        }
    }

    /**
     * Get a [List] of all [Fragment]s of the [MainUI] of the conference.
     *
     * [setMapPrincipleScene2Fragment]
     */
    private fun getMainUIParentFragmentList(activity: ZMActivity): List<Fragment> {
        LogHelper.d(logTag, "getMainUIParentFragmentList() called, activity = $activity")

        // Every top-level fragment of the activity is returned unfiltered.
        // setMapPrincipleScene2Fragment selects the scene fragments by their type.
        val currentSceneFragment =
            activity.supportFragmentManager
                .fragments

        return currentSceneFragment
    }

    /**
     * Maps the different [PrincipleScene]s of the conference to their corresponding view
     * [Fragment]s and stores them in [sceneFragments].
     *
     * [getMainUIParentFragmentList, sceneFragments]
     */
    private fun setMapPrincipleScene2Fragment(activity: ZMActivity) {
        LogHelper.d(
            logTag, "setMapPrincipleScene2Fragment() called, activity = $activity"
        )

        val mainUIParentFragmentList = getMainUIParentFragmentList(activity)
        LogHelper.d(
            logTag, "setMapPrincipleScene2Fragment() called, mainUIParentFragmentList = $mainUIParentFragmentList"
        )

        // Maps the resulting Scene Fragments to a [PrincipleScene] key.
        sceneFragments.clear()
        for (fragment in mainUIParentFragmentList) {
            // Fragments of other types are ignored. The map is rebuilt from scratch on each
            // call. If two fragments share a type, the later one in the list wins.
            when (fragment) {
                is MainUIFragment -> sceneFragments[PrincipleScene.MainScene] = fragment
                is DriveUIFragment -> sceneFragments[PrincipleScene.DriveScene] = fragment
                is ZmScrollableGalleryFragment -> sceneFragments[PrincipleScene.GalleryViewScene] = fragment
                is ZmSignLanguageFragment -> sceneFragments[PrincipleScene.SignLanguageScene] = fragment
            }
        }

        LogHelper.d(
            logTag, "setMapPrincipleScene2Fragment() called, mapPrincipleScene2Fragment = $sceneFragments"
        )
    }

    /**
     * @return: Current [MainUI] Scene [Fragment].
     *
     * [setMapPrincipleScene2Fragment, getFragmentByScene]
     */
    private fun getCurrentSceneFragment(): Fragment? {
        LogHelper.d(logTag, "getCurrentSceneFragment() called")

        val zmActivity = getConfActivity()
        val mainUIScene = if (zmActivity != null) {
            // The map is rebuilt before each lookup so it reflects fragments added or removed
            // since the last resize.
            setMapPrincipleScene2Fragment(zmActivity)
            getMainUICurrentScene(zmActivity)?.first
        } else {
            LogHelper.d(logTag, "getCurrentSceneFragment() called, zmActivity is null")

            null
        }

        // A scene with no fragment of its type in the activity gets no map entry, so the lookup
        // yields null.
        return if (mainUIScene != null) {
            val currentSceneFragment = getFragmentByScene(mainUIScene)

            LogHelper.d(
                logTag, "getCurrentSceneFragment() called, currentSceneFragment = $currentSceneFragment"
            )

            currentSceneFragment
        } else {
            LogHelper.d(logTag, "getCurrentSceneFragment() called, mainUIScene is null")

            null
        }
    }

    /**
     * @return: [IZmMeetingService] interface.
     *
     * Used in:
     * [getConfActivity]
     */
    private fun getMeetingService(): IZmMeetingService? {
        // The service is looked up from ServiceBridge on every call. It may be null, in which case
        // getConfActivity returns null.
        val meetingServiceClass = IZmMeetingService::class.java
        return ServiceBridge.getInstance()
            .getService(meetingServiceClass)
    }

    /**
     * @return: The running conference [ZMActivity], if any.
     *
     * [getMeetingService]
     */
    private fun getConfActivity(): ZMActivity? {
        val meetingService = getMeetingService() ?: return null
        // The activity is matched by the class name the meeting service reports, then cast with
        // as?, so an activity of another type gives null instead of an exception.
        val className = meetingService.confActivityImplClass.name
        return ActivityLifecycleMgr
            .getInstance()
            .findActivityByClassName(className) as? ZMActivity
    }

    /**
     * @return: [Fragment] found in [sceneFragments] matching the [PrincipleScene] given in
     * argument, if found.
     *
     * [getCurrentSceneFragment]
     */
    private fun getFragmentByScene(scene: PrincipleScene): Fragment? {
        LogHelper.d(logTag, "getMainUIFragmentByScene() called, principleScene = $scene")

        // Reads the map filled by the last setMapPrincipleScene2Fragment call, so it is only
        // current right after that call.
        return sceneFragments[scene]
    }

    /**
     * @return: Pair of the current [PrincipleScene] and [InsideScene] of the Conference.
     */
    private fun getMainUICurrentScene(activity: ZMActivity): Pair<PrincipleScene, InsideScene>? {
        LogHelper.d(logTag, "getMainUICurrentScene() called, activity = $activity")

        // Null when the activity has no switch-scene view model. Otherwise the view model's pair
        // is copied into a new Pair below.
        val currentScene = SwitchSceneHelper.getSwitchSceneViewModel(activity)
            ?.currentSceneAndInsideScene

        LogHelper.d(logTag, "getMainUICurrentScene() called, currentScene = $currentScene")

        return currentScene?.let {
            Pair(it.first, it.second)
        }
    }

    companion object {
        /**
         * Shared tag for every debug log line written by this class.
         */
        private const val logTag = "ZmConfMultitaskingDataSource"
    }
}
