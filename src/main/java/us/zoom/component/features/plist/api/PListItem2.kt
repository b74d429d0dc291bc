package us.zoom.component.features.plist.api

import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * One entry of the participants list as the list page shows it: who it is, the audio, video and
 * reaction state drawn beside the name, and the entries grouped under it. refreshDisplayData takes
 * a new snapshot of the entry; the values read before it stay as they were.
 */
interface PListItem2 {
    val id: String
    val searchKey: String
    val name: String
    val emojiImage: ImageData?
    val skinToneImage: ImageData?
    val hasAudio: Boolean
    val audioOn: Boolean
    val hasVideo: Boolean
    val videoOn: Boolean
    val roleLabel: String?
    val isWaitingForAdmit: Boolean
    val admitLabel: String?
    val avatarImage: ImageData?
    val childNodes: List<PListItem2>

    fun getIcons(): List<ImageData>

    /** Lets an entry that waits to be admitted into the meeting. */
    fun admitUser()

    fun refreshDisplayData()
}
