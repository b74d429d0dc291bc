package us.zoom.zmsg.deeplink

/**
 * A shared channel link the user opened: the engine's request for the channel's preview and the link.
 */
data class ShareLinkRequest(val reqId: String?, val shareLink: String?)
