package us.zoom.zmsg.viewmodel.helper

import java.util.LinkedList

/**
 * A queue that holds at most [maxSize] items: adding to a full list drops the oldest item.
 */
class MaxSizeList<T>(private val maxSize: Int) : LinkedList<T>() {

    override fun add(element: T): Boolean {
        super.add(element)
        while (size > maxSize) {
            removeFirst()
        }
        return true
    }

    override fun offer(e: T): Boolean = add(e)
}
