package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The result of a Mitel call forwarding submission
 */
data class MitelCallForwardSubmitResultBean(
    val statusCode: Int,
    val code: String,
    val message: String,
    val details: List<MitelCallForwardSubmitResultDetailBean>
) {

    /** The text to show for the result: its message, else its details' messages, one a line. */
    val messageText: String
        get() = message.ifEmpty { details.map { it.message }.filter { it.isNotEmpty() }.joinToString("\n") }

    companion object {
        /**
         * Each detail goes through its own fromProto in proto order. An empty detail list gives an
         * empty list, not null.
         */
        fun fromProto(result: PhoneProtos.MitelCFSubmitResultProto): MitelCallForwardSubmitResultBean {
            return MitelCallForwardSubmitResultBean(
                result.statusCode,
                result.code,
                result.message,
                result.detailsList.map { MitelCallForwardSubmitResultDetailBean.fromProto(it) }
            )
        }
    }
}
