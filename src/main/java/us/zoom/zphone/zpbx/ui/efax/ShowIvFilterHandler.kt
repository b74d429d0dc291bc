package us.zoom.zphone.zpbx.ui.efax

import kotlin.jvm.internal.FunctionReference

// Bound reference to PBXFaxHistoryFragment::handleShowIvFilter.
internal class ShowIvFilterHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handleShowIvFilter", "handleShowIvFilter(Z)V", 0), Function1<Boolean, Unit>
{
    /**
     * Forwards the show/hide flag as received; the cast requires the bound receiver to be the
     * fragment.
     */
    override fun invoke(bool: Boolean) {
        (receiver as PBXFaxHistoryFragment).handleShowIvFilter(bool)
    }
}
