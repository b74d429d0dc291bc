/*
 * Passes each Boolean to the receiver's handleShowIvFilter; a receiver of any other type makes the
 * cast throw.
 */
package us.zoom.zphone.zpbx.ui.efax


// Bound reference to PBXFaxHistoryFragment::handleShowIvFilter.
internal class ShowIvFilterHandler(private val receiver: Any?) : Function1<Boolean, Unit>
{
    override fun invoke(bool: Boolean) {
        (receiver as PBXFaxHistoryFragment).handleShowIvFilter(bool)
    }
}
