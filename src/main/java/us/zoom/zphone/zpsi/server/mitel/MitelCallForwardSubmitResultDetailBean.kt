package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The details of a Mitel call forwarding submission result
 * @param code result code of this detail
 * @param message result message of this detail
 * @param target target of this detail
 */
data class MitelCallForwardSubmitResultDetailBean(
    val code: String,
    val message: String,
    val target: String
) {
    companion object {
        /**
         * Protobuf string getters never return null, so each field here is non-null even when the
         * proto leaves it unset.
         */
        fun fromProto(
            result: PhoneProtos.MitelCFSubmitResultDetailProto
        ): MitelCallForwardSubmitResultDetailBean =
            MitelCallForwardSubmitResultDetailBean(
                result.code,
                result.message,
                result.target
            )

    }
}
