package us.zoom.zmsg.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.eventbus.SessionMessageEvent

/**
 * A ClickableSpan that toggles translation visibility for a message.
 */
class TranslationToggleSpan(
    private val sessionId: String?,
    private val messageId: String?,
    private val language: String?
) : ClickableSpan() {
    /**
     * Handles click events and toggles translation state.
     */
    override fun onClick(widget: View) {
        // The event is sent before the flag is flipped.
        EventBus.getInstance().post(SessionMessageEvent(sessionId, messageId))
        // With a null or empty language this reads false and setTranslated returns early, so the
        // click only sends the event.
        val isTranslated = MessageTranslator.isTranslated(
            StringUtils.safeString(sessionId),
            StringUtils.safeString(messageId),
            language
        )
        MessageTranslator.setTranslated(
            StringUtils.safeString(sessionId),
            StringUtils.safeString(messageId),
            !isTranslated,
            language
        )
    }

    /**
     * Updates the drawing state for the text (removes underline).
     */
    override fun updateDrawState(ds: TextPaint) {
        // Not calling super keeps the link color off, so the ForegroundColorSpan color stays; this
        // line also drops the underline.
        ds.isUnderlineText = false
    }
}
