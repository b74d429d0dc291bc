package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue
import kotlin.jvm.internal.FunctionReference
import us.zoom.zphone.zpbx.ui.PbxSipItem

// Bound reference to PBXFaxHistoryFragment::handlePickSip.
internal class PickSipHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handlePickSip", "handlePickSip(Lcom/belrozo/videobox/repository/other/Event;)V", 0), Function1<LiveDataValue<PbxSipItem>, Unit>
{
    /**
     * Forwards each picked-SIP event unchanged; the receiver given at construction must be a
     * PBXFaxHistoryFragment.
     */
    override fun invoke(event: LiveDataValue<PbxSipItem>) {
        (receiver as PBXFaxHistoryFragment).handlePickSip(event)
    }
}
