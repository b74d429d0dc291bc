/*
 * Keeps a gallery's list of video streams and its paging state as StateFlows for a Compose page.
 * On prepare it fills items from the layout UI's ordered video user list for renderScope and
 * subscribes to video order updates. It re-reads the list whenever an update names the same scope,
 * and onClear unsubscribes. Page count and page size arrive from outside, and a changed size
 * re-reads the list with a new limit. nextPage and previousPage move the index only within 0 to
 * pageCount minus 1.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.controller

import android.content.Context
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink
import us.zoom.core.helper.LogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GalleryPageController(
    private val sdkApi: MeetingSdkApi,
    private val businessApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmGalleryPageController"
    }

    /**
     * This is created once per controller, and the listener below compares incoming updates
     * against it by equality.
     */
    private val renderScope: ConfInstInfo =
        sdkApi.serviceContainer.meeting.newConfInstInfo(9, 65535)

    private val _currentPageIndex = MutableStateFlow(0)
    val currentPageIndex: StateFlow<Int> get() = _currentPageIndex

    private val _pageCount = MutableStateFlow(1)
    val pageCount: StateFlow<Int> get() = _pageCount

    private val _items = MutableStateFlow<List<VideoStreamID>>(emptyList())
    val items: StateFlow<List<VideoStreamID>> get() = _items

    /**
     * It stays null until a positive size arrives, and while it is null the user list is read
     * without a limit.
     */
    private var pageSize: Int? = null

    override fun onPrepare() {
        super.onPrepare()
        updateItems(renderScope)
        sdkApi.container.videoOrderSinks.observe(videoOrderListener)
    }

    override fun onClear() {
        super.onClear()
        sdkApi.container.videoOrderSinks.unobserve(videoOrderListener)
    }

    private fun updateItems(renderScope: ConfInstInfo) {
        // Limit the user list to one less than the page size, or no limit while the size is unknown
        val iterable = sdkApi.serviceContainer
            .universalUi
            .getLayoutUi().getOrderedVideoUserList(
                renderScope, true, true, pageSize?.takeIf { it > 0 }?.minus(1) ?: Int.MAX_VALUE, emptyList())

        // For a pageSize of 9, the request limit is 8. The list is presized from the result's size
        // when the result is a Collection, otherwise to 10.
        val videoStreamIds = ArrayList<VideoStreamID>((iterable as? Collection<*>)?.size ?: 10)
        for (user in iterable) {
            videoStreamIds.add(VideoStreamID(user.confInstInfo, user.userID))
        }
        // This replaces the whole list, and StateFlow does not emit when the new list equals the
        // old one.
        _items.value = videoStreamIds
    }

    fun nextPage() {
        val currPageIndex = currentPageIndex.value
        // The index stops at the last page: with pageCount 3, it never goes past 2.
        if (currPageIndex >= pageCount.value - 1) return
        val newCurrPageIndex = currPageIndex + 1
        LogHelper.debug(TAG, "onClickNextPage called, $currPageIndex-->$newCurrPageIndex")
        _currentPageIndex.value = newCurrPageIndex
    }

    fun previousPage() {
        val currPageIndex = currentPageIndex.value
        if (currPageIndex <= 0) return
        val newCurrPageIndex = currPageIndex - 1
        LogHelper.debug(TAG, "onClickPrevPage called, $currPageIndex-->$newCurrPageIndex")
        _currentPageIndex.value = newCurrPageIndex
    }

    fun onPageCountChanged(pageCount: Int) {
        LogHelper.debug(TAG, "onGalleryPageCountChanged called, pageCount=$pageCount")
        _pageCount.value = pageCount
        // The index is clamped to the new last page, so index 4 with a new count of 3 becomes 2.
        if (currentPageIndex.value > pageCount - 1) {
            _currentPageIndex.value = pageCount - 1
        }
    }

    fun onPageSizeChanged(pageSize: Int) {
        LogHelper.debug(TAG, "onGalleryPageSizeChanged called, pageSize=$pageSize")
        if (pageSize <= 0) return
        // Only an actual change in size re-reads the list. Sizes of zero or less were already
        // rejected above and leave the old size in place.
        if (this.pageSize == null || this.pageSize != pageSize) {
            this.pageSize = pageSize
            updateItems(renderScope)
        }
    }

    private val videoOrderListener = object : UuiVideoOrderSink {
        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            // Updates for any other ConfInstInfo are ignored.
            if (renderScope == confInstInfo) {
                updateItems(renderScope)
            }
        }
    }
}
