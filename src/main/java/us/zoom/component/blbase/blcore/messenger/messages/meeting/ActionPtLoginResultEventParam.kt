package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * The platform side's sign-in result for the meeting line (ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT): whether a user is signed in, the URL action the app was started with, and the user's name. It travels serialized, so both processes read the same fields.
 */
data class ActionPtLoginResultEventParam(
    val hasLogins: Boolean,
    val url: String,
    val userName: String
) : Serializable
