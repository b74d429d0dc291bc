package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue
import kotlin.jvm.internal.FunctionReference

// Bound reference to PBXFaxHistoryFragment::handleSms.
internal class SmsHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handleSms", "handleSms(Lcom/belrozo/videobox/repository/other/Event;)V", 0), Function1<LiveDataValue<String>, Unit>
{
    /**
     * Passes the single event argument straight through; a receiver that is not the fragment makes
     * the cast throw.
     */
    override fun invoke(event: LiveDataValue<String>) {
        (receiver as PBXFaxHistoryFragment).handleSms(event)
    }
}
