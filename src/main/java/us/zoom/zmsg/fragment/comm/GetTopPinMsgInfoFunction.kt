/*
 * Supplier that returns the fragment's top pin message info, or null when the fragment has none.
 */
package us.zoom.zmsg.fragment.comm

import com.belrozo.videobox.ptapp.IMProtos

class GetTopPinMsgInfoFunction(private val fragment: MMCommMsgListFragment) :
    () -> IMProtos.PinMessageInfo? {
    override fun invoke(): IMProtos.PinMessageInfo? {
        return fragment.getTopPinMsgInfo()
    }
}
