/*
 * Wires the meeting side into the shared VideoEffectsManager. It builds one API object and one
 * event callback, registers and starts them on first use, and tears them down on release. Every
 * public entry point calls initialize first, so callers do not need to order the calls themselves.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.VideoEffectsManager

class VideoEffectsDependencyMgr(
    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val meetingApi: MeetingSdkApi,
) {
    private val videoEffectsApi: ZmVideoEffectsAPI =
        ZmVideoEffectsAPI(
            context,
            scope,
            businessApi,
            meetingApi,
        )
    private val eventCallback: ZmVideoEffectsCallback = ZmVideoEffectsCallback(scope, meetingApi)
    /**
     * Prevents registering or starting observation twice. release clears it, so a later initialize
     * runs the full setup again with the same API and callback objects.
     */
    private var initialized: Boolean = false

    fun initialize() {
        LogHelper.log(TAG, "initialize called", *arrayOfNulls<Any>(0))

        if (!initialized) {
            // The API is registered before the manager initializes, and observation starts only
            // after both steps.
            VideoEffectsManager.instance.registerApi(videoEffectsApi)
            VideoEffectsManager.instance.initialize()
            eventCallback.startObserving()
            initialized = true
        }
    }

    fun release() {
        LogHelper.log(TAG, "release called", *arrayOfNulls<Any>(0))

        if (initialized) {
            // Teardown runs in reverse order, so observing stops before the manager is released.
            eventCallback.stopObserving()
            VideoEffectsManager.instance.release()
            initialized = false
        }
    }

    /**
     * Checks run in this order: no enabled feature tags, no camera, video unsupported, then video
     * disabled. The first match returns false, and only when none match does it return true.
     */
    fun shouldShowVideoEffects(): Boolean {
        initialize()
        if (VideoEffectsManager.instance.getEnabledFeatureTags().isEmpty()) {
            return false
        }
        if (CameraUtils.INSTANCE.getCameraCount() <= 0) {
            return false
        }
        if (ConfTypeUtils.isVideoUnsupported()) {
            return false
        }
        return !ConfTypeUtils.isVideoDisabled()
    }

    fun createComposePage(
        host: ComposePageHost,
        page: ZmAbsComposePage? = null,
    ): ZmAbsComposePage {
        initialize()
        return VideoEffectsManager.instance.createVideoEffectsPage(host, page)
    }

    fun showInActivity(activity: Activity) {
        initialize()
        VideoEffectsManager.instance.startConfiguringVE(activity)
    }

    companion object {
        private const val TAG: String = "ZmVideoEffectsDependencyMgr"
    }

}
