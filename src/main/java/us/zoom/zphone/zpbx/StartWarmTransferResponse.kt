/*
 * Carries a started warm transfer's result: shared response fields plus the nullable transfer
 * target and transfer call id.
 */
package us.zoom.zphone.zpbx

data class StartWarmTransferResponse(
    val baseBean: DirectCallResponseBase = DirectCallResponseBase(),
    val transferTarget: String?,
    val transferCallId: String?,
){
    override fun toString(): String =
        "CmmPbxStartWarmTransferResponseProtoBean(mBaseBean=$baseBean, mTransferTarget=$transferTarget, " +
            "mTransferCallId=$transferCallId)"
}
