package us.zoom.zmsg.repository.bos.webhook

/** What a webhook event carries: its kind ("command": a slash command) and the command. */
data class WebhookPayload(
    val type: String,
    val command: CommandInfo
)
