/*
 * Combines two flags into true only when the first is set and the second is not.
 */
package us.zoom.zmsg.fragment.comm

class StateFlowCombineFunction : (Boolean, Boolean) -> Boolean {
    override fun invoke(p1: Boolean, p2: Boolean): Boolean {
        return p1 && !p2
    }
}
