/*
 * Reacts to meeting scene switches in three steps: it sets the live-stream layout mode, reports
 * telemetry for speaker and gallery switches, and then forwards the event to the hosting activity
 * when that activity also implements SceneSwitchedListener. The activity therefore receives the
 * event only after the live status and telemetry have been handled.
 */
package com.belrozo.videobox.conference.ui.scene

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.monitorlog.MonitorLogger
import us.zoom.core.helper.LogHelper
import us.zoom.switchscene.notification.SceneSwitchedListener
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.TelemetryConfig

class SceneSwitchListener(
    private val activity: FragmentActivity
) : SceneSwitchedListener {

    companion object {
        private const val LOG_TAG = "ConfMeetingSceneSwitchedListener"
    }

    override fun onSceneChanged(principleScene: PrincipleScene, insideScene: InsideScene) {
        LogHelper.info(LOG_TAG, "[onSceneChanged] principleScene:$principleScene, insideScene:$insideScene")
        updateLiveLayoutMode(principleScene)
        reportSceneTelemetry(principleScene, insideScene)
        dispatchSceneChanged(principleScene, insideScene)
    }

    private fun dispatchSceneChanged(principleScene: PrincipleScene, insideScene: InsideScene) {
        // If the activity does not implement SceneSwitchedListener, the event goes no further.
        activity.takeIf { it is SceneSwitchedListener }
            ?.let {
                (activity as SceneSwitchedListener).onSceneChanged(principleScene, insideScene)
            }
    }

    private fun updateLiveLayoutMode(principleScene: PrincipleScene) {
        // Acts only when a default conf status exists and live is on. The mode flag is true for
        // every principle scene except GalleryViewScene.
        ConfInstMgr.getInstance().getDefaultConfStatus()
            ?.takeIf { it.isLiveOn() }
            ?.setLiveLayoutMode(principleScene != PrincipleScene.GalleryViewScene)
    }

    private fun reportSceneTelemetry(
        principleScene: PrincipleScene,
        insideScene: InsideScene
    ) {
        // Only two cases report: the speaker scene inside MainScene, and GalleryViewScene with any
        // inside scene. Every other scene sends no telemetry.
        if (
            principleScene == PrincipleScene.MainScene &&
            insideScene == MainInsideScene.SpeakerScene
        ) {
            //Speaker layout switch
            MonitorLogger.logSpeakerLayoutSwitched()
            TelemetryHelper.getInstance().sendMeetingInteractWithMeetingPreference(
                308,
                82,
                128,
                263,
                2,
                TelemetryConfig()
            )
            return
        }

        if (principleScene == PrincipleScene.GalleryViewScene) {
            //Gallery layout switch
            MonitorLogger.logGalleryLayoutSwitched()
            // Apart from the MonitorLogger call, this report differs from the speaker report only
            // in its first argument.
            TelemetryHelper.getInstance().sendMeetingInteractWithMeetingPreference(
                125,
                82,
                128,
                263,
                2,
                TelemetryConfig()
            )
        }
    }
}
