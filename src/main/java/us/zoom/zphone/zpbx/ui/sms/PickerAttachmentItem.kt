/*
 * Describes a picker attachment entry in the SMS launcher that extends SmsLaunchAdapter with a
 * fixed grid span count and an optional height override. Its identity is its sessionId alone:
 * equals and hashCode ignore the span count, the height and the message type.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context

import unnamed.SmsMessageType

import us.zoom.libtools.utils.FileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPicker

open class PickerAttachmentItem : SmsLaunchAdapter {

    private val spanCount: Int
    /**
     * When null, resolveTitle falls back to the zm_picker_attachment_item_height dimension.
     */
    val heightOverride: Int?

    constructor(
        sessionId: String,
        messageType: SmsMessageType,
        titleRes: Int,
        iconRes: Int,
        spanCount: Int,
        showCloseButton: Boolean,
        heightOverride: Int? = null,
        relatedPicker: PhotoPicker? = null,
    ) : super(sessionId, messageType, titleRes, iconRes, showCloseButton, relatedPicker) {
        this.spanCount = spanCount
        this.heightOverride = heightOverride
    }

    /**
     * Despite its name, this returns a pixel size: the override if one was given, otherwise the
     * dimension resource read through the given context.
     */
    override fun resolveTitle(context: Context): Int {
        return heightOverride ?: context.resources.getDimensionPixelSize(
            R.dimen.zm_picker_attachment_item_height
        )
    }

    override fun getItemType(): Class<*> {
        return PickerAttachmentItem::class.java
    }

    override fun getSpanCount(): Int {
        return spanCount
    }

    override fun isPathValid(): Boolean {
        return FileUtils.isValidFile(sessionId)
    }

    /**
     * Any PickerAttachmentItem, subclasses included, with the same sessionId is equal, so two
     * items with different span counts still match; anything else is equal only to this very
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PickerAttachmentItem) {
            other.sessionId == sessionId
        } else {
            this === other
        }
    }

    /**
     * Uses only sessionId so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    /**
     * Every item of this class reports its session as not enabled.
     */
    override fun isSessionEnabled(): Boolean {
        return false
    }
}
