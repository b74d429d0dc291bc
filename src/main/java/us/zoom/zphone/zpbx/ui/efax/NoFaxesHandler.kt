/*
 * Passes each Boolean to the receiver's handleNoFaxes; a receiver that is not a
 * PBXFaxHistoryFragment makes the cast throw.
 */
package us.zoom.zphone.zpbx.ui.efax


// Bound reference to PBXFaxHistoryFragment::handleNoFaxes.
internal class NoFaxesHandler(private val receiver: Any?) : Function1<Boolean, Unit>
{
    override fun invoke(bool: Boolean) {
        (receiver as PBXFaxHistoryFragment).handleNoFaxes(bool)
    }
}
