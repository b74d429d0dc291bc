package us.zoom.zmsg.sharedspace

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ChatEventTrackingUtils

/**
 * Reporter for chat interaction events.
 */
class ChatInteractReporter {

    /**
     * Static entry point for reporting a chat interaction failure.
     */
    companion object {

        /**
         * @param app       The active MessengerInstance; nothing is reported when it is null.
         * @param sessionId Raw session / group ID used to resolve chat entity info.
         * @param errorReason The error reason to report.
         */
        @JvmStatic
        fun report(
            app: MessengerInstance?,
            sessionId: String?,
            errorReason: String?,
        ) {
            // Nothing is reported without a messenger instance.
            if (app == null) return
            // The numeric codes are fixed, so only errorReason and the chat entity info vary
            // between reports.
            app.reportChatInteract(
                ZMsgProtos.ChatInteractInfo.newBuilder()
                    .setProductType(1)
                    .setEventSource(2)
                    .setFeatureName(37)
                    .setEventType(2)
                    .setEventLocation(48)
                    .setEventName(149)
                    .apply { if (errorReason != null) setErrorReason(errorReason) }
                    .setChatEntityInfo(buildChatEntityInfo(app, sessionId))
                    .build()
                    .toByteArray()
            )
        }

        /**
         * Resolves ChatEntityInfo for the given session. When [sessionId] is null/empty
         * a fixed chat source and chat type are used instead of a lookup.
         */
        private fun buildChatEntityInfo(
            app: MessengerInstance,
            sessionId: String?,
        ): ZMsgProtos.ChatEntityInfo {
            // Null or empty session IDs skip the lookup and use fixed source and type codes.
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return ZMsgProtos.ChatEntityInfo.newBuilder()
                    .setChatSource(6)
                    .setChatType(6)
                    .build()
            }
            return ChatEventTrackingUtils.buildChatEntityInfo(app, sessionId)
        }
    }
}
