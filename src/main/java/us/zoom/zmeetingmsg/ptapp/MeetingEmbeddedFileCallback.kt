/*
 * A single shared callback object for embedded file integration events, bound to the meeting
 * messenger. INSTANCE is created with the class, so instance and getCallback always return that
 * same object despite their nullable types.
 */
package us.zoom.zmeetingmsg.ptapp

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback

class MeetingEmbeddedFileCallback :
    EmbeddedFileIntegrationUICallback() {
    companion object {
        private val INSTANCE = MeetingEmbeddedFileCallback()

        val instance: MeetingEmbeddedFileCallback?
            get() = INSTANCE

        fun getCallback(): EmbeddedFileIntegrationUICallback? {
            return instance
        }
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessenger.getInstance()
    }
}
