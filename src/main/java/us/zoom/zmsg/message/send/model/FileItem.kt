/*
 * Holds one file picked for sending and fills in its extension, size, MIME type, file type code
 * and display name from either a content URI or a plain file-system path. fillMimeInfo is the step
 * that sets these fields, and it overwrites whatever was there before. resolvedFileName and
 * resolvedFileSize read the stored values first and fall back to the file on disk. The companion
 * holds the type codes and the same video-then-image-then-other choice for callers that only have
 * a path.
 */
package us.zoom.zmsg.message.send.model

import android.content.Context
import android.net.Uri
import java.io.File
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils

data class FileItem @JvmOverloads constructor(
    val filePath: String?,
    var fileType: Int,
    val id: String? = null,
    val state: Int = 0,
    var fileSize: Long = 0L,
    var fileName: String? = null,
    var videoPreview: VideoPreview? = null,
    var enableCompression: Boolean = true,
    var isFromPhotoPicker: Boolean = false,
    var ext: String? = null,
    var zmMimeType: String? = null
) {

    fun fillMimeInfo(context: Context) {
        val path = filePath ?: return
        if (path.startsWith("content://")) {
            val uri = Uri.parse(path)
            val uriFileInfo = ZmMimeTypeUtils.getFileInfo(context, uri)
            // When no info comes back for the URI, no field changes, so earlier values stay.
            if (uriFileInfo != null) {
                ext = uriFileInfo.getExt()
                fileSize = uriFileInfo.getSize()
                zmMimeType = uriFileInfo.getMimeType()
                // Order matters: the video MIME check runs before the extension check, and any
                // other case falls through to FILE_TYPE_5.
                fileType = when {
                    uriFileInfo.getMimeType()?.startsWith("video/") == true -> FILE_TYPE_4
                    ZmMimeTypeUtils.getTypeByExtension(ext) == 3 -> if (isGiphyPath(path)) FILE_TYPE_2 else FILE_TYPE_1
                    else -> FILE_TYPE_5
                }
                fileName = uriFileInfo.getDisplayName()
            }
        } else {
            ext = FileUtils.getFileExtension(path)
            fileSize = FileUtils.getFileSize(path)
            zmMimeType = ZmMimeTypeUtils.getMimeTypeInfo(path)?.mimeType
            fileType = when {
                ZmMimeTypeUtils.isVideoFile(path) -> FILE_TYPE_4
                ZmMimeTypeUtils.isImageFile(path) -> if (isGiphyPath(path)) FILE_TYPE_2 else FILE_TYPE_1
                else -> FILE_TYPE_5
            }
            fileName = FileUtils.getFileName(path)
        }
    }

    /**
     * A null or empty stored name falls back to the name of the file at filePath; the result is
     * null when that path has no existing file.
     */
    fun resolvedFileName(): String? {
        return when {
            !fileName.isNullOrEmpty() -> fileName!!
            else -> {
                val file = filePath?.let { File(it) }
                if (file?.exists() == true) file.name else null
            }
        }
    }

    /**
     * A stored size of 0 counts as unset, so the size is read from disk; a missing file also gives
     * 0.
     */
    fun resolvedFileSize(): Long {
        return when {
            fileSize != 0L -> fileSize
            else -> {
                val file = filePath?.let { File(it) }
                if (file?.exists() == true) file.length() else 0L
            }
        }
    }

    /**
     * Changes this instance and returns it, rather than making a copy.
     */
    fun withEnableCompression(value: Boolean) = apply { enableCompression = value }

    fun withFileType(value: Int) = apply { fileType = value }

    override fun toString(): String =
        "MMFileInfo(filePath=$filePath, mimeType=$fileType, id=$id, state=$state, fileSize=$fileSize, " +
            "fileName=$fileName, videoPreview=$videoPreview, enableCompression=$enableCompression, " +
            "isFromPhotoPicker=$isFromPhotoPicker, ext=$ext, zmMimeType=$zmMimeType)"

    companion object {
        const val FILE_TYPE_1 = 1
        const val FILE_TYPE_2 = 2
        const val FILE_TYPE_3 = 3
        const val FILE_TYPE_4 = 4
        const val FILE_TYPE_5 = 5
        const val FILE_TYPE_6 = 6
        const val FILE_TYPE_7 = 7

        /**
         * Uses the same order as the path branch of fillMimeInfo, but passes the context to the
         * video check.
         */
        @JvmStatic
        fun fileTypeFor(path: String, context: Context): Int {
            return when {
                ZmMimeTypeUtils.isVideoFile(path, context) -> FILE_TYPE_4
                ZmMimeTypeUtils.isImageFile(path) -> if (isGiphyPath(path)) FILE_TYPE_2 else FILE_TYPE_1
                else -> FILE_TYPE_5
            }
        }

        /**
         * A plain substring test, so "/giphy/" anywhere in the path matches.
         */
        @JvmStatic
        fun isGiphyPath(path: String): Boolean = path.contains("/giphy/")
    }
}
