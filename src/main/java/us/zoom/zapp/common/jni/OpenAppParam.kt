/*
 * Immutable description of one app-open request; ZappCommonJni.openApp copies every field into a
 * ZappOpenAppParam protobuf, so the empty strings, zeros and flag defaults here are sent as they
 * are.
 */
package us.zoom.zapp.common.jni

data class OpenAppParam(
    val appId: String,
    val openPurpose: Int,
    val runningEnv: Int,
    val action: String = "",
    val type: String = "",
    val targetUrl: String = "",
    val invitationUUID: String = "",
    val extraParaMap: Map<Int, String> = emptyMap(),
    val isTransferredApp: Boolean = false,
    val needNavigate: Boolean = true,
    val navigationCheckType: Int = 0,
    val allowAllWhiteDomains: Boolean = false,
    val routingUrl: String = "",
    val location: Int = 0,
    val openAppPayloadJson: String = ""
)
