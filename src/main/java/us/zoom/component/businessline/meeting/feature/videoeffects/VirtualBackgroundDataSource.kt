/*
 * Adapts the meeting SDK's virtual background services to the feature-level data source interface,
 * so callers get VirtualBackgroundItem values instead of SDK types. Two SDK handles come from the
 * service container at construction: one for filter and render settings, and one for the
 * background item list. Every call passes the same ConfInstInfo, which is resolved once through
 * ListUtils. Most methods forward their arguments and return the SDK result unchanged, while
 * item-returning methods convert through a private extension that also accepts null.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoFilterApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VirtualBackgroundApi
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource as VirtualBackgroundDataSourceApi
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem

class VirtualBackgroundDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi
) : VirtualBackgroundDataSourceApi {
    /**
     * Resolved once when the object is built, so every later call targets the meeting instance
     * that existed at construction time.
     */
    private val meetingInfo: ConfInstInfo = ListUtils.getConfInstInfo(sdkApi)
    private val videoEffectsApi: VideoFilterApi =
        sdkApi.serviceContainer.videoEffects.virtualBackground
    private val virtualBackgroundApi: VirtualBackgroundApi =
        sdkApi.serviceContainer.videoEffects.virtualBackgroundData

    // A missing SDK item maps to an empty default item.
    private fun ConfVideoBackgroundItem?.toDataItem(): VirtualBackgroundItem {
        // The SDK name also becomes the accessibility text. drawableRes, isSelected and canDelete
        // are fixed at 0, false and false here rather than taken from the SDK item.
        return this?.run {
            VirtualBackgroundItem(
                name = name,
                path = path,
                thumbPath = thumbPath,
                accText = name,
                type = type,
                status = status,
                index = index,
                drawableRes = 0,
                isSelfAdded = isSelfAddedVB(),
                isAdminAdded = isAdminAddedVB(),
                isSystemDefault = isSystemDefaultVB(),
                isForceSelected = isForceSelectedVB(),
                isOnZoomSummit = isOnZoomSummitVB(),
                isBranding = isBrandingVB(),
                isSelected = false,
                canDelete = false
            )
        } ?: VirtualBackgroundItem()
    }

    override fun addCustomImage(path: String): VirtualBackgroundItem {
        // The SDK result goes through toDataItem, so a null from addBackgroundItem comes back as a
        // default item rather than null.
        val item = virtualBackgroundApi.addBackgroundItem(meetingInfo, path, "", true)
        return item.toDataItem()
    }

    override fun disableVBOnRender(index: Long): Boolean {
        return videoEffectsApi.isFilterEnabled(meetingInfo, index)
    }

    override fun enableBlurVBOnRender(index: Long): Boolean {
        return videoEffectsApi.isFilterApplied(meetingInfo, index)
    }

    override fun enableImageVBOnRender(
        index: Long,
        path: String,
        rotation: Int,
        background: Int,
        faceMatch: IntArray
    ): Boolean {
        // The argument order differs from this method's parameters: faceMatch goes before rotation
        // and background, and path goes last.
        return videoEffectsApi.setFilterParams(
            meetingInfo,
            index,
            faceMatch,
            rotation,
            background,
            path
        )
    }

    override fun getNeedDownloadVBItemCount(): Int {
        return virtualBackgroundApi.getBackgroundCount(meetingInfo)
    }

    override fun getNeedDownloadVBItemStatus(index: Int): Int {
        return virtualBackgroundApi.getBackgroundIndex(meetingInfo, index)
    }

    override fun getPrevSelectedVB(): Pair<Int, String> {
        // The first element is the SDK filter count and the second is the filter name, with a null
        // name turned into an empty string so the String is never null.
        return Pair(
            videoEffectsApi.getFilterCount(meetingInfo),
            videoEffectsApi.getFilterName(meetingInfo).orEmpty()
        )
    }

    override fun getVirtualBackgroundItemByGUID(guid: String): VirtualBackgroundItem {
        // The guid is passed as the lookup path. When the SDK finds nothing, a default item is
        // returned through toDataItem.
        val item = virtualBackgroundApi.getBackgroundItemByPath(meetingInfo, guid)
        return item.toDataItem()
    }

    override fun isMinResourceDownloaded(): Boolean {
        return virtualBackgroundApi.isBackgroundSupported(meetingInfo)
    }

    /**
     * Builds a fresh list on every call by reading SDK items 0 until count, where count is
     * whatever getBackgroundSelected returns. A count of zero or less gives an empty list.
     */
    override fun loadVBItems(): List<VirtualBackgroundItem> {
        val items = ArrayList<VirtualBackgroundItem>()
        virtualBackgroundApi.isVirtualBackgroundEnabled(meetingInfo)
        val count = virtualBackgroundApi.getBackgroundSelected(meetingInfo)
        for (i in 0..<count) {
            val item = virtualBackgroundApi.getBackgroundItem(meetingInfo, i)
            // Null slots are skipped, so the list can be shorter than count and a list position
            // need not equal the SDK index. Each item's own index field keeps the SDK value.
            if (item != null) {
                if (item.name.isEmpty()) {
                    // Writes the fallback name into the SDK object itself before conversion,
                    // numbering from 1. For example, an unnamed item at i = 2 becomes Background
                    // 3, and that name is also its accText.
                    item.name = "Background ${i + 1}"
                }
                items += item.toDataItem()
            }
        }
        return items
    }

    override fun removeItem(index: String): Boolean {
        return virtualBackgroundApi.setVirtualBackgroundPath(meetingInfo, index)
    }

    override fun saveSelectedVB(item: String, type: Int): Boolean {
        return videoEffectsApi.setFilterByName(meetingInfo, item, type)
    }

    companion object {
        private const val LOG_TAG = "ZmVirtualBackgroundDataSource"
    }
}
