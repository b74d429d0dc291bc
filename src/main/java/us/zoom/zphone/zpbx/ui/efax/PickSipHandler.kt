/*
 * Forwards each picked-SIP LiveDataValue event, unchanged, to the receiver's handlePickSip; the
 * receiver must be a PBXFaxHistoryFragment, otherwise the cast throws.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue
import us.zoom.zphone.zpbx.ui.PbxSipItem

// Bound reference to PBXFaxHistoryFragment::handlePickSip.
internal class PickSipHandler(private val receiver: Any?) : Function1<LiveDataValue<PbxSipItem>, Unit>
{
    override fun invoke(event: LiveDataValue<PbxSipItem>) {
        (receiver as PBXFaxHistoryFragment).handlePickSip(event)
    }
}
