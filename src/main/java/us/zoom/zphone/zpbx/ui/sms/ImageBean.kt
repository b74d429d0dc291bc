/*
 * Holds an image's path and an optional giphy id, compared by both values.
 */
package us.zoom.zphone.zpbx.ui.sms

data class ImageBean(val path: String, val giphyId: String? = null)
