/*
 * Holds one sample of process stats and turns it into a JSONObject for reporting. Status, load,
 * priority, thread and fd values are set directly. The six fault, I/O-wait and context-switch
 * counters instead go through the update methods. Each update method stores the change since the
 * last raw reading and keeps that reading as the baseline. The read-only getters and toJson expose
 * only those differences, never the raw totals.
 */
package us.zoom.uicommon.stats.model

import org.json.JSONObject

/**
 * Process stats
 */
data class ProcStats(
        var status: String = "",
        var freqLoad: Int = 0,
        var appFreqLoad: Int = 0,
        var priority: Int = 0,
        var threads: Int = 0,
        var fd: Int = 0,
        private var __majFlt: Long = 0,
        private var __minFlt: Long = 0,
        private var __ioWait: Int = 0,
        private var __ioWaitTime: Float = 0f,
        private var __volSwitches: Int = 0,
        private var __involSwitches: Int = 0) {

    val majFlt: Long
        get() {
            return __majFlt
        }
    val minFlt: Long
        get() {
            return __minFlt
        }
    val ioWait: Int
        get() {
            return __ioWait
        }
    val ioWaitTime: Float
        get() {
            return __ioWaitTime
        }
    val volSwitches: Int
        get() {
            return __volSwitches
        }
    val invSwitches: Int
        get() {
            return __involSwitches
        }

    /**
     * These baselines are declared in the class body, so the data class equals, hashCode and copy
     * ignore them, and a copied instance starts its baselines at zero.
     */
    var prevMajFlt: Long = 0
        private set
    var prevMinFlt: Long = 0
        private set
    var prevIoWait: Int = 0
        private set
    var prevIoWaitTime: Float = 0f
        private set
    var prevVolSwitches: Int = 0
        private set
    var prevInvolSwitches: Int = 0
        private set

    /**
     * The inverse-switch getter is written under the key involSwitches, so the JSON key and the
     * property name differ.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("status", status)
        jsonObject.put("freqLoad", freqLoad)
        jsonObject.put("appFreqLoad", appFreqLoad)
        jsonObject.put("priority", priority)
        jsonObject.put("threads", threads)
        jsonObject.put("fd", fd)
        jsonObject.put("majFlt", majFlt)
        jsonObject.put("minFlt", minFlt)
        jsonObject.put("ioWait", ioWait)
        jsonObject.put("ioWaitTime", ioWaitTime)
        jsonObject.put("volSwitches", volSwitches)
        jsonObject.put("involSwitches", invSwitches)
        return jsonObject
    }

    /**
     * The difference must be taken before the baseline is overwritten. The first call with 120
     * gives 120 - 0 = 120, and a later call with 150 gives 30 and leaves 150 as the baseline; the
     * other update methods follow the same pattern.
     */
    fun updateMajFlt(majFlt: Long) {
        __majFlt = majFlt - prevMajFlt
        prevMajFlt = majFlt
    }

    fun updateMinFlt(minFlt: Long) {
        __minFlt = minFlt - prevMinFlt
        prevMinFlt = minFlt
    }

    fun updateIoWait(ioWait: Int) {
        __ioWait = ioWait - prevIoWait
        prevIoWait = ioWait
    }

    fun updateIoWaitTime(ioWaitTime: Float) {
        __ioWaitTime = ioWaitTime - prevIoWaitTime
        prevIoWaitTime = ioWaitTime
    }

    fun updateVolSwitches(volSwitches: Int) {
        __volSwitches = volSwitches - prevVolSwitches
        prevVolSwitches = volSwitches
    }

    fun updateInvolSwitches(involSeithces: Int) {
        __involSwitches = involSeithces - prevInvolSwitches
        prevInvolSwitches = involSeithces
    }
}
