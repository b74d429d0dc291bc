/*
 * Gathers memory, storage, OS and hardware fields for a device in one mutable data class and
 * flattens them into a JSONObject. Every field defaults to zero or an empty string, so any field a
 * caller never sets is still serialized with that default.
 */
package us.zoom.uicommon.stats.stats.model

import org.json.JSONObject

data class DeviceInfo(
        var maxMem: Long = 0L,
        var totalMem: Long = 0L,
        var thresMem: Long = 0L,
        var availStorage: Long = 0L,
        var availExStorage: Long = 0L,
        var totalStorage: Long = 0L,
        var totalExStorage: Long = 0L,
        var osVer: Int = 0,
        var level: Int = 0,
        var cpuCores: Int = 0,
        var abi: String = "",
        var brand: String = "",
        var board: String = "",
        var manufacturer: String = ""
) {

    /**
     * Each put copies the field's value at call time under a key spelled like the property, so the
     * result is a snapshot that later field changes do not alter.
     */
    fun toJson() : JSONObject{
        val json = JSONObject()
        json.put("maxMem", maxMem)
        json.put("totalMem", totalMem)
        json.put("thresMem", thresMem)
        json.put("availStorage", availStorage)
        json.put("availExStorage", availExStorage)
        json.put("totalStorage", totalStorage)
        json.put("totalExStorage", totalExStorage)
        json.put("osVer", osVer)
        json.put("level", level)
        json.put("cpuCores", cpuCores)
        json.put("abi", abi)
        json.put("brand", brand)
        json.put("board", board)
        json.put("manufacturer", manufacturer)
        return json
    }

}
