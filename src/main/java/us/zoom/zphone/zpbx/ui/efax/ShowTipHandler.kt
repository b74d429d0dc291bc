package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.LiveDataValue
import kotlin.jvm.internal.FunctionReference

// Bound reference to PBXFaxHistoryFragment::handleShowTipOnUI.
internal class ShowTipHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handleShowTipOnUI", "handleShowTipOnUI(Lcom/belrozo/videobox/repository/other/Event;)V", 0), Function1<LiveDataValue<String>, Unit>
{
    /**
     * Casts the bound receiver back to the fragment; any other receiver type throws
     * ClassCastException here.
     */
    override fun invoke(event: LiveDataValue<String>) {
        (receiver as PBXFaxHistoryFragment).handleShowTipOnUI(event)
    }
}
