/*
 * Media variant of an attachment that keeps AttachmentItem's key-based equality and height rules.
 * Unlike plain attachments, it reports its own item class and can be dragged.
 */
package us.zoom.zmsg.view.adapter.javabeans

import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPicker

/**
 * 多媒体项
 */
class MediaAttachmentItem(
    key: String,
    source: RequestManager,
    width: Int,
    height: Int,
    type: Int,
    selectable: Boolean,
    height2: Int? = null,
    picker: PhotoPicker? = null
) : AttachmentItem(key, source, width, height, type, selectable, height2, picker) {

    override fun getItemClass(): Class<*> {
        return MediaAttachmentItem::class.java
    }

    override val isDraggable: Boolean
        get() = true

}
