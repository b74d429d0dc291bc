/*
 * Inflates a linear progress bar and a stop dot into this frame layout and paints the bar's
 * indicator and track with theme fill colors. The dot starts hidden and is shown either at
 * construction, when the enableStopIndicator XML attribute is true, or later through
 * showStopIndicator; nothing here hides it again. setProgress hands the value straight to the bar.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.progressindicator.LinearProgressIndicator
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismProgressIndicatorLayoutBinding

class ZMPrismProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZMPrismFrameLayout(context, attrs) {

    private val progressBar: LinearProgressIndicator
    private val stopDot: ZMPrismView
    /**
     * Holds only the XML value read at construction; assigning it later does not change the dot's
     * visibility.
     */
    var enableStopIndicator = false

    init {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ZmPrismProgressIndicatorLayoutBinding.inflate(layoutInflater, this, true)
        progressBar = binding.progressBar
        stopDot = binding.stopDot
        stopDot.visibility = GONE

        progressBar.setIndicatorColor(resources.getColor(R.color.fill_fill_primary, null))
        progressBar.setTrackColor(resources.getColor(R.color.fill_fill_contrary_subtler_transparent, null))

        // Load the XML layout file's custom attributes
        val read = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismProgressIndicatorView)
        // With the attribute absent the field stays false and the dot stays gone.
        if (read.hasValue(R.styleable.ZMPrismProgressIndicatorView_enableStopIndicator)) {
            enableStopIndicator = read.getBoolean(R.styleable.ZMPrismProgressIndicatorView_enableStopIndicator, false)
            if (enableStopIndicator) {
                showStopIndicator()
            }
        }
        read.recycle()
    }

    fun showStopIndicator() {
        stopDot.visibility = VISIBLE
    }

    fun setProgress(progressValue: Int) {
        progressBar.progress = progressValue
    }
}
