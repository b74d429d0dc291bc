/*
 * Forwards each fax list change to the receiver's handleListOperate; the receiver must be a
 * PBXFaxHistoryFragment, or the cast throws.
 */
package us.zoom.zphone.zpbx.ui.efax


// Bound reference to PBXFaxHistoryFragment::handleListOperate.
internal class ListOperateHandler(private val receiver: Any?) : Function1<FaxListChange, Unit>
{
    override fun invoke(faxListChange: FaxListChange) {
        (receiver as PBXFaxHistoryFragment).handleListOperate(faxListChange)
    }
}
