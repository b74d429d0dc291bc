/*
 * A stepper built from two inflated buttons around an integer counter. A click goes to
 * decrementStep or incrementStep, which changes the count only while that button is enabled,
 * notifies the matching listener, then re-derives both buttons' enabled state from whichever
 * bounds have been set. Bounds are optional: without them the buttons stay enabled unless the
 * caller disables them. Only the bound setters and clicks refresh button states, so call
 * setInitialStep before setMinValue and setMaxValue.
 */
package us.zoom.prism.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismStepprtLayoutBinding

class ZMPrismStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismStepperViewStyle
) : ZMPrismFrameLayout(context, attrs, defStyle) {

    private var currentStep: Int = 0
    private var maxStep: Int = 0
    private var minStep: Int = 0

    /**
     * Flags that make updateButtonStates enforce a bound, since minStep and maxStep default to 0.
     */
    private var hasMinValue = false
    private var hasMaxValue = false

    private var onIncrementBtnClickedListener: (() -> Unit)? = null
    private var onDecrementBtnClickedListener: (() -> Unit)? = null

    private val decrementButton: ZMPrismButton
    private val incrementButton: ZMPrismButton

    init {
        val binding = ZmPrismStepprtLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        decrementButton = binding.btnDecrement
        incrementButton = binding.btnIncrement
        decrementButton.setOnClickListener { decrementStep() }
        incrementButton.setOnClickListener { incrementStep() }
    }

    fun getCurrentStep() = currentStep

    /**
     * Does not touch button states; they reflect the new step only after a bound setter or a click
     * runs.
     */
    fun setInitialStep(step: Int) {
        currentStep = step
    }

    fun setMinValue(minValue: Int) {
        minStep = minValue
        hasMinValue = true
        // With currentStep 0 and minValue 0, decrement becomes disabled.
        decrementButton.isEnabled = currentStep > minValue
    }

    fun setMaxValue(maxValue: Int) {
        maxStep = maxValue
        hasMaxValue = true
        incrementButton.isEnabled = currentStep < maxValue
    }

    fun setOnDecrementBtnClickedListener(listener: () -> Unit) {
        onDecrementBtnClickedListener = listener
    }

    fun setOnIncrementBtnClickedListener(listener: () -> Unit) {
        onIncrementBtnClickedListener = listener
    }

    /**
     * Clears only the flags, so the old minStep and maxStep stay stored but are ignored until set
     * again.
     */
    fun reset() {
        currentStep = 0
        decrementButton.isEnabled = true
        incrementButton.isEnabled = true
        hasMaxValue = false
        hasMinValue = false
    }

    fun setDecrementEnabled(enabled: Boolean) {
        decrementButton.isEnabled = enabled
    }

    fun setIncrementEnabled(enabled: Boolean) {
        incrementButton.isEnabled = enabled
    }

    /**
     * The listener fires after the count changes, so getCurrentStep inside it already returns the
     * new value.
     */
    private fun decrementStep() {
        if (decrementButton.isEnabled) {
            currentStep--
            onDecrementBtnClickedListener?.invoke()
        }
        updateButtonStates()
    }

    private fun incrementStep() {
        if (incrementButton.isEnabled) {
            currentStep++
            onIncrementBtnClickedListener?.invoke()
        }
        updateButtonStates()
    }

    /**
     * With max 5 and current 4, one increment gives 5 and disables increment.
     */
    private fun updateButtonStates() {
        if (hasMaxValue) {
            incrementButton.isEnabled = currentStep < maxStep
        }
        if (hasMinValue) {
            decrementButton.isEnabled = currentStep > minStep
        }
    }
}
