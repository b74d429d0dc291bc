/*
 * Inflates a label and a dismiss button into this linear layout, then applies the text and
 * dismissibility resolved from XML or the default style. Callers can later change the label, show
 * or hide the button, or listen for clicks on it.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismChipFilterItemViewLayoutBinding

/**
 * Chip View for filters in Chip group.
 */
class ZMPrismChipFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismChipFilterStyle, defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * @suppress
     */
    private val labelView: ZMPrismTextView

    /**
     * @suppress
     */
    private val dismissButton: ZMPrismButton

    init {
        // Passing this layout as the parent attaches the inflated label and button directly to it.
        val binding = ZmPrismChipFilterItemViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        labelView = binding.tvLabel
        dismissButton = binding.btnDismiss
        // Values come from the XML attributes first, then the theme style named by defStyleAttr,
        // then defStyleRes.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismChipFilterView,
            defStyleAttr,
            defStyleRes
        ).apply {
            // A missing text attribute gives null, which leaves the label empty.
            setText(getString(R.styleable.ZMPrismChipFilterView_android_text))
            // The dismiss button stays hidden unless prismDismissible is set to true.
            setDismissible(getBoolean(R.styleable.ZMPrismChipFilterView_prismDismissible, false))
            // The typed array is recycled only after both values have been read.
            recycle()
        }
    }

    /**
     * Sets the dismissibility of the [ZMPrismChipFilterView].
     */
    fun setDismissible(dismissible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        dismissButton.visibility = if (dismissible) View.VISIBLE else View.GONE
    }

    /**
     * Sets a listener to receive notifications when the dismiss button is clicked.
     */
    fun setOnClickCloseListener(listener: OnClickListener?) {
        // Passing null removes any listener set before.
        dismissButton.setOnClickListener(listener)
    }

    /**
     * Sets the text of the [ZMPrismChipFilterView].
     */
    fun setText(text: CharSequence?) {
        labelView.text = text
    }
}
