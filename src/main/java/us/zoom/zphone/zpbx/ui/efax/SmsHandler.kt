/*
 * Forwards each SMS event, wrapped in its LiveDataValue, to the receiver's handleSms; the receiver
 * must be a PBXFaxHistoryFragment.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue

// Bound reference to PBXFaxHistoryFragment::handleSms.
internal class SmsHandler(private val receiver: Any?) : Function1<LiveDataValue<String>, Unit>
{
    override fun invoke(event: LiveDataValue<String>) {
        (receiver as PBXFaxHistoryFragment).handleSms(event)
    }
}
