package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * The host of the meeting that became ready, sent to the platform process with
 * ACTION_CHECK_MARKET_PROMPT so it can check whether to prompt for an app-store rating. It travels
 * serialized, so both processes read the same fields.
 */
data class ActionMarketPromptParam(
    val hostId: String
) : Serializable
