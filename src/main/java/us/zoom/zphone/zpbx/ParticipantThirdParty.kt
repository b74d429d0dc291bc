/*
 * Describes one third-party participant, as listed in ConferenceNotification; all fields default
 * to empty strings or zero.
 */
package us.zoom.zphone.zpbx

data class ParticipantThirdParty(
    val name: String = "",
    val number:String = "",
    val type:Int = 0,
    val memberId:String = "",
    val flags:String = "",
){
    override fun toString(): String =
        "CmmPbxParticipantThirdPartyProtoBean(mName=$name, mNumber=$number, mType=$type, " +
            "mMemberId=$memberId, mFlags=$flags)"
}
