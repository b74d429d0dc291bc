/*
 * A text view that shortens its text to fit the available width while keeping a trailing piece
 * visible. Each setter first shows a provisional full text, then registers a one-shot pre-draw
 * listener that replaces it with the shortened version once the view has a width. The listener
 * compares the current text with the provisional one; if something else changed the text in
 * between, it keeps that text. setTextList joins its entries with ", " and leaves the fitting to
 * EllipsisUtils.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import unnamed.BundleFactory
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.EllipsisUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import kotlin.math.ceil

open class EllipsisPrismTextView : ZMPrismTextView {

    constructor(context: Context) : this(context, null, R.attr.ZMPrismTextViewStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.ZMPrismTextViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Ellipsizes text so that it, followed by appendText, fits the content width. For example, a
     * width of 300 with 10 padding on each side and a suffix measuring 40.2 px (rounded up to 41)
     * leaves 239 px for text. The text comes back unchanged when either string is empty or no room
     * is left.
     */
    fun getEllipsizedText(text: String?, appendText: String?): String? {
        if (StringUtils.isEmptyOrNull(text) || StringUtils.isEmptyOrNull(appendText)) {
            return text
        }
        val textPaint = paint
        // Rounding up ensures the suffix is never given less room than it measures.
        val appendTextWidth = ceil(textPaint.measureText(appendText).toDouble()).toInt()
        val ellipsizedWidth = width - paddingLeft - paddingRight - appendTextWidth
        return if (ellipsizedWidth <= 0) {
            text
        } else TextUtils.ellipsize(
            text, textPaint, ellipsizedWidth.toFloat(),
            TextUtils.TruncateAt.END
        ) as String
    }

    // The final text is computed in the next pre-draw pass, once the view has its width.
    fun setEllipsizedText(text: String?, appendText: String?) {
        viewTreeObserver.removeOnPreDrawListener(this)
        if (TextUtils.isEmpty(appendText)) {
            setText(text)
            return
        }
        // This provisional text is set at the end of the method, and onPreDraw checks that it is
        // still showing before replacing it.
        val pendingText = BundleFactory.concat(text, appendText)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // The text was replaced in the meantime; keep the current one.
                if (!TextUtils.equals(pendingText, getText())) {
                    setText(getText())
                    return true
                }
                try {
                    val ellipsizedValue = getEllipsizedText(text, appendText)
                    val filledText = ellipsizedValue + appendText
                    setText(filledText)
                } catch (e: Exception) {
                    setText(text)
                }
                return true
            }
        })
        setText(pendingText)
    }

    /**
     * Follows the same deferred pattern, but the suffix comes from a format string resource whose
     * argument is text. A resourceId of 0 means there is no resource, so the text is set directly.
     */
    fun setTextWithResource(text: String?, resourceId: Int) {
        viewTreeObserver.removeOnPreDrawListener(this)
        if (resourceId == 0) {
            this.text = text
            return
        }
        val pendingText = resources.getString(resourceId, text)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // The text was replaced in the meantime; keep the current one.
                if (!TextUtils.equals(pendingText, getText())) {
                    setText(getText())
                    return true
                }
                try {
                    // Formatting with an empty argument gives only the resource's fixed part. That
                    // width is reserved, then the ellipsized text is formatted back in. For
                    // example, with "%1$s (guest)", the part " (guest)" keeps its room.
                    val ellipsizedValue = resources.getString(resourceId, "")
                    val finalValue = getEllipsizedText(text, ellipsizedValue)
                    setText(resources.getString(resourceId, finalValue))
                } catch (e: Exception) {
                    LogHelper.e(TAG, "The text should have a string parameter for string format!")
                    // If formatting fails, the unformatted text is shown.
                    setText(text)
                }
                return true
            }
        })
        setText(pendingText)
    }

    // The final text is computed in the next pre-draw pass, once the view has its width.
    fun setTextList(textList: List<String>, maxLines: Int, useLinearLayoutParams: Boolean, suffix: String?) {
        val descString = StringBuilder()
        val size = textList.size
        for (i in 0 until size) {
            if (i != 0) {
                descString.append(", ")
            }
            descString.append(textList[i])
        }
        viewTreeObserver.removeOnPreDrawListener(this)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // Compound padding is used so that drawables beside the text also reduce the room
                // available.
                val width = width - compoundPaddingLeft - compoundPaddingRight
                // With no width yet, the listener is already removed, so the joined text stays in
                // place and drawing goes ahead.
                if (width <= 0) return true
                val description = EllipsisUtils.ellipsizeText(textList, width, paint, maxLines, suffix)
                text = description
                if (useLinearLayoutParams) {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return true
            }
        })
        // The joined list is shown until the pre-draw pass replaces it.
        setText(descString)
    }

    companion object {
        private const val TAG = "EllipsisPrismTextView"
    }
}
