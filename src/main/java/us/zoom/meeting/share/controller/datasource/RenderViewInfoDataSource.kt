/*
 * Answers render-view queries for an activity by passing them to static multi-instance helpers,
 * the share DI repositories and a host service found through ServiceBridge. It keeps no state
 * beyond the activity held by the base class. The host is looked up again on every call, so when
 * no host is registered, PiP reads as false and the share source as null. Which conference
 * instance is returned depends on the current PiP state.
 */
package us.zoom.meeting.share.controller.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.module.confinst.ConfInstUser
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.internal.helper.MeetingStateHelper
import androidx.lifecycle.LifecycleOwner
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.bridge.ServiceBridge
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareSource
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class RenderViewInfoDataSource constructor(
    activity: FragmentActivity
) : BaseLifecycleDataSource<FragmentActivity>(activity) {

    companion object {
        private const val TAG = "RenderViewInfoDataSource"
    }

    /**
     * A null host falls back to false, so getConfInstance then asks for the non-PiP instance.
     */
    private fun isPipModeActive(): Boolean {
        return getShareControllerHost()?.isPipMode(activity) ?: false
    }

    fun getConfInstance(): ConfInstUser {
        return ZmVideoMultiInstHelper.getConfInst(isPipModeActive())
    }

    /**
     * The host returns a pair whose first and second parts build the ShareSource; a null host or a
     * null pair yields null.
     */
    fun getProperShareSource(): ShareSource? {
        return getShareControllerHost()?.getProperShareSource(activity)?.let {
            ShareSource.create(it.first, it.second)
        }
    }

    fun isShareKeyAllowed(): Boolean {
        return MeetingStateHelper.isDirectShareAllowed()
    }

    fun isMultiInstEnabled(): Boolean {
        return ZmVideoMultiInstHelper.isMultiInstEnabled()
    }

    /**
     * True if the share repository allows the full-screen viewer or the multi-instance helper
     * reports active sharing; the helper is asked only when the repository says no.
     */
    fun isShareActive(): Boolean {
        return ShareBase.INSTANCE.di.shareRepository.canShowFullScreenModeViewer() || ZmVideoMultiInstHelper.isShareActive()
    }

    private fun getMeetingSdkInfo(): ConfInstInfo {
        return ConfInstBundles.createConfInst(
            ShareBase.INSTANCE.di.confInstRepository.confInstType
        )
    }

    fun canRenderView(): Boolean {
        return ZmVideoMultiInstHelper.canRenderView()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Not cached, so each query sees whichever host is registered at that moment.
     */
    private fun getShareControllerHost(): IMeetingShareControllerHost? {
        return ServiceBridge.getInstance().getService(IMeetingShareControllerHost::class.java)
    }
}
