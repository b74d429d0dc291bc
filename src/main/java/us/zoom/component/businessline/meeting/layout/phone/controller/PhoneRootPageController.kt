/*
 * Publishes two state flows for the phone root page: the route to show and the flags for floating
 * content. onPrepare registers a meeting event sink, reads the current scene route from
 * ZmPhoneRootPage and rebuilds the float state from the floating reaction utilities. After that,
 * only a conference status event with status 8 on a conference instance of type 1 reads the route
 * again. onClear unregisters the same sink, so each onPrepare needs a matching onClear or the
 * listener stays registered on the SDK observable.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.layout.common.data.RootPageFloatContentState
import us.zoom.component.businessline.meeting.layout.phone.page.ZmPhoneRootPage
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils2
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

/**
 * Phone layout root page controller holding the meeting sdk and business api.
 */
class PhoneRootPageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmPhoneRootPageController"
    }

    private var pageTag: String? = null

    /**
     * Starts with the blank route, so anything collecting before onPrepare sees the blank page
     * until refreshPageState replaces it.
     */
    private val pageStateSource = MutableStateFlow(ZmPhoneRootPage.getBlankRoute())

    val pageState: StateFlow<String> = pageStateSource

    private val rootStateSource = MutableStateFlow(RootPageFloatContentState())
    val rootState: StateFlow<RootPageFloatContentState> = rootStateSource

    /**
     * Kept in a field so the same instance given to observe in onPrepare can be given to unobserve
     * in onClear.
     */
    private val confListener: MeetingEventSink = object : MeetingEventSink {

        override fun OnConfStatusChanged(confInfo: ConfInstInfo, status: Int, value: Long) {
            // Any other status is ignored, and so is the value argument.
            if (status == 8) {
                handleConfStatus(confInfo)
            }
        }

        override fun onRequestWaitingForHost(confInfo: ConfInstInfo) {
            // No op
        }
    }

    private fun resetRootState() {
        // The arguments are positional: the reaction display check goes first and the floating
        // reaction support check second, so they must stay in the constructor's parameter order.
        rootStateSource.value = RootPageFloatContentState(
            FloatingReactionUtils2.INSTANCE.canShowReactions(),
            FloatingReactionUtils.INSTANCE.isFloatingReactionSupported(),
        )
    }

    private fun refreshPageState() {
        val selected = ZmPhoneRootPage.getSceneRoute()
        // StateFlow drops a value equal to the current one, so reading the same route again after
        // a status event does not re-emit to collectors.
        pageStateSource.value = selected
    }

    private fun handleConfStatus(confInfo: ConfInstInfo) {
        if (confInfo.confInstType == 1) {
            refreshPageState()
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // The sink is registered before the first route read, so a status event that arrives
        // during prepare still leads to another refresh.
        meetingSdk.container.meetingEventObservable.observe(confListener)
        refreshPageState()
        resetRootState()
    }

    fun setPageTag(tag: String?) {
        pageTag = tag
    }

    override fun onClear() {
        super.onClear()
        meetingSdk.container.meetingEventObservable.unobserve(confListener)
    }
}
