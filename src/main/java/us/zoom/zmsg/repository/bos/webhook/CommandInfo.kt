package us.zoom.zmsg.repository.bos.webhook

/** A slash command typed in a chat: the session it was typed in, its text and the chat app's jid. */
data class CommandInfo(
    val sessionId: String,
    val command: String,
    val robotJid: String?
)
