/*
 * Immutable value holding a smart reply's text plus its text and background colors, exposed
 * read-only through text, color and background; any color not passed in defaults to 0.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos

import androidx.annotation.ColorInt

/**
 * bind view entity, the ui will bind it
 *
 */
data class SmartReplyDVO(
    private val PredictionReplyText: String,
    @ColorInt
    private val textColor: Int = DEFAULT_VALUE,

    @ColorInt
    private val backgroundColor: Int = DEFAULT_VALUE,
) : SmartReplyDvoBase {

    val text: String get() = PredictionReplyText

    @get:ColorInt
    val background: Int get() = backgroundColor

    @get:ColorInt
    val color: Int get() = textColor

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
