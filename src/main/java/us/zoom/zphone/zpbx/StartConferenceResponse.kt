package us.zoom.zphone.zpbx

/**
 * @property additionalCallIds - additional call ids added to the conference
 * @property failedCallIds - additional call ids which failed to be added to the conference
 * @property conferenceCallId - conference call id
 * @property mergedCallId
 */
data class StartConferenceResponse(
    val baseBean: DirectCallResponseBase = DirectCallResponseBase(),
    val additionalCallIds:ArrayList<String>,
    val failedCallIds:ArrayList<String>,
    val conferenceCallId:String,
    val mergedCallId:String,
){
    /**
     * Neither list nor either id has a default. Equality compares list contents, which callers can
     * still change.
     */
    override fun toString(): String =
        "CmmPbxStartConferenceResponseProtoBean(mBaseBean=$baseBean, mAdditionalCallIds=$additionalCallIds, " +
            "mFailedCallIds=$failedCallIds, mConferenceCallId=$conferenceCallId, mMergedCallId=$mergedCallId)"
}
