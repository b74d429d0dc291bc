/*
 * Launcher-open request; openAppWithOptions puts appId, channelId and inClientAuthUrl into a
 * nested extra-parameters message.
 */
package us.zoom.zapp.common.jni

data class OpenLauncherParam(
    val runningEnv: Int,
    val purpose: Int,
    val needNavigate: Boolean = true,
    val appId: String= "",
    val inClientAuthUrl: String = "",
    val channelId: String = ""
)
