package us.zoom.zmsg.model

/**
 * One row of a chat's file list: a file (sent by jid, at time ms) or a folder of the chat's file
 * storage, with the name and subtitle the row shows. id is the file's web id or the folder's id.
 */
data class FileItem(
    val id: String?,
    val jid: String?,
    val name: String?,
    val subtitle: String?,
    val time: Long,
    val isFolder: Boolean,
    val file: MMZoomFile?,
    val folder: ZmFolder?
)
