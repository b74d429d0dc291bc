/*
 * Empty-state view for lists, showing an icon, a tip, and an optional sub-tip and action text
 * inflated from a binding. setContent fills it, and a zero string id hides the matching optional
 * line.
 */
package us.zoom.zmsg.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding

class MMListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val icon: ZMPrismImageView
    private val tips: ZMPrismTextView
    private val subTips: ZMPrismTextView
    private val reactText: ZMPrismTextView

    init {
        val binding = LayoutZmListEmptyViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        icon = binding.ivIcon
        tips = binding.tvTips
        subTips = binding.tvSubTips
        reactText = binding.tvReact
    }

    /**
     * Icon and tip are always applied. Passing 0 for subTipsResId or reactTextId hides that line,
     * and the click listener is attached only when the action text is shown.
     */
    fun setContent(
        iconId: Int,
        @StringRes tipsResId: Int,
        @StringRes subTipsResId: Int,
        @StringRes reactTextId: Int = 0,
        reactClickListener: OnClickListener? = null,
    ) {
        icon.setImageResource(iconId)
        tips.setText(tipsResId)
        if (subTipsResId != 0) {
            subTips.text = context.getString(subTipsResId)
            subTips.visibility = View.VISIBLE
        } else {
            subTips.visibility = View.GONE
        }
        if (reactTextId != 0) {
            reactText.text = context.getString(reactTextId)
            reactText.visibility = View.VISIBLE
            reactText.setOnClickListener(reactClickListener)
        } else {
            reactText.visibility = View.GONE
        }
    }
}
