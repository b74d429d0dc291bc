/*
 * Holds the outcome of a custom emoji download: a success flag, the file path and a type code.
 */
package us.zoom.zmsg.util

data class CustomEmojiDownloadedResult constructor(val downloaded: Boolean=false, val filePath:String="",val fileType:Int=0)
