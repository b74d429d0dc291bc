package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * The user's answer to the login disclaimer, as the meeting line sends it to the platform process
 * with ACTION_CONFIRM_LOGIN_DISCLAIMER. It travels serialized.
 */
data class ActionConfirmLoginDisclaimerParam(
    val isAgree: Boolean
) : Serializable
