/*
 * Serves the video-filter screen by turning the meeting SDK's face-makeup items into
 * VideoFilterItem objects and passing filter selection, download and render requests to the SDK.
 * The conference instance and the two SDK services are fetched once, when the object is built, and
 * every later call uses them. Most overrides forward their arguments unchanged, together with that
 * stored conference instance, to one BeautyApi or FaceMakeupApi call and return its Boolean, so
 * their behavior is whatever that SDK call does.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.videoeffects.BeautyApi
import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupApi
import us.zoom.feature.videoeffects.api.data.VideoFilterItem

/**
 * Data source for video filters.
 */
class VideoFilterDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val meetingApi: MeetingSdkApi,
) : us.zoom.feature.videoeffects.api.VideoFilterDataSource {
    /**
     * Read once at construction; if the current conference instance changes later, this object
     * keeps using the one captured here.
     */
    private val meetingContext: ConfInstInfo = meetingApi.serviceContainer.meeting.curConfInstInfo
    private val effectsApi: BeautyApi =
        meetingApi.serviceContainer.videoEffects.videoFilter
    private val filterApi: FaceMakeupApi =
        meetingApi.serviceContainer.videoEffects.faceMakeupData

    override fun loadVFItems(): List<VideoFilterItem> {
        val mutableList: MutableList<VideoFilterItem> = ArrayList<VideoFilterItem>()

        filterApi.isFaceMakeupEnabled(meetingContext)
        // Only type 1 items are listed. Each index from 0 to count - 1 is fetched, and a null item
        // is skipped rather than ending the loop, so a count of zero or below yields an empty
        // list.
        var count: Int = filterApi.getFaceMakeupCount(meetingContext, 1)
        for (i in 0..<count) {
            val faceMakeupItem: ConfFaceMakeupItem? = filterApi.getFaceMakeupColor(meetingContext, 1, i)
            if (faceMakeupItem != null) {
                // A blank name gets a one-based label set on the item itself, so index 0 becomes
                // "Filter + 1". A null name throws NullPointerException here.
                if (faceMakeupItem.getName()!!.length == 0) {
                    faceMakeupItem.setName("Filter + " + (i + 1))
                }
                mutableList.add(toDataItem(faceMakeupItem))
            }
        }
        return mutableList
    }

    /**
     * Reads through the global MeetingSdkMgr.INSTANCE rather than the injected meetingApi. The
     * pair itself is never null here, but its index element is typed nullable.
     */
    override fun getPrevSelectedVF(): Pair<Int, Int?>? {
        return Pair(
            MeetingSdkMgr.INSTANCE.serviceContainer.videoEffects.videoFilter
                .getPrevSelectedVFType(meetingContext),
            MeetingSdkMgr.INSTANCE.serviceContainer.videoEffects.videoFilter
                .getPrevSelectedVFIndex(meetingContext),
        )
    }

    override fun saveSelectedVF(
        selectedType: Int, selectedIndex: Int,
    ): Boolean {
        return effectsApi.setBeautyParams(meetingContext, selectedType, selectedIndex)
    }

    override fun isCustomFilter(itemType: Int): Boolean {
        return filterApi.setFaceMakeupType(meetingContext, itemType)
    }

    /**
     * When the SDK has no item for this type and index, a default VideoFilterItem is returned
     * instead of null.
     */
    override fun getVFItem(itemType: Int, itemIndex: Int): VideoFilterItem {
        val faceMakeupItem: ConfFaceMakeupItem? =
            filterApi.getFaceMakeupItem(meetingContext, itemType, itemIndex)
        if (faceMakeupItem != null) {
            return toDataItem(faceMakeupItem)
        }
        return VideoFilterItem()
    }

    override fun isMinResourceDownloaded(): Boolean {
        // Passes the fixed type 1, the same type that loadVFItems lists.
        return filterApi.setFaceMakeupEnabled(meetingContext, 1)
    }

    override fun downloadVFItemData(itemType: Int, itemIndex: Int): Boolean {
        return filterApi.setFaceMakeupLevel(meetingContext, itemType, itemIndex)
    }

    override fun isItemDataReady(itemType: Int, itemIndex: Int): Boolean {
        return filterApi.isFaceMakeupApplied(meetingContext, itemType, itemIndex)
    }

    override fun isItemDownloading(itemType: Int, itemIndex: Int): Boolean {
        return filterApi.resetFaceMakeup(meetingContext, itemType, itemIndex)
    }

    override fun enableVFOnRender(
        widthMax: Long,
        renderX: Int,
        renderY: Int,
        renderWidth: Int,
        renderHeight: Int,
        renderBuffer: IntArray,
    ): Boolean {
        return effectsApi.setBeautyRegion(
            meetingContext,
            widthMax,
            renderX,
            renderY,
            renderWidth,
            renderHeight,
            renderBuffer,
        )
    }

    override fun disableVideoFilterOnRender(widthMax: Long): Boolean {
        return effectsApi.isBeautyEnabled(meetingContext, widthMax)
    }

    override fun addVideoForegroundImage(
        widthMax: Long,
        renderX: Float,
        renderY: Float,
        renderWidth: Float,
        renderHeight: Float,
        renderBuffer: IntArray,
    ): Boolean {
        return effectsApi.setBeautyFilter(
            meetingContext,
            widthMax,
            renderX,
            renderY,
            renderWidth,
            renderHeight,
            renderBuffer,
        )
    }

    /**
     * Arguments follow the VideoFilterItem constructor order: type and index come from the SDK
     * item, the name fills two slots, and the remaining values are constants. Thumbnail, data and
     * name must be non-null, since each !! throws NullPointerException otherwise.
     */
    private fun toDataItem(confItem: ConfFaceMakeupItem): VideoFilterItem {
        return VideoFilterItem(
            confItem.getType(),
            confItem.getIndex(),
            1,
            confItem.getThumbnail()!!,
            confItem.getData()!!,
            confItem.getName()!!,
            confItem.getName()!!,
            false,
            false,
            false,
        )
    }

    companion object {
        private const val TAG: String = "ZmVideoFilterDataSource"
    }
}
