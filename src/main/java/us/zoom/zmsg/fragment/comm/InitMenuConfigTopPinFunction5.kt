/*
 * Predicate that delegates to the fragment's isTopPinMessage check for a given message item.
 */
package us.zoom.zmsg.fragment.comm

import us.zoom.zmsg.view.mm.MessageItem

class InitMenuConfigTopPinFunction5(private val fragment: MMCommMsgListFragment) :
    (MessageItem) -> Boolean {
    override fun invoke(p1: MessageItem): Boolean {
        return fragment.isTopPinMessage(p1)
    }
}
