package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * The first step of the first stage: of the draft's style items it keeps only those that carry a
 * file (an image, GIF or file inside the text, types 1048576 up to 549755813888, with a path).
 * SendMessageTask sends every item left in fontStyles as a file or image of its own, while the text
 * styles are built again from the text by MessageEmitter.
 */
internal class FontStyleFileListener : SendListener2 {

    override fun process(ctx: SendListener2.ListenerContext): MsgResponse {
        val draft = ctx.draft
        draft.fontStyles?.removeAll { item ->
            item.type < FIRST_FILE_TYPE || item.type >= LAST_FILE_TYPE || item.filePath.isNullOrEmpty()
        }
        return if (isEnabled()) ctx.buildCancelResult(draft) else ctx.buildResult(draft)
    }

    override fun isEnabled(): Boolean = true

    companion object {
        private const val FIRST_FILE_TYPE = 1048576L
        private const val LAST_FILE_TYPE = 549755813888L
    }
}
