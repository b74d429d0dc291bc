package us.zoom.zmsg.msgapp.model

import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * One of the user's drafts (or scheduled messages) as the drafts pages show it: the session (and
 * thread) it is written in, its text and font style, its files, when it was last edited or is to
 * be sent, and its sync state (the stored draft's sync stage, its error code, whether it is kept in
 * the cloud). Two are the same draft when their draft ids are.
 */
class DraftMessage(
    val sessionId: String,
    val threadId: String,
    val draftId: String = "",
    val text: String = "",
    val fontStyle: ZMsgProtos.FontStyle? = null,
    val threadServerTime: Long = 0L,
    val updateTime: Long = 0L,
    val scheduledTime: Long = 0L,
    val syncState: Int = 0,
    val errorCode: Int = 0,
    val isCloudDraft: Boolean = false,
    val imageCount: Int = 0,
    val fileCount: Int = 0,
) {
    /** What the data loss prevention policy checks before the draft goes out: its text. */
    val dlpCheckContent: String get() = text

    override fun equals(other: Any?): Boolean = other is DraftMessage && other.draftId == draftId

    override fun hashCode(): Int = draftId.hashCode()

    companion object {
        /** The file items of a font style: pictures (and giphies) and other files. */
        private const val FILE_TYPE_IMAGE = 1048576L
        private const val FILE_TYPE_GIPHY = 67108864L
        private const val FILE_TYPE_FIRST = 1048576L
        private const val FILE_TYPE_LAST = 549755813888L

        /** The draft of a stored draft item. */
        @JvmStatic
        fun from(info: ZMsgProtos.DraftItemInfo): DraftMessage {
            val files = info.offset.itemList.filter { it.type in FILE_TYPE_FIRST..FILE_TYPE_LAST }
            val images = files.count { it.type == FILE_TYPE_IMAGE || it.type == FILE_TYPE_GIPHY }
            return DraftMessage(
                info.sessionId, info.threadId, info.draftId, info.draft, info.offset, info.threadServerTime,
                maxOf(info.lastEditingTime, info.serverModifiedTime), info.scheduledTime, info.draftSyncStage,
                info.errorCode, info.isCloudEnabled, images, files.size - images,
            )
        }
    }
}
