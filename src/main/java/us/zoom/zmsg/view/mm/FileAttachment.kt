package us.zoom.zmsg.view.mm

/**
 * A file attached to a message, known by its file id: two attachments with the same id are the
 * same file.
 */
data class FileAttachment(val fileId: String?)
