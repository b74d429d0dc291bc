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
