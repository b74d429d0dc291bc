package us.zoom.zphone.zpbx.ui.efax

import kotlin.jvm.internal.FunctionReference

// Bound reference to PBXFaxHistoryFragment::handleListOperate.
internal class ListOperateHandler(thisRef: Any?) : FunctionReference(1, thisRef, PBXFaxHistoryFragment::class.java, "handleListOperate", "handleListOperate(Lus/zoom/zphone/zpbx/ui/efax/PBXFaxListOperate;)V", 0), Function1<FaxListChange, Unit>
{
    /**
     * Delivers each list change to the fragment; the bound receiver must be a
     * PBXFaxHistoryFragment, or this throws.
     */
    override fun invoke(faxListChange: FaxListChange) {
        (receiver as PBXFaxHistoryFragment).handleListOperate(faxListChange)
    }
}
