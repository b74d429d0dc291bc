package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * A platform-side event for the meeting line (ACTION_SINK_PT_COMMON_EVENT): the event type and its
 * payload (a serialized proto, or empty), as the meeting side reads them (PtCommonEventParam). It
 * travels serialized, so both processes read the same fields.
 */
data class ActionPtCommonEventParam(
    val eventType: Int,
    val data: ByteArray
) : Serializable
