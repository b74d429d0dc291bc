/*
 * Carries a blind transfer's result: shared response fields plus the nullable transfer target.
 */
package us.zoom.zphone.zpbx

data class BlindTransferResponse(
    val baseBean: DirectCallResponseBase = DirectCallResponseBase(),
    val transferTarget: String?,
) {
    override fun toString(): String =
        "CmmPbxBlindTransferResponseProtoBean(mBaseBean=$baseBean, mTransferTarget=$transferTarget)"
}
