/*
 * Handles emoji status queries from the universal UI layer by deriving a reaction source type from
 * the message and passing both to the SDK's process-emoji UI.
 */
package us.zoom.component.businessline.meeting.impl.universalui

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiListener
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

class ProcessEmojiUniversalUIImpl : UniversalUiListener {
    override fun onQueryEmojiStatus(confInstInfo: ConfInstInfo, path: String, message: Int) {
        // Reaction source type derived from the message type.
        val reactionSourceType = when (message) {
            // Message 1 gives 2, message 2 gives 3, and any other value, including 0 or negatives,
            // gives 0.
            1 -> {
                2
            }

            2 -> {
                3
            }

            else -> {
                0
            }
        }
        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getProcessEmojiUi()
            .setEmojiStatus(confInstInfo, path, message, reactionSourceType)
    }

    companion object {
        private const val LOG_TAG: String = "ZmProcessEmojiUniversalUIImpl"
    }
}
