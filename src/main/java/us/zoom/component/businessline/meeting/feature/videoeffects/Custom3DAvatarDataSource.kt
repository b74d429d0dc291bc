/*
 * Adapts the CustomizedAvatarDataSource interface onto the AvatarApi taken from the SDK service
 * container, passing the ConfInstInfo captured at construction to every AvatarApi call. Most
 * overrides forward a single call and return its result unchanged, while
 * previewAvatarElementOnRender and setCustom3DAvatarActiveLabel look up a fresh ConfInstInfo and
 * go to the video session instead. The real work lies in four places: turning Bitmaps into
 * row-major ARGB int arrays for the SDK, decoding the flat int array from getAvatarRenderData back
 * into BitmapItems, building element lists according to the kind of AvatarSelection, and filtering
 * avatar items by two flags.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import unnamed.AppHelper
import unnamed.BundleFactory
import unnamed.ListUtils
import unnamed.MessageFormatter
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarApi
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.data.AvatarElementItem
import us.zoom.feature.videoeffects.api.data.BitmapItem
import us.zoom.feature.videoeffects.api.data.DefaultVideoEffectData
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.AvatarSelection

class Custom3DAvatarDataSource(

    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi,

) : CustomizedAvatarDataSource {
    
    /**
     * Read once in init and reused by every AvatarApi call, so it keeps referring to the instance
     * that was current at construction.
     */
    private val meetingInfo: ConfInstInfo

    /**
     * Also fixed at construction; all avatar queries and updates go through it.
     */
    private val videoEffectsApi: AvatarApi
    
    companion object {
        private const val TAG: String = "ZmCustomized3DAvatarDataSource"
    }

    init {
        // Validates the four dependencies before sdkApi is read in the next two steps.
        AppHelper.requireNonNullDeps(context, scope, businessApi, sdkApi)
        this.meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        this.videoEffectsApi = sdkApi.serviceContainer.videoEffects.customAvatarData
    }
    
    /**
     * Both branches build the same item except for the tenth and eleventh constructor arguments,
     * which are true then false when isGenuine is set and false then true otherwise; the thumbnail
     * comes from item.thumbnailPath, the name fills two slots and the image path is a fixed
     * string.
     */
    private fun buildAvatarItem(
        item: ConfAppProtos.Custom3DAvatarItem,
        isGenuine: Boolean,
        name: String
    ): Zm3DAvatarItem {
        if (isGenuine) {
            val id = item.id
            val id2 = item.id
            val thumbnail = item.thumbnailPath
            return Zm3DAvatarItem(
                id.getType(),
                id2.getIndex(),
                5,
                thumbnail,
                name,
                "special_image_path:customized_avatar",
                name,
                id,
                true,
                true,
                false,
                false,
                false,
                false,
                false
            )
        } else {
            val id3 = item.id
            val id4 = item.id
            val thumbnail2 = item.thumbnailPath
            return Zm3DAvatarItem(
                id3.getType(),
                id4.getIndex(),
                5,
                thumbnail2,
                name,
                "special_image_path:customized_avatar",
                name,
                id3,
                true,
                false,
                true,
                false,
                false,
                false,
                false
            )
        }
    }

    /**
     * Builds one item per colour index reported by getAvatarColorCount, pairing each colour with
     * an empty Custom3DAvatarElement; a count of zero or less yields an empty list.
     * loadElementItems picks this builder for colour selections.
     */
    private fun buildTertiaryElementItems(selectionItem: AvatarSelection): List<AvatarElementItem> {
        val itemList = ArrayList<AvatarElementItem>()
        val count = videoEffectsApi.getAvatarColorCount(meetingInfo, selectionItem.getElementCategory())
        var idx = 0

        while (idx < count) {
            val element = ConfAppProtos.Custom3DAvatarElement.newBuilder().build()
            val elementColor = videoEffectsApi.getAvatarElementColor(meetingInfo, selectionItem.getElementCategory(), idx)
            itemList.add(AvatarElementItem(element, elementColor, selectionItem, "", false, false))
            idx++
        }
        return itemList
    }

    /**
     * Mirror of the colour builder: one item per index from getAvatarCount, each holding the
     * element at that index and an empty colour. It is used for element selections.
     */
    private fun buildPrimaryElementItems(selectionItem: AvatarSelection): List<AvatarElementItem> {
        val itemList = ArrayList<AvatarElementItem>()
        val count = videoEffectsApi.getAvatarCount(meetingInfo, selectionItem.getElementCategory())
        var idx = 0

        while (idx < count) {
            val element = videoEffectsApi.getAvatarElement(meetingInfo, selectionItem.getElementCategory(), idx)
            val elementColor = ConfAppProtos.Custom3DAvatarElementColor.newBuilder().build()
            itemList.add(AvatarElementItem(element, elementColor, selectionItem, "", false, false))
            idx++
        }
        return itemList
    }

    /**
     * Same shape as the element builder, but the count comes from getAvatarItemIndex and the
     * elements from getAvatarElementAt; it is used for effect selections.
     */
    private fun buildSecondaryElementItems(selectionItem: AvatarSelection): List<AvatarElementItem> {
        val itemList = ArrayList<AvatarElementItem>()
        val count = videoEffectsApi.getAvatarItemIndex(meetingInfo, selectionItem.getElementCategory())
        var idx = 0

        while (idx < count) {
            val element = videoEffectsApi.getAvatarElementAt(meetingInfo, selectionItem.getElementCategory(), idx)
            val elementColor = ConfAppProtos.Custom3DAvatarElementColor.newBuilder().build()
            itemList.add(AvatarElementItem(element, elementColor, selectionItem, "", false, false))
            idx++
        }
        return itemList
    }

    override fun addAvatarByComponent(options: ConfAppProtos.Custom3DAvatarComponents, flags: Long) : ConfAppProtos.Custom3DAvatarID? {
        return videoEffectsApi.getAvatarIdForComponent(meetingInfo, options, flags)
    }

    override fun addGeneratedAvatarToRepo(
        index: Int,
        effect: Int,
        generatedAvatar: Bitmap
    ): ConfAppProtos.Custom3DAvatarID? {
        // Width and height size the pixel buffer and are passed on so the SDK can read the flat
        // array as rows; for example, a 640x480 bitmap gives 307200 ints.
        val width = generatedAvatar.width
        val height = generatedAvatar.height
        var pixels: IntArray
        try {
            pixels = IntArray(width * height)
        } catch (e: OutOfMemoryError) {
            LogHelper.log(TAG, "generateAvatarWithPicture return null, OutOfMemoryError")
            return ConfAppProtos.Custom3DAvatarID.newBuilder().setType(-1).setIndex(-1).build()
        }
        // Offset 0 with a stride equal to width copies every row back to back, filling the whole
        // array.
        generatedAvatar.getPixels(pixels, 0, width, 0, 0, width, height)
        return videoEffectsApi.getAvatarIdForRender(meetingInfo, index, effect, width, height, pixels)
    }

    override fun areAllElementsInDefaultComponentReady(): Boolean {
        return videoEffectsApi.isAvatarEnabled(meetingInfo)
    }

    override fun areAllElementsThumbnailsReady(index: List<Int>): Boolean {
        // The list is flattened to an IntArray and its size is passed alongside; an empty list
        // sends a size of 0.
        val indexArray = index.let { it.toIntArray() }
        return videoEffectsApi.setAvatarColors(meetingInfo, indexArray.size, indexArray)
    }

    override fun downloadAllElementsInDefaultComponent(): Boolean {
        return videoEffectsApi.setAvatarVisible(meetingInfo, false)
    }

    override fun downloadAvatarItemData(avatar: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarEnabled(meetingInfo, avatar, false)
    }

    override fun downloadElementItemData(element: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.setAvatarSelected(meetingInfo, element, false)
    }

    override fun duplicateCustomizedAvatar(avatarName: String, element: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.setAvatarName(meetingInfo, avatarName, element)
    }

    override fun generateAvatarWithPicture(
        maxAvatar: Int,
        maxElement: Int,
        mirrorImage: Bitmap
    ): List<BitmapItem> {
        
        // One empty list serves as the result of every failure path below.
        val result = emptyList<BitmapItem>()
        val width = mirrorImage.width
        val height = mirrorImage.height
        LogHelper.log(TAG, MessageFormatter.format(maxAvatar, maxElement, MessageFormatter.formatInts(width, height, "generateAvatarWithPicture called, width=", ", height=", ", outWidth="), ", outHeight="))
        val pixels: IntArray
        try {
            pixels = IntArray(width * height)
        } catch (e: OutOfMemoryError) {
            LogHelper.log(TAG, "generateAvatarWithPicture return null, OutOfMemoryError")
            return result
        }
        mirrorImage.getPixels(pixels, 0, width, 0, 0, width, height)
        // The SDK answers with a flat int array: null, a single error code, or a header plus pixel
        // data, all checked below.
        val pixelArray = videoEffectsApi.getAvatarRenderData(meetingInfo, width, height, maxAvatar, maxElement, pixels)

        if (pixelArray == null) {
            LogHelper.log(TAG, "generateAvatarWithPicture returned, retArray == null")
            return result
        }
        // A one-element array is treated as an error code: it is logged and returned wrapped in a
        // DefaultVideoEffectData, so the caller gets a one-item list rather than an empty one.
        if (pixelArray.size == 1) {
            val errorMessage = BundleFactory.concat(pixelArray[0], "generateAvatarWithPicture returned known error:")
            val errorList = ArrayList<BitmapItem>().also { LogHelper.log(TAG, errorMessage) }
            errorList.add(DefaultVideoEffectData(pixelArray[0]))
            return errorList
        }
        // Arrays of length 0 or 2 cannot hold the three-int header and are rejected here.
        if (pixelArray.size < 3) {
            LogHelper.log(TAG, "generateAvatarWithPicture returned, retArray.length < 3")
            return result
        }
        // Layout: item count, bitmap width, bitmap height, then per item two ints followed by width * height pixels
        val width1 = pixelArray[0]
        // Going by how they are used below, width1 is the item count, maxAvatar1 is the bitmap
        // width and maxElement1 is its height.
        val maxAvatar1 = pixelArray[1]
        val maxElement1 = pixelArray[2]
        // The length must match the header exactly; for example, 2 items of 4x3 pixels need 3 +
        // (12 + 2) * 2 = 31 ints, and any other length returns the empty result.
        if (pixelArray.size != 3 + (maxAvatar1 * maxElement1 + 2) * width1) {
            LogHelper.log(TAG, "generateAvatarWithPicture returned, invalid retArray")
            return result
        }
        val bitmapItemList = ArrayList<BitmapItem>()
        var genBitmap: Bitmap? = null
        // The read cursor starts just past the three header ints and walks through each item's
        // record.
        var index = 3
        for (itemIndex in 0 until width1) {
            try {
                // These two per-item ints shadow the outer width and height and become the first
                // two BitmapItem arguments.
                val width = pixelArray[index++]
                val height = pixelArray[index++]
                genBitmap = Bitmap.createBitmap(maxAvatar1, maxElement1, Bitmap.Config.ARGB_8888)
                // Copies the item's pixels starting at the cursor, with a row stride equal to the
                // bitmap width.
                genBitmap.setPixels(pixelArray, index, maxAvatar1, 0, 0, maxAvatar1, maxElement1)
                bitmapItemList.add(BitmapItem(width, height, genBitmap))
                // Moves the cursor past this item's pixels to the next item's two leading ints.
                index += maxAvatar1 * maxElement1
            } catch (e: Exception) {
                LogHelper.log(TAG, "generateAvatarWithPicture returned, createBitmap failed")
                if (genBitmap != null) {
                    genBitmap.recycle()
                }
            }

        }
        return bitmapItemList
    }

    override fun getAvatarComponent(type: Int, index: Int): ConfAppProtos.Custom3DAvatarComponents? {
        // Wraps the two ints into a Custom3DAvatarID for the lookup.
        val avatarId = ConfAppProtos.Custom3DAvatarID.newBuilder().setType(type).setIndex(index).build()
        return videoEffectsApi.getAvatarComponentsById(meetingInfo, avatarId)
    }

    override fun getCustomizedAvatarItemSize(): Int {
        return videoEffectsApi.getAvatarCount(meetingInfo)
    }

    override fun getDefaultComponent(): ConfAppProtos.Custom3DAvatarComponents? {
        return videoEffectsApi.getAvatarComponents(meetingInfo)
    }

    override fun isAvatarItemDataReady(component: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarPremium(meetingInfo, component)
    }

    override fun isAvatarItemDownloading(component: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarDownloaded(meetingInfo, component)
    }

    override fun isDownloadingAllElementsInDefaultComponent(): Boolean {
        return videoEffectsApi.isAvatarReady(meetingInfo)
    }

    override fun isElementItemDataReady(component: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarItemLoaded(meetingInfo, component)
    }

    override fun isElementItemDownloading(component: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarSelected(meetingInfo, component)
    }

    override fun isMinResourceDownloaded(): Boolean {
        // Both checks must pass, and the second is skipped when isAvatarEnabled returns false.
        return videoEffectsApi.isAvatarEnabled(meetingInfo) && videoEffectsApi.isAvatarColorSet(meetingInfo, 11)
    }

    override fun loadCustomizedAvatarItems(isAutoTest: Boolean, simpleMode: Boolean): List<Zm3DAvatarItem> {
        var avatarItemName: String
        val sourceItemList = ArrayList<Zm3DAvatarItem>()
        // Walks every avatar index the SDK reports; the two flags decide which items are kept.
        val stateCount = videoEffectsApi.getAvatarCount(meetingInfo)
        for (sourceIndex in 0 until stateCount) {
            val sourceItem = videoEffectsApi.getAvatarItem(meetingInfo, sourceIndex)
            val isReal = sourceItem.components.isAutoGenerated
            // The name is built from sourceIndex + 1, so numbering starts at 1 and follows the SDK
            // index even when earlier items are skipped.
            avatarItemName = BundleFactory.concat(sourceIndex + 1, "Avatar ")
            if (simpleMode && isReal) {
                sourceItemList.add(buildAvatarItem(sourceItem, true, avatarItemName))
            }
            if (isAutoTest && !isReal) {
                sourceItemList.add(buildAvatarItem(sourceItem, false, avatarItemName))
            }
        }
        return sourceItemList
    }

    override fun loadElementItems(selectionItem: AvatarSelection): List<AvatarElementItem> {
        // The checks run in this order, so a selection that reports more than one kind is handled
        // by the first match; a selection of none of these kinds gets an empty list.
        return if (selectionItem.isEffect()) {
            buildSecondaryElementItems(selectionItem)
        } else if (selectionItem.isColor()) {
            buildTertiaryElementItems(selectionItem)
        } else if (selectionItem.isElement()) {
            buildPrimaryElementItems(selectionItem)
        } else {
            emptyList()
        }
    }

    override fun previewAvatarElementOnRender(selectionItem: Long, renderUnit: ByteArray): Boolean {
        // Unlike the avatar calls, this looks up the current ConfInstInfo on each call rather than
        // using the one from init.
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        return sdkApi.serviceContainer.video.videoSession.sendVideoFrame(meetingInfo, selectionItem, renderUnit)
    }

    override fun removeAvatarItem(component: ConfAppProtos.Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarComponentLocked(meetingInfo, component)
    }

    override fun setCustom3DAvatarActiveLabel(selectionItem: Long, maxElement: Int) {
        // Uses a freshly looked-up ConfInstInfo, as previewAvatarElementOnRender does.
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        sdkApi.serviceContainer.video.videoSession.setUserVideoRotation(meetingInfo, selectionItem, maxElement)
    }

    override fun updateComponent(options: ConfAppProtos.Custom3DAvatarComponents, itemId: Int, index: Int, effect: Long): Boolean {
        // itemId becomes the id's type and index becomes its index; options and effect are passed
        // through unchanged.
        val id = ConfAppProtos.Custom3DAvatarID.newBuilder().setType(itemId).setIndex(index).build()
        return videoEffectsApi.setAvatarComponent(meetingInfo, id, options, effect)
    }
}
