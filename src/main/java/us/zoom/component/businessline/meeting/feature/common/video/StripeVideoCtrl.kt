/*
 * Keeps the state for a paged strip of video tiles and exposes it as state flows. The SDK layout
 * UI supplies an ordered list of video users for a conference instance. That list is optionally
 * filtered and published as VideoStreamID values. startObserving publishes the list for the
 * current meeting info, then registers an order listener that republishes on matching updates
 * until stopObserving removes it. The caller pushes the page count in, and the current page is
 * clamped to it.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.core.helper.LogHelper

class StripeVideoCtrl(
    private val session: MeetingSdkApi,
    private val userFilter: ((List<UserInfo>) -> List<UserInfo>)? = null,
) {

    companion object {

        private const val TAG = "ZmStripeVideoCtrl"
    }

    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage

    private val _pageCount = MutableStateFlow(1)
    val pageCount: StateFlow<Int> = _pageCount

    private val _videoList = MutableStateFlow<List<VideoStreamID>>(emptyList())
    val videoList: StateFlow<List<VideoStreamID>> = _videoList

    /**
     * Receives order updates from the SDK and ignores those for any other conference instance, so
     * the published list stays tied to one instance.
     */
    private val orderListener = object : UuiVideoOrderSink {
        override fun OnVideoOrderUpdated(id: ConfInstInfo) {
            if (isVideoVisible(id)) {
                submitVideoList(id)
            }
        }
    }

    /**
     * Each call replaces the whole list instead of merging, so collectors always receive a
     * complete snapshot.
     */
    private fun submitVideoList(id: ConfInstInfo) {
        var users = session
            .serviceContainer
            .universalUi
            .getLayoutUi()
            .getOrderedVideoUserList(id, true, true, Int.MAX_VALUE, emptyList())
        // The filter sees the full list in SDK order, so it can drop or reorder entries before
        // they are mapped.
        userFilter?.let { users = userFilter.invoke(users) }
        _videoList.value = users.map { VideoStreamID(it.confInstInfo, it.userID) }
    }

    // Only order updates for the conference instance resolved with (9, 65535) are handled.
    private fun isVideoVisible(id: ConfInstInfo): Boolean {
        return session.serviceContainer.meeting.newConfInstInfo(9, 65535) == id
    }


    /**
     * Clamps the current page into the new range: at page 3, a new count of 2 moves it to page 1.
     */
    fun onPageCountChanged(count: Int) {
        LogHelper.log(TAG, "onStripePageCountChanged called, pageCount=$count")
        _pageCount.value = count
        if (_currentPage.value > count - 1) {
            _currentPage.value = count - 1
        }
    }

    /**
     * Stops at the last page: with a count of 3, page 2 stays at 2.
     */
    fun nextPage() {
        val page = _currentPage.value
        val pageCount = _pageCount.value
        if (page < pageCount - 1) {
            LogHelper.log(TAG, "onClickNextPage called, $page-->${page + 1}")
            _currentPage.value = page + 1
        }
    }

    fun prevPage() {
        val page = _currentPage.value
        if (page > 0) {
            LogHelper.log(TAG, "onClickPrevPage called, $page-->${page - 1}")
            _currentPage.value = page - 1
        }
    }

    /**
     * Publishes once before registering, so the flow holds data even if no order update ever
     * arrives.
     */
    fun startObserving() {
        submitVideoList(session.serviceContainer.meeting.info)
        session.container.videoOrderSinks.observe(orderListener)
    }

    fun stopObserving() {
        session.container.videoOrderSinks.unobserve(orderListener)
    }
}
