/*
 * Immutable record of one real-time log entry, with separate PII and non-PII payloads and
 * defaulted level, module and business id.
 */
package us.zoom.zphone.log

data class RealTimeLogBean(
    val business: String,
    val message: String,
    val nonPiiData: String,
    val piiData: String,
    val logLevel: String = "INFO",
    val module: String = "zp_android",
    val businessId: String = ""
) {
    companion object {
        const val DEFAULT_INT = 0
    }
}
