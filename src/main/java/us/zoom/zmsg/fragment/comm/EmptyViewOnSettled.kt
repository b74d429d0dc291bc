/*
 * Called with a settled flag; when the flag is true, it asks the fragment to show its empty view.
 */
package us.zoom.zmsg.fragment.comm

class EmptyViewOnSettled(private val fragment: MMCommMsgListFragment) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        with(fragment) {
            if (p1) {
                showEmptyView(emptyView)
            }
        }
    }
}
