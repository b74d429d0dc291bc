package us.zoom.prism.text

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.widget.TextViewCompat
import us.zoom.prism.common.StateDescriber
import us.zoom.prism.common.StateDescriptionHelper
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.videomeetings.R

class ZMPrismCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ZMPrismCheckedTextStyle
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {

    private val dynamicTheme = ViewBackgroundHelper(this)
    private val themeHelper = TextViewHelper(this)

    // Nullable because the super constructor may call setChecked before this is assigned.
    private val stateDescriptionHelper: StateDescriptionHelper?

    private var stateDescription: CharSequence? = null

    init {
        dynamicTheme.applyBackgroundAttributes(attrs, defStyleAttr)
        themeHelper.applyTextAttributes(attrs, defStyleAttr)
        // The helper must exist before updateStateDescription below can produce a description.
        stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)
        TextAppearanceApplier.applyTextAppearanceAttrs(this, attrs, defStyleAttr)
        // Sets the initial description for the checked state read from attributes.
        updateStateDescription()
    }

    override fun setBackgroundResource(resId: Int) {
        dynamicTheme.setBackgroundResource(resId)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)

        TextAppearanceApplier.applyTextAppearance(this, resId)
        themeHelper.applyTextAppearance(resId)
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Keeps the derived description in step with every checked change.
        updateStateDescription()
    }

    /**
     * A non-null value is kept as a manual description and wins over the helper. Passing null
     * returns to the description derived from the checked state.
     */
    override fun setStateDescription(stateDescription: CharSequence?) {
        this.stateDescription = stateDescription
        if (stateDescription == null) {
            updateStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    /**
     * Set the strategy for determining state description.
     *
     * On devices running Android API 30+, this will override any state description already set on
     * the view. Given a [StateDescriber] is passed, when the view's checked state changes it will
     * automatically update the state description from it.
     *
     * On devices running Android API 30 or greater, [setStateDescription] can be used to set state
     * description manually.
     */
    fun setStateDescriptionStrategy(describer: StateDescriber) {
        stateDescriptionHelper?.setStrategy(describer)
        // Drops any manual description on API 30+, so the new strategy's description is applied
        // right away.
        clearStateDescription()
    }

    private fun updateStateDescription() {
        // setStateDescription exists only on API 30 (R) and later. A manual description set
        // through setStateDescription is never overwritten here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && stateDescription == null) {
            // Calls super directly, so the derived value is not stored as a manual description.
            super.setStateDescription(stateDescriptionHelper?.getStateDescription(isChecked))
        }
    }

    private fun clearStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStateDescription(null)
        }
    }
}
