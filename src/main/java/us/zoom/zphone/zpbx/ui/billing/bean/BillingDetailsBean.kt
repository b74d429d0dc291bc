/*
 * Holds editable billing details for one call and converts them into a billing protobuf message.
 */
package us.zoom.zphone.zpbx.ui.billing.bean

import com.belrozo.videobox.ptapp.PhoneProtos

data class BillingDetailsBean(
    var isCreate: Boolean?,
    var traceId: String?,
    var callStartTime: Long?,
    var callDuration: Long?,
    var contactId: String?,
    var clientCode: String?,
    var billedTime: Long = 0,
    var billingNotes: String?,
    var billTo: String?,
    var billId: String?,
    var callLogId: String?
) {
    /**
     * Builds the protobuf form of this bean; durations are converted from milliseconds to seconds.
     */
    fun toProto(): PhoneProtos.CmmPBXBillingProto {
        val builder = PhoneProtos.CmmPBXBillingProto.newBuilder()

        // Null fields are skipped, so the builder keeps its own defaults for them. Only
        // billableTime is set every time.
        isCreate?.let {
            builder.setIsCreate(it)
        }
        traceId?.let {
            builder.setTraceId(it)
        }
        callStartTime?.let {
            builder.setCallStartTime(it)
        }
        callDuration?.let {
            // Integer division truncates, so 65999 ms becomes 65 s.
            builder.setCallDuration(it / 1000)
        }
        contactId?.let {
            builder.setContactId(it)
        }
        clientCode?.let {
            builder.setClientCode(it)
        }
        // billedTime defaults to 0, so billableTime is 0 when no time is given. 1500 ms becomes 1
        // s.
        builder.billableTime = billedTime / 1000
        billingNotes?.let {
            builder.setBillingNote(it)
        }
        billTo?.let {
            builder.setBillTo(it)
        }
        billId?.let {
            builder.setBillId(it)
        }
        callLogId?.let {
            builder.setCalllogId(it)
        }
        return builder.build()
    }
}
