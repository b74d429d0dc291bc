/*
 * Implements CustomizedAvatarDataSource without any stored state. Readiness and downloading checks
 * answer false, loads give empty lists and the size is NONE. Each change, such as removing,
 * updating or duplicating an avatar, returns false. Methods that must return protobuf values build
 * fresh Custom3DAvatarID or Custom3DAvatarComponents messages from empty builders;
 * addGeneratedAvatarToRepo is the only one that sets fields. Since nothing is remembered, a method
 * that takes an ID answers the same for an ID returned here as for any other.
 */
package us.zoom.feature.videoeffects.error

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.data.AvatarElementItem
import us.zoom.feature.videoeffects.api.data.BitmapItem
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.AvatarSelection

internal class StubCustomAvatarDataSource : CustomizedAvatarDataSource {

    override fun isDownloadingAllElementsInDefaultComponent(): Boolean {
        return false
    }

    override fun downloadAllElementsInDefaultComponent(): Boolean {
        return false
    }

    override fun areAllElementsInDefaultComponentReady(): Boolean {
        return false
    }

    override fun areAllElementsThumbnailsReady(componentIdList: List<Int>): Boolean {
        return false
    }

    /**
     * NONE is 0, so callers see zero customized avatars.
     */
    override fun getCustomizedAvatarItemSize(): Int {
        return NONE
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun downloadElementItemData(id: Custom3DAvatarID): Boolean {
        return false
    }

    override fun downloadAvatarItemData(id: Custom3DAvatarID): Boolean {
        return false
    }

    override fun isAvatarItemDownloading(id: Custom3DAvatarID): Boolean {
        return false
    }

    override fun isAvatarItemDataReady(id: Custom3DAvatarID): Boolean {
        return false
    }

    /**
     * Both flags are ignored, and the result is empty for every combination.
     */
    override fun loadCustomizedAvatarItems(
        selfAdded: Boolean,
        adminAdded: Boolean
    ): MutableList<Zm3DAvatarItem> {
        return mutableListOf()
    }

    override fun isElementItemDataReady(id: Custom3DAvatarID): Boolean {
        return false
    }

    override fun isElementItemDownloading(id: Custom3DAvatarID): Boolean {
        return false
    }

    override fun removeAvatarItem(id: Custom3DAvatarID): Boolean {
        return false
    }

    /**
     * The components and id are ignored. The result is a default-built ID, so none of its fields
     * refer to a real avatar.
     */
    override fun addAvatarByComponent(
        components: Custom3DAvatarComponents,
        id: Long
    ): Custom3DAvatarID {
        return Custom3DAvatarID.newBuilder().build()
    }

    /**
     * This is built from an empty builder on each call, so no component fields are set.
     */
    override fun getDefaultComponent(): Custom3DAvatarComponents {
        return Custom3DAvatarComponents.newBuilder().build()
    }

    override fun getAvatarComponent(type: Int, index: Int): Custom3DAvatarComponents {
        return Custom3DAvatarComponents.newBuilder().build()
    }

    override fun updateComponent(
        components: Custom3DAvatarComponents,
        type: Int,
        index: Int,
        id: Long
    ): Boolean {
        return false
    }

    override fun duplicateCustomizedAvatar(name: String, id: Custom3DAvatarID): Boolean {
        return false
    }

    /**
     * This returns an empty mutable list through the read-only List type, whatever the selection.
     */
    override fun loadElementItems(selection: AvatarSelection): List<AvatarElementItem> {
        return mutableListOf()
    }

    /**
     * Unlike addAvatarByComponent, this sets type and index explicitly to NONE - 1, which is -1.
     * Callers therefore get an ID whose fields are both -1 rather than the builder's defaults.
     */
    override fun addGeneratedAvatarToRepo(type: Int, index: Int, bitmap: Bitmap): Custom3DAvatarID {
        return Custom3DAvatarID.newBuilder().apply {
            setType(NONE - 1)
            setIndex(NONE - 1)
        }.build()
    }

    override fun previewAvatarElementOnRender(id: Long, componentArray: ByteArray): Boolean {
        return false
    }

    /**
     * The body is empty, so both label arguments are dropped.
     */
    override fun setCustom3DAvatarActiveLabel(last3DAvatarType: Long, last3DAvatarAction: Int) {
    }

    /**
     * emptyList gives an immutable empty list, unlike the mutable lists returned by the load
     * methods.
     */
    override fun generateAvatarWithPicture(
        uType: Int,
        uIndex: Int,
        bitmap: Bitmap
    ): List<BitmapItem> {
        return emptyList()
    }

    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeCustomAvatarDataSource"
    }
}
