/*
 * Plain picker attachment identified by its key alone: equality and hash use only the key, so
 * items with the same key count as one in sets and maps. Its height can be overridden per item,
 * and it is never draggable.
 */
package us.zoom.zmsg.view.adapter.javabeans

import android.content.Context
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPicker
import us.zoom.zmsg.view.adapter.PickerItem

/**
 * 普通的附件。
 * 图片等媒体文件请使用 [MediaAttachmentItem]
 */
open class AttachmentItem(
    key: String, source: RequestManager,
    width: Int, height: Int,
    private val type: Int,
    selectable: Boolean,
    private val height2: Int? = null,
    picker: PhotoPicker? = null
) : PickerItem(key, source, width, height, selectable, picker) {

    override fun measureHeight(context: Context): Int {
        // A null height2 falls back to the shared dimension resource. A value of 0 is a real
        // override and gives a zero height.
        return height2 ?: context.resources.getDimensionPixelSize(R.dimen.zm_picker_attachment_item_height)
    }

    override fun getItemClass(): Class<*> {
        return AttachmentItem::class.java
    }

    override fun getType(): Int {
        return type
    }

    override fun isKeyBlank(): Boolean {
        return StringUtils.isBlank(key)
    }

    override val isDraggable: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        // A MediaAttachmentItem with the same key also compares equal, because the check is
        // against AttachmentItem.
        return if (other is AttachmentItem) {
            other.key == this.key
        } else {
            this === other
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    fun getHeight2(): Int? {
        return height2
    }

}
