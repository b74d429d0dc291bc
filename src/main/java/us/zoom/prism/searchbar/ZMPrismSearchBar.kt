package us.zoom.prism.searchbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.videomeetings.databinding.ZmPrismSearchBarLayoutBinding

/**
 * The search bar of the Prism top bars: a back button, the text field and a trailing button.
 *
 * While the top bar is scrolled away the bar and its children are hidden from accessibility services,
 * so that screen readers don't reach a field that is partly off screen.
 */
class ZMPrismSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ZmPrismSearchBarLayoutBinding.inflate(LayoutInflater.from(context), this)

    val editText: ZMPrismEditText
        get() = binding.editText

    fun enableAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    fun disableAccessibility() {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /** The top bar is fully expanded: the bar is reachable again. */
    fun onTopBarExpanded() {
        enableAccessibility()
    }

    /** The top bar has scrolled: the bar is hidden from accessibility until it is expanded again. */
    fun onTopBarScrolled() {
        disableAccessibility()
    }
}
