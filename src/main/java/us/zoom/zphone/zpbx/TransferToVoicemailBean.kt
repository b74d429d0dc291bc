/*
 * Holds a transfer-to-voicemail response, made of a base response part and an optional target, and
 * prints both for debugging.
 */
package us.zoom.zphone.zpbx

data class TransferToVoicemailBean (
    val baseBean: DirectCallResponseBase = DirectCallResponseBase(),
    val transferTarget: String?
) {
    override fun toString(): String {
        return "CmmPbxTransferToVoicemailResponseProtoBean(mBaseBean=" + baseBean + ", mTransferTarget=" + transferTarget + ")"
    }
}
