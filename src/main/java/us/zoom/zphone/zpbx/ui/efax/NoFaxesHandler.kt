package us.zoom.zphone.zpbx.ui.efax

import kotlin.jvm.internal.FunctionReference

// Bound reference to PBXFaxHistoryFragment::handleNoFaxes.
internal class NoFaxesHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handleNoFaxes", "handleNoFaxes(Z)V", 0), Function1<Boolean, Unit>
{
    /**
     * Passes the flag straight through; a receiver that is not the fragment makes the cast throw.
     */
    override fun invoke(bool: Boolean) {
        (receiver as PBXFaxHistoryFragment).handleNoFaxes(bool)
    }
}
