package us.zoom.zmsg.view.adapter

import us.zoom.zmsg.message.send.model.FileItem

/**
 * [path] 文件在手机SD卡中的绝对路径。
 */
data class ImageBean @JvmOverloads constructor(val path: String, val fileInfo: FileItem? = null, val giphyId: String? = null)
