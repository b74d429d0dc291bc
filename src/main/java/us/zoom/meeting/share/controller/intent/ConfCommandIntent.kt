/*
 * Lists conference commands as share intents. Most are argument-free singletons, while
 * ConfBinding, ChatMessage, SetSpeaker and SetLayout carry a payload, message text or an index.
 */
package us.zoom.meeting.share.controller.intent

import com.belrozo.videobox.conference.model.data.GalleryTransparencyEvent

sealed class ConfCommandIntent : ShareIntent {

    object Join : ConfCommandIntent()

    object Leave : ConfCommandIntent()

    object Mute : ConfCommandIntent()

    object Unmute : ConfCommandIntent()

    object StartShare : ConfCommandIntent()

    class ConfBinding(val payload: GalleryTransparencyEvent) : ConfCommandIntent()

    class ChatMessage(val message: String) : ConfCommandIntent()

    object Hold : ConfCommandIntent()

    object Raise : ConfCommandIntent()

    object Lower : ConfCommandIntent()

    object Record : ConfCommandIntent()

    object Mirror : ConfCommandIntent()

    object Rotate : ConfCommandIntent()

    object Lock : ConfCommandIntent()

    object Unlock : ConfCommandIntent()

    class SetSpeaker(val index: Int) : ConfCommandIntent()

    object Pin : ConfCommandIntent()

    class SetLayout(val layoutIndex: Int) : ConfCommandIntent()

    /**
     * Only the simple class name is printed, so the chat text, payloads and indices never appear
     * in the string form, and two SetLayout intents with different indices print the same.
     */
    override fun toString(): String = "[ConfCommandIntent]: ${javaClass.simpleName}"
}
