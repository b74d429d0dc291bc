/*
 * Supplies the state text that a view announces by delegating to a StateDescriber strategy. The
 * strategy comes from the prismStateDescriptionType styled attribute: 0 picks
 * CheckedStateDescriber, 1 picks SelectedStateDescriber, and any other value falls back to the
 * checked one. getStateDescription asks the current strategy for its checked or unchecked text.
 * setStrategy can replace the strategy at any time, overriding what the attribute chose.
 */
package us.zoom.prism.common

import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class StateDescriptionHelper(
    private val view: View,
) {

    companion object {
        private const val MODE_DEFAULT = 0
        private const val MODE_ALTERNATE = 1
    }

    /**
     * Used when the view is built without attributes, or when setStrategy has not been called.
     */
    private var strategy: StateDescriber = CheckedStateDescriber.INSTANCE

    constructor(
        view: View,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : this(view) {
        val typedArray = view.context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismStateDescriptionHelper,
            defStyleAttr,
            defStyleRes
        )
        // A missing attribute reads as MODE_DEFAULT.
        val mode = typedArray.getInt(
            R.styleable.ZMPrismStateDescriptionHelper_prismStateDescriptionType, MODE_DEFAULT
        )
        strategy = when (mode) {
            MODE_DEFAULT -> CheckedStateDescriber.INSTANCE
            MODE_ALTERNATE -> SelectedStateDescriber.INSTANCE
            else -> CheckedStateDescriber.INSTANCE
        }
        // The TypedArray is returned to the system here and must not be read after this call.
        typedArray.recycle()
    }

    /**
     * The Boolean only chooses which describer method runs. Both methods receive the wrapped view.
     */
    fun getStateDescription(checked: Boolean): CharSequence =
        if (checked) strategy.getCheckedDescription(view) else strategy.getUncheckedDescription(view)

    fun setStrategy(strategy: StateDescriber) {
        this.strategy = strategy
    }
}
