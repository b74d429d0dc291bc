/*
 * Holds one sample of device, process and heap memory figures plus garbage-collection activity,
 * and renders it as JSON, a one-line dump or a multi-line report. The four GC setters take running
 * totals and store only the change since the previous call. One instance must therefore be reused
 * across samples and fed values in sample order for the deltas to mean anything. The GC getters,
 * toJson and both string forms read only these deltas, never the running totals.
 */
package us.zoom.uicommon.stats.stats.model

import org.json.JSONException
import org.json.JSONObject

/**
 * Memory Statistics model
 */
data class MemStats(
    var total: Long = 0,
    var available: Long = 0,
    var lowMemory: Boolean = false,
    var pss: Long = 0,
    var nativeMem: Long = 0,
    var java: Long = 0,
    var graphic: Long = 0,
    var heapFree: Long = 0,
    var heapAllocated: Long = 0,
    var heapTotal: Long = 0,
    var heapMax: Long = 0,
    var pssSharedDirty: Long = 0,
    var pssPrivateDirty: Long = 0,
    var dalvikPss: Long = 0,
    var dalvikSharedDirty: Long = 0,
    var dalvikPrivateDirty: Long = 0,
    var nativePss: Long = 0,
    var nativeSharedDirty: Long = 0,
    var nativePrivateDirty: Long = 0,
    var otherPss: Long = 0,
    var otherSharedDirty: Long = 0,
    var otherPrivateDirty: Long = 0,
    var nativeFree: Long = 0,
    var nativeHeap: Long = 0,
    var nativeAlloc: Long = 0,
    private var gcCountDelta: Int = 0,
    private var blockGcCountDelta: Int = 0,
    private var gcTimeDelta: Long = 0,
    private var blockGcTimeDelta: Long = 0,
) {

    /**
     * These baselines are declared in the class body, not the constructor, so data-class equals,
     * hashCode and copy ignore them; a copy starts again from zero, and its first setter call
     * returns the full running total as the delta.
     */
    var lastGcCount: Int = 0
        private set
    var lastBlockGcCount: Int = 0
        private set
    var lastGcTime: Long = 0
        private set
    var lastBlockGcTime: Long = 0
        private set

    /**
     * Each getter returns the last computed delta, or the constructor value if no setter has run
     * since construction.
     */
    val gcCount: Int
        get() = gcCountDelta
    val blockGcCount: Int
        get() = blockGcCountDelta
    val gcTime: Long
        get() = gcTimeDelta
    val blockGcTime: Long
        get() = blockGcTimeDelta

    /**
     * Example: with lastBlockGcTime at 0, setBlockGcTime(120) gives a delta of 120; a following
     * setBlockGcTime(150) gives 30. A total lower than the baseline yields a negative delta.
     */
    fun setBlockGcTime(time: Long) {
        blockGcTimeDelta = time - lastBlockGcTime
        lastBlockGcTime = time
    }

    fun setGcTime(time: Long) {
        gcTimeDelta = time - lastGcTime
        lastGcTime = time
    }

    /**
     * The delta is computed before the baseline moves; swapping these two lines would always give
     * zero.
     */
    fun setGcCount(count: Int) {
        gcCountDelta = count - lastGcCount
        lastGcCount = count
    }

    fun setBlockGcCount(count: Int) {
        blockGcCountDelta = count - lastBlockGcCount
        lastBlockGcCount = count
    }

    /**
     * Encode this object into a json object
     * @return the JSON representation of thie class
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // Writes the availability, low-memory flag, summary and heap figures under short keys;
        // total and the shared/private dirty breakdowns are not written.
        val jsonObject = JSONObject()
        jsonObject.put("avail", available)
        jsonObject.put("inLowMem", lowMemory)
        jsonObject.put("pss", pss)
        jsonObject.put("native", nativeMem)
        jsonObject.put("java", java)
        jsonObject.put("graphic", graphic)
        jsonObject.put("heapFree", heapFree)
        jsonObject.put("heapAllocated", heapAllocated)
        jsonObject.put("heapTotal", heapTotal)
        jsonObject.put("heapMax", heapMax)

        // These keys carry per-sample deltas, not running totals.
        jsonObject.put("gcCount", gcCount)
        jsonObject.put("blockGcCount", blockGcCount)
        jsonObject.put("gcTime", gcTime)
        jsonObject.put("blockGcTime", blockGcTime)

        return jsonObject
    }

    /**
     * Lists every constructor value, with the private GC deltas prefixed by double underscores;
     * the last* baselines are not shown.
     */
    override fun toString(): String = "MemStats(total=$total, avail=$available, inLowMem=$lowMemory" +
            ", pss=$pss, native=$nativeMem, java=$java, graphic=$graphic" +
            ", heapFree=$heapFree, heapAllocated=$heapAllocated, heapTotal=$heapTotal" +
            ", heapMax=$heapMax" +
            ", pssSharedDirty=$pssSharedDirty, pssPrivateDirty=$pssPrivateDirty" +
            ", dalvikPss=$dalvikPss, dalvikSharedDirt=$dalvikSharedDirty" +
            ", dalvikPrivateDirty=$dalvikPrivateDirty" +
            ", nativePss=$nativePss, nativeSharedDirty=$nativeSharedDirty" +
            ", nativePrivateDirty=$nativePrivateDirty" +
            ", otherPss=$otherPss, otherSharedDirty=$otherSharedDirty" +
            ", otherPrivateDirty=$otherPrivateDirty" +
            ", nativeFree=$nativeFree, nativeHeap=$nativeHeap, nativeAlloc=$nativeAlloc" +
            ", __gcCount=$gcCountDelta" +
            ", __blockGcCount=$blockGcCountDelta" +
            ", __gcTime=$gcTimeDelta" +
            ", __blockGcTime=$blockGcTimeDelta)"

    /**
     * Human-readable multi-line summary of these statistics
     * @return stringified form
     */
    fun describe(): String = "\nTotal: ${total}MB, Available: ${available}MB, LowMemory: $lowMemory" +
            "\nPSS: ${pss}MB, Native: ${nativeMem}MB, Java: ${java}MB, Graphic: ${graphic}" +
            "MB\n PSS Details: (Total, SharedDirty, PrivateDirty)\n     Total: ${pss}MB, ${pssSharedDirty}MB, " +
            "${pssPrivateDirty}MB\n     Dalvik: ${dalvikPss}MB, " +
            "${dalvikSharedDirty}MB, ${dalvikPrivateDirty}MB\n     Native: ${nativePss}MB, " +
            "${nativeSharedDirty}MB, ${nativePrivateDirty}MB\n     Other: " +
            "${otherPss}MB, ${otherSharedDirty}MB, ${otherPrivateDirty}MB\n Heap Details: " +
            "(Max Size ${heapMax}MB)\n     Total: ${heapTotal}MB, Allocated: ${heapAllocated}" +
            "MB, Free: ${heapFree}MB\n GC Details: \n     GC Count: $gcCount" +
            ", GC Time: $gcTime\n     Blocking GC Count: $blockGcCount," +
            " GC Time: $blockGcTime"

}
