/*
 * Limits the text to maxLines by cutting the last allowed line and adding "... " plus a coloured
 * "view more" span, while getText still returns the full text. onLayout runs ellipsize once per
 * setText, using the truncated flag. ellipsize saves the original text and builds a layout of the
 * same kind at measuredWidth. If that layout has more lines than maxLines, it trims the last
 * visible line one character at a time until the line plus the suffix fit. setEllipsisText swaps
 * the suffix and restores the full text, so the next layout truncates again.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R

class LimitLengthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMCommonTextView(context, attrs, defStyleAttr) {
    companion object {
        private const val ELLIPSIS = "..."
    }

    private var truncated: Boolean = false

    private var originalText: CharSequence = ""
    private var ellipsisText =
        SpannableString(context.getString(R.string.zm_btn_view_more)).apply {
            setSpan(
                ForegroundColorSpan(context.getColor(R.color.zm_template_link)),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

    /**
     * While the flag is set, this returns the full text saved by ellipsize instead of the
     * shortened text on screen. When nothing was cut, the two are the same.
     */
    override fun getText(): CharSequence {
        return if (truncated) originalText else super.getText()
    }

    /**
     * Any new text clears the flag, so the next onLayout measures it again.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        truncated = false
        super.setText(text, type)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (truncated) {
            return
        }
        // The flag is set before ellipsize, so the layout caused by its own super.setText does not
        // run it again. That call goes straight to TextView and skips the override, so the flag
        // stays true.
        truncated = true
        ellipsize()
    }

    private fun ellipsize() {
        val original: CharSequence = super.getText() ?: ""

        originalText = original

        if (original.isEmpty()) {
            return
        }

        val layout = layout
        val ellipsized: Layout = if (layout is StaticLayout) {
            StaticLayout.Builder.obtain(
                original, 0, original.length, paint, measuredWidth
            ).setAlignment(layout.alignment)
                .setBreakStrategy(breakStrategy)
                .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                .setIncludePad(true)
                .build()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder.obtain(
                    original, paint, measuredWidth
                ).setAlignment(layout.alignment)
                    .setBreakStrategy(breakStrategy)
                    .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                    .build()
            } else {
                DynamicLayout(
                    original,
                    layout.paint,
                    layout.width,
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    true
                )
            }
        }
        if (ellipsized.lineCount <= maxLines) {
            return
        }
        // For example, with maxLines 3 and a 5-line layout, line index 2 is cut.
        val line = minOf(maxLines, ellipsized.lineCount) - 1
        val lastLineStart = ellipsized.getLineStart(line)
        val lastLineEnd: Int = ellipsized.getLineVisibleEnd(line)
        val builder =
            SpannableStringBuilder("$ELLIPSIS ")
        builder.append(ellipsisText)
        val lastLine = SpannableStringBuilder(original.subSequence(lastLineStart, lastLineEnd))
        // This is the width left for the last line once the suffix is placed. If the suffix alone
        // is wider than the view, the text is left uncut.
        val ellipsizeWidth = (measuredWidth - paint.measureText(builder.toString()))
        if (ellipsizeWidth < 0) {
            return
        }
        var pos = lastLine.length
        // Each pass removes one trailing character and measures the whole line again. The loop
        // stops when the line fits or becomes empty.
        while (paint.measureText(lastLine.toString()) > ellipsizeWidth && pos > 0) {
            lastLine.delete(pos - 1, pos)
            pos--
        }
        // The final text is the original up to lastLineStart + pos, then "... ", then the coloured
        // suffix.
        builder.insert(0, original.subSequence(0, lastLineStart + pos))

        super.setText(builder, BufferType.SPANNABLE)
    }

    fun setEllipsisText(ellipsisText: SpannableString) {
        this.ellipsisText = ellipsisText
        if (truncated) {
            // The one-argument setText goes through the override, which clears the flag and puts
            // the full text back before the relayout.
            setText(originalText)
        }
        truncated = false
        requestLayout()
    }
}
