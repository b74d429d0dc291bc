/*
 * Picks the drawable for a file card: each of the five constants holds a drawable resource id, and
 * getIcon checks message type, previewability, name, local path and file type in turn, returning
 * the first match.
 */
package us.zoom.zmsg.view.mm.message.filecard

import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.chat.filehandle.FilePreviewHandler
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MessageItem

enum class FileCardType(val imageResId: Int) {
    PDF(R.drawable.zm_ic_file_card_pdf),
    IMAGE(R.drawable.zm_ic_file_card_image),
    FILE(R.drawable.zm_ic_file_card_film),
    AUDIO(R.drawable.zm_ic_file_card_audio),
    CODE_SNIPPET(R.drawable.zm_ic_file_card_code_snippet);

    companion object {
        @JvmStatic
        fun getIcon(messageItem: MessageItem? = null, file: MMZoomFile): Int {
            // Message types 37 and 38 come before every file check; a null messageItem makes this
            // test false.
            if (messageItem?.messageType in 37..38) {
                return CODE_SNIPPET.imageResId
            }
            // Any previewable file gets the image icon, so a previewable PDF shows IMAGE rather
            // than PDF.
            if (FilePreviewHandler.canPreviewFile(file)) {
                return IMAGE.imageResId
            }
            run {
                if (file.fileName?.endsWith(".pdf") == true) {
                    return PDF.imageResId
                }
                if (ZmMimeTypeUtils.isAudioFile(file.localPath)) {
                    return AUDIO.imageResId
                }
                if (file.fileType == 6) {
                    return CODE_SNIPPET.imageResId
                }
                if (file.fileType == 100) {
                    return FILE.imageResId
                }
            }
            return FILE.imageResId
        }
    }
}
