/*
 * Inflates a progress indicator and a title text into this frame layout and forwards stop-dot,
 * progress and title calls to them, so callers never reach the children directly.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding

/**
 * A horizontal progress indicator and a title label which can be aligned as a toolbar.
 */
class ZMPrismProgressToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val progressIndicator: ZMPrismProgressIndicatorView
    private val toolbarTitle: ZMPrismTextView

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this view during init means both child fields are set before any public
        // method can run.
        val binding = ZmPrismProgressToolbarLayoutBinding.inflate(layoutInflater, this, true)
        progressIndicator = binding.progressIndicator
        toolbarTitle = binding.toolbarTitle
    }

    /**
     * Only shows the dot; there is no call here to hide it again.
     */
    fun showStopIndicator() {
        progressIndicator.showStopIndicator()
    }

    fun setProgress(progressValue: Int) {
        progressIndicator.setProgress(progressValue)
    }

    fun setTitle(title: String) {
        toolbarTitle.text = title
    }
}
