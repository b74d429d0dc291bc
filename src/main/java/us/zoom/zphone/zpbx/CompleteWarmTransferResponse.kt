/*
 * Carries a completed warm transfer's result: shared response fields and the nullable transfer
 * target.
 */
package us.zoom.zphone.zpbx

data class CompleteWarmTransferResponse(
    val baseBean: DirectCallResponseBase = DirectCallResponseBase(),
    val transferTarget: String?,
){
    override fun toString(): String =
        "CmmPbxCompleteWarmTransferResponseProtoBean(mBaseBean=$baseBean, mTransferTarget=$transferTarget)"
}
