/*
 * Abstract message adapter that fixes a session's id, type, title and icon resources, close-button
 * flag and optional photo picker; subclasses resolve the title and decide whether the session is
 * enabled.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import unnamed.SmsMessageType
import us.zoom.zmsg.photopicker.PhotoPicker
import us.zoom.zmsg.view.adapter.MessageAdapterBase

abstract class SmsLaunchAdapter(
    val sessionId: String,
    val sessionParam: SmsMessageType,
    val titleRes: Int,
    val iconRes: Int,
    val showCloseButton: Boolean,
    val photoPickerConfig: PhotoPicker? = null
) : MessageAdapterBase() {
    abstract fun resolveTitle(context: Context): Int
    abstract fun isSessionEnabled(): Boolean
}
