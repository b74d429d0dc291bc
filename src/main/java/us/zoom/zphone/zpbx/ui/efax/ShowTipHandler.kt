/*
 * Forwards each tip event, still wrapped in its LiveDataValue, to the receiver's
 * handleShowTipOnUI; the receiver must be a PBXFaxHistoryFragment.
 */
package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue

// Bound reference to PBXFaxHistoryFragment::handleShowTipOnUI.
internal class ShowTipHandler(private val receiver: Any?) : Function1<LiveDataValue<String>, Unit>
{
    override fun invoke(event: LiveDataValue<String>) {
        (receiver as PBXFaxHistoryFragment).handleShowTipOnUI(event)
    }
}
