package us.zoom.zmsg.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import us.zoom.libtools.eventbus.EventBus
import us.zoom.zmsg.eventbus.TranslationLinkEvent

/**
 * A ClickableSpan that displays a translation link.
 */
class TranslationLinkSpan(
    private val sessionId: String?,
    private val messageId: String?,
    private val language: String?,
    private val sourceFormattedLanguage: String?
) : ClickableSpan() {
    /**
     * Handles click events and registers a TranslationLinkEvent.
     */
    override fun onClick(widget: View) {
        // Nothing is stored locally; every effect of the click comes from listeners of this event.
        EventBus.getInstance().post(
            TranslationLinkEvent(
                sessionId,
                messageId,
                language,
                sourceFormattedLanguage
            )
        )
    }

    /**
     * Updates the drawing state for the text (removes underline).
     */
    override fun updateDrawState(ds: TextPaint) {
        // Not calling super keeps the link styling off, so the span's text color stays and no
        // underline is drawn.
        ds.isUnderlineText = false
    }
}
