package us.zoom.zphone.zpbx

/**
 * @property action
 * @property traceId
 * @property conferenceId
 * @property updatedList - the list of third party participants
 */
data class ConferenceNotification(
    val action: Int = 0,
    val traceId:String = "",
    val conferenceId:String = "",
    val updatedList: MutableList<ParticipantThirdParty> = mutableListOf(),
){
    /**
     * updatedList is mutable, so equals and hashCode change if it is edited after construction.
     */
    override fun toString(): String =
        "CmmPbxConferenceNotificationProtoBean(mAction=$action, mTraceId=$traceId, " +
            "mConferenceId=$conferenceId, mUpdatedList=$updatedList)"
}
