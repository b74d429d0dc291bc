package com.belrozo.videobox.multitasking.usecase

import android.util.Size
import androidx.fragment.app.Fragment
import us.zoom.core.helper.LogHelper
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.MainInsideScene

/**
 * A UseCase which invokes the modification of the layout of the conference fragments when resized.
 */
class SceneLayoutUseCase {
    private val insideUseCase = InsideSceneUseCase()

    /**
     * Resizes the layout of [currentSceneFragment] according to its [currentScene]; a null [size]
     * or a set [restoreLayout] restores the initial layout.
     */
    fun resizeMainSceneLayout(
        currentSceneFragment: Fragment?,
        currentScene: InsideScene?,
        size: Size?,
        restoreLayout: Boolean,
    ) {
        LogHelper.d(
            logTag,
            "resizeMainSceneLayout() called, currentSceneFragment = $currentSceneFragment, " +
                    "currentScene = $currentScene, size = $size, restoreLayout = $restoreLayout"
        )

        // A null scene falls to the else branch and changes nothing.
        when (currentScene) {
            MainInsideScene.SpeakerScene -> {
                // restoreLayout takes precedence over size: passing null restores the initial
                // layout.
                insideUseCase.resizeSpeakerSceneLayout(
                    currentSceneFragment, if (restoreLayout) null else size
                )
            }
            // Share scenes are left as they are, even though InsideSceneUseCase has share-specific
            // resizers.
            MainInsideScene.ShareViewerScene,
            MainInsideScene.SharePresentScene,
            -> {
                // Nothing to do.
            }
            MainInsideScene.NormalImmersiveScene -> {
                insideUseCase.resizeNormalImmersiveSceneLayout(
                    currentSceneFragment, if (restoreLayout) null else size
                )
            }
            // This scene is always restored to MATCH_PARENT, whatever size was requested.
            MainInsideScene.ImmersiveShareScene -> {
                insideUseCase.resizeNormalImmersiveSceneLayout(
                    currentSceneFragment, null
                )
            }
            MainInsideScene.PipCompanionScene,
            MainInsideScene.ProctoringModeViewerScene,
            MainInsideScene.SpotlightScene,
            MainInsideScene.OffAirScene,
            MainInsideScene.HostWillBeBackTipScene,
            MainInsideScene.WhiteboardScene,
            MainInsideScene.ProductionStudioScene,
            -> {
                // Nothing to do.
            }
            else -> {
                // The value of this expression is discarded, so this branch has no effect.
                GalleryInsideScene.None
            }
        }
    }

    /**
     * Cancels any ongoing UI Modification between the different Conference [Fragment]s.
     */
    fun cancelLayoutAnimation() {
        insideUseCase.cancelLayoutAnimation()
    }

    companion object {
        private const val logTag = "ZmMultitaskingUseCase"
    }
}
