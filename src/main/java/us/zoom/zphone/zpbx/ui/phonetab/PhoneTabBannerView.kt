/*
 * Shows one PhoneTabBannerBean in a view that inflates its layout once and can be rebound to new
 * banners, because bindBanner resets every part. Optional texts are hidden when absent; the body
 * is measured against the parent's inner width and capped at 100dp high, scrolling inside beyond
 * that. The action row is rebuilt from the banner's items as text or image buttons, and
 * isCheckboxChecked reads the checkbox after binding.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.min
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabBannerBinding

class PhoneTabBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val binding = ZmPhoneTabBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindBanner(banner: PhoneTabBannerBean) {
        binding.content.text = banner.content
        binding.content.requestLayout()
        // Lets the body scroll inside its capped height.
        binding.content.movementMethod = ScrollingMovementMethod()
        
        // Title, sub text and page count hide only when null, so an empty string shows an empty
        // view; the checkbox also hides when its label is empty.
        binding.title.visibility = if (banner.title == null) GONE else VISIBLE
        binding.title.text = banner.title ?: ""
        binding.subContent.visibility = if (banner.subContent == null) GONE else VISIBLE
        binding.subContent.text = banner.subContent ?: ""

        // Reset so a check from the previous banner does not carry over.
        binding.checkbox.isChecked = false
        binding.checkbox.visibility = if (banner.checkBoxText.isNullOrEmpty()) GONE else VISIBLE
        binding.checkbox.text = banner.checkBoxText ?: ""
        
        binding.pageCount.visibility = if (banner.pageCount == null) GONE else VISIBLE
        binding.pageCount.text = banner.pageCount ?: ""

        val width = binding.content.width
        // Uses the parent's measured width minus its padding, falling back to the body's current
        // width when the parent is not a ViewGroup.
        val parentWidth = (parent as? ViewGroup)?.let { it.measuredWidth - it.paddingLeft - it.paddingRight } ?: width

        val widthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.UNSPECIFIED

        // An unspecified height yields the full text height. Example: text measuring 300px where
        // 100dp is 262px gives a height of 262.
        binding.content.measure(widthSpec, heightSpec)
        binding.content.layoutParams.height = min(
            binding.content.measuredHeight,
            UiUtils.dpToPxWithContext(context, 100f)
        )

        // Drops the previous banner's buttons before adding new ones.
        binding.actions.removeAllViews()
        val actions = banner.actions

        actions.forEach { action ->
            when (action) {
                is TextClickItem -> {
                    val textView = TextView(context).apply {
                        text = action.text
                        setTextSize(14f)
                        contentDescription = resources.getString(R.string.zm_accessibility_button_99142, action.text)

                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(36, 0, 0, 0) // Add spacing between buttons
                        }
                        
                        setTextColor(resources.getColor(R.color.zm_v1_blue_B400))
                        
                        setOnClickListener(action.clickListener)
                    }
                    binding.actions.addView(textView)
                }
                is CodedClickItem -> {
                    val imageView = ImageView(context).apply {
                        setImageResource(action.code)
                        contentDescription = action.text

                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(36, 0, 0, 0) // Add spacing between buttons
                        }
                        
                        setOnClickListener(action.clickListener)
                    }
                    binding.actions.addView(imageView)
                }
            }
        }
        
        // The focus event is sent only when the banner asks for it.
        if (banner.requestAxFocus) {
            AccessibilityUtils.sendFocusedEvent(binding.root)
        }

        requestLayout()
    }
    
    /**
     * Returns false while the checkbox is hidden, even if it is checked.
     */
    fun isCheckboxChecked() = binding.checkbox.visibility == VISIBLE && binding.checkbox.isChecked
    
    companion object {
        private const val TAG = "PhoneTabBannerView"
    }
}
