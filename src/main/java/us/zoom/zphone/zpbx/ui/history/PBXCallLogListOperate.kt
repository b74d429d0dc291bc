/*
 * Sealed set of list edits: change one item, insert one item, insert a range, remove one item, or
 * reset the whole list. Because the set is sealed, a when over it can cover every case without an
 * else branch. Each case carries only the positions it needs, plus an optional payload for a
 * change. Each case has its own toString for logging.
 */
package us.zoom.zphone.zpbx.ui.history

import unnamed.MessageFormatter

sealed class PBXCallLogListOperate {
    /**
     * The item defaults to null, so a change may carry no payload at all.
     */
    class ItemChange(private val position: Int, private val item: Any? = null) : PBXCallLogListOperate() {
        fun getItem(): Any? = item
        fun getPosition(): Int = position
        override fun toString(): String {
            return MessageFormatter.format(position, "Change(position:", ")")
        }
    }

    class ItemInsert(private val position: Int) : PBXCallLogListOperate() {
        fun getPosition(): Int = position
        override fun toString(): String {
            return MessageFormatter.format(position, "Insert(position:", ")")
        }
    }

    /**
     * Holds both a start and a count, so one edit can describe a whole block of new rows.
     */
    class RangeInsert(private val start: Int, private val count: Int) : PBXCallLogListOperate() {
        fun getCount(): Int = count
        fun getStart(): Int = start
        override fun toString(): String {
            return MessageFormatter.concat("RangeInsert(start:", start, ", count:", count, ")")
        }
    }

    class ItemRemove(private val position: Int) : PBXCallLogListOperate() {
        fun getPosition(): Int = position
        override fun toString(): String {
            return MessageFormatter.format(position, "Remove(position:", ")")
        }
    }

    /**
     * A single shared object with no data, since a reset needs no position.
     */
    object ListReset : PBXCallLogListOperate() {
        override fun toString(): String {
            return "Reset"
        }
    }
}
