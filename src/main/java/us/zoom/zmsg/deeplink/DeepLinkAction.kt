package us.zoom.zmsg.deeplink

/**
 * A link to a chat or message (a deep link) that a screen was asked to open.
 */
data class DeepLinkAction(val url: String?)
