/*
 * Shows a filter button plus a chip with the active option's name and a cancel button, and keeps
 * their accessibility descriptions in step with that state. The layout is inflated into this view
 * in init, and the views are kept as fields. setCheckedOption shows or hides the chip. The cancel
 * action comes entirely from the listener the caller passes in.
 */
package us.zoom.zmsg.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmListFilterBarBinding

class MMListFilterBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val btnFilter: ZMPrismButton
    private val viewFilterOpt: View
    private val tvOptName: ZMPrismTextView
    private val btnOptCancel: ZMPrismButton

    init {
        // attachToRoot is true, so the inflated views become children of this layout.
        val binding = LayoutZmListFilterBarBinding.inflate(LayoutInflater.from(context), this, true)
        btnFilter = binding.btnFilter
        viewFilterOpt = binding.viewFilterOpt
        tvOptName = binding.tvOptName
        btnOptCancel = binding.btnOptCancel
    }

    /**
     * The bar does not hide the chip itself on cancel; the caller must call
     * setCheckedOption(null).
     */
    fun setCancelListener(listener: OnClickListener) {
        btnOptCancel.setOnClickListener(listener)
    }

    /**
     * Null hides the chip and gives the filter button its plain description. Otherwise the option
     * name is shown, the cancel description includes that name, and the filter button is described
     * as having filters applied.
     */
    fun setCheckedOption(textRes: Int?) {
        if (textRes == null) {
            viewFilterOpt.isVisible = false
            btnFilter.contentDescription = context.getString(R.string.zm_im_chatlist_filter_description_516881)
            return
        }

        viewFilterOpt.isVisible = true
        val optName = context.getString(textRes).orEmpty()
        tvOptName.text = optName
        btnOptCancel.contentDescription = context.getString(R.string.zm_im_chatlist_filter_clear_description_516881, optName)
        btnFilter.contentDescription = context.getString(R.string.zm_pbx_accessibility_filters_applied_822834,
            context.getString(R.string.zm_im_chatlist_filter_description_516881))
    }
}
