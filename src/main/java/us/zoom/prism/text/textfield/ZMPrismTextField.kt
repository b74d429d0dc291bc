/*
 * A compound text-input view: a vertical linear layout that inflates a binding holding an edit
 * text plus view stubs for the label, trailing icon, prefix, suffix, counter and error message.
 * Each optional part is inflated by its ensure method the first time a setter needs it, then
 * cached in a nullable field. The constructor reads styled attributes and feeds them through the
 * same public setters that code calls later. A text watcher keeps the counter in step with the
 * text and the length filter. Prefix and suffix lists drive selection popups, and text, label and
 * error message are carried across state saves by SavedState.
 */
package us.zoom.prism.text.textfield

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.core.view.isVisible

import androidx.customview.view.AbsSavedState

import us.zoom.prism.common.IconTextItem
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTextFieldLayoutBinding

/**
 * The default style comes from the theme attribute ZMPrismTextFieldStyle, so a theme can style
 * every instance without per-view XML.
 */
open class ZMPrismTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextFieldStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until ensureLabelView inflates the stub; getters such as labelText read through this
     * field and return null instead of forcing inflation.
     */
    private var labelView: ZMPrismTextView? = null
    private var trailingIconView: ZMPrismImageView? = null

    private var prefixView: ZMPrismTextView? = null
    private var suffixView: ZMPrismTextView? = null

    private var counterView: ZMPrismTextView? = null

    private var errorView: ZMPrismTextView? = null

    /**
     * The list last passed to setPrefixList, kept so the popup can rebuild its items; picking an
     * item changes only prefixView's text, not this list.
     */
    private var prefixItems: List<CharSequence>? = null
    private var suffixItems: List<CharSequence>? = null

    /**
     * Assigned once in init from the binding and always present, unlike the stub-backed views.
     */
    val editText: ZMPrismEditText

    // Get references to the views
    private val labelStub: ViewStub
    /**
     * A ViewStub can be inflated only once, which is why every ensure method checks its cached
     * view before calling inflate.
     */
    private val trailingIconStub: ViewStub

    private val prefixStub: ViewStub
    private val suffixStub: ViewStub

    private val counterStub: ViewStub

    private val errorStub: ViewStub


    /**
     * Runs during init with null when android:text is absent, so the field always starts from the
     * attribute value.
     */
    var text: CharSequence?
        get() = editText.text
        set(text) {
            editText.setText(text)
        }

    var hint: CharSequence?
        get() = editText.hint
        set(hint) {
            editText.hint = hint
        }

    /**
     * The setter always inflates the label, even when clearing it; setting null or "" leaves an
     * inflated but hidden label.
     */
    var labelText: CharSequence?
        get() = labelView?.text
        set(labelText) {
            ensureLabelView()
            labelView?.apply {
                isVisible = !labelText.isNullOrEmpty()
                text = labelText
            }
        }

    init {
        // Passing this as the parent attaches the inflated children directly to this layout.
        val binding = ZmPrismTextFieldLayoutBinding.inflate(LayoutInflater.from(context), this)

        // Get access to the views in the inflated layout
        editText = binding.editText

        labelStub = binding.stubLabel
        trailingIconStub = binding.stubTrailingIcon

        prefixStub = binding.stubPrefix
        suffixStub = binding.stubSuffix

        counterStub = binding.stubCounter

        errorStub = binding.stubErrorMsg

        // Extract the text field's properties
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextField,
            defStyleAttr,
            defStyleRes
        )

        // EditText attributes
        text = typedArray.getString(R.styleable.ZMPrismTextField_android_text)

        // The attribute is read unconditionally, so a missing android:hint clears any hint set by
        // the inflated layout.
        hint = typedArray.getString(R.styleable.ZMPrismTextField_android_hint)

        val textAppearance = typedArray.getResourceId(
            R.styleable.ZMPrismTextField_android_textAppearance,
            0
        )
        // A resource id of 0 means the attribute was not given, and the edit text keeps its own
        // appearance.
        if (textAppearance != 0) {
            editText.setTextAppearance(textAppearance)
        }

        // The hasValue guards in this block override the edit text's defaults only when the
        // attribute is set in XML or style.
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_singleLine)) {
            editText.isSingleLine = typedArray.getBoolean(
                R.styleable.ZMPrismTextField_android_singleLine,
                false
            )
        }

        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_inputType)) {
            editText.inputType = typedArray.getInt(
                R.styleable.ZMPrismTextField_android_inputType,
                InputType.TYPE_CLASS_TEXT
            )
        }

        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_maxLines)) {
            editText.maxLines = typedArray.getInt(
                R.styleable.ZMPrismTextField_android_maxLines,
                Int.MAX_VALUE
            )
        }

        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_textAlignment)) {
            editText.textAlignment = typedArray.getInt(
                R.styleable.ZMPrismTextField_android_textAlignment,
                View.TEXT_ALIGNMENT_TEXT_START
            )
        }

        // A negative value is ignored; otherwise the filter array is replaced by a single
        // LengthFilter, which also supplies the counter's denominator.
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_android_maxLength)) {
            val maxLength = typedArray.getInt(
                R.styleable.ZMPrismTextField_android_maxLength,
                -1
            )
            if (maxLength >= 0) {
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
        }

        // Applied to this container itself, defaulting to enabled when the attribute is absent.
        isEnabled = typedArray.getBoolean(
            R.styleable.ZMPrismTextField_android_enabled,
            true
        )

        // Custom properties
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismLabelText)) {
            labelText = typedArray.getString(R.styleable.ZMPrismTextField_prismLabelText)
        }
        // Having this attribute inflates the label through setLabelMinWidth, even when no label
        // text is given.
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismLabelMinWidth)) {
            val defaultMinLabelWidth = context.resources.getDimensionPixelSize(
                R.dimen.zm_prism_text_field_default_label_min_width
            )
            setLabelMinWidth(
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismTextField_prismLabelMinWidth,
                    defaultMinLabelWidth
                )
            )
        }

        // getLayoutDimension accepts match_parent and wrap_content as well as sizes, which
        // setInputFieldHeight passes through as the height.
        if (typedArray.hasValue(R.styleable.ZMPrismTextField_prismInputFieldHeight)) {
            setInputFieldHeight(
                typedArray.getLayoutDimension(
                    R.styleable.ZMPrismTextField_prismInputFieldHeight,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // Runs after the text and the maxLength filter are set, so the first counter string
        // already reflects both, for example "3/10".
        if (typedArray.getBoolean(R.styleable.ZMPrismTextField_prismShowCounter, false)) {
            showCounter()
        }

        // Always called, so with the default false the edit text is made focusable regardless of
        // what the layout declared.
        setReadOnly(
            typedArray.getBoolean(
                R.styleable.ZMPrismTextField_prismReadOnly,
                false
            )
        )

        // Clean up
        typedArray.recycle()

        // Set the orientation of the layout to vertical
        orientation = VERTICAL

        // Updates the counter only if it was inflated and is visible; a hidden counter is
        // refreshed by showCounter when shown again.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                counterView?.takeIf { it.isVisible }?.text = counterText
            }
        })
    }

    /**
     * Inflates the counter stub on first use; later calls return early because the view is cached.
     */
    private fun ensureCounterView() {
        if (counterView != null) return

        val counter = counterStub.inflate()
        counterView = counter.findViewById(R.id.tvCounter)
    }

    private fun ensureErrorView() {
        if (errorView != null) return

        val errorMsg = errorStub.inflate()
        errorView = errorMsg.findViewById(R.id.tvErrorMsg)
    }

    private fun ensureLabelView() {
        if (labelView != null) return

        val label = labelStub.inflate()
        labelView = label.findViewById(R.id.tvLabel)
    }

    private fun ensurePrefixView() {
        if (prefixView != null) return

        val prefix = prefixStub.inflate()
        prefixView = prefix.findViewById(R.id.tvPrefix)
    }

    private fun ensureSuffixView() {
        if (suffixView != null) return

        val suffix = suffixStub.inflate()
        suffixView = suffix.findViewById(R.id.tvSuffix)
    }

    private fun ensureTrailingIconView() {
        if (trailingIconView != null) return

        val trailingIcon = trailingIconStub.inflate()
        trailingIconView = trailingIcon.findViewById(R.id.ivTrailingIcon)
    }

    /*
        View properties
     */

    private val counterText: String
        get() = "${editText.length()}/$editTextMaxLength"

    /**
     * Uses the first LengthFilter's max, or Int.MAX_VALUE when none is set; 5 characters with
     * maxLength 20 give "5/20", and without a filter "5/2147483647".
     */
    private val editTextMaxLength: Int
        get() = editText.filters.filterIsInstance<InputFilter.LengthFilter>()
            .firstOrNull()?.max ?: Int.MAX_VALUE

    /*
        View API
     */

    fun hideCounter() {
        // Does not inflate the counter; before showCounter it does nothing.
        counterView?.isVisible = false
    }

    /**
     * Inflates on first call and rewrites the text each time, since the watcher skips updates
     * while the counter is hidden.
     */
    fun showCounter() {
        ensureCounterView()
        counterView?.apply {
            isVisible = true
            text = counterText
        }
    }

    /**
     * Does nothing if the edit text has no layout params yet; reassigning the params makes the new
     * height take effect.
     */
    fun setInputFieldHeight(height: Int) {
        editText.layoutParams?.let { layoutParams ->
            layoutParams.height = height
            editText.layoutParams = layoutParams
        }
    }

    /**
     * Inflates the label if needed, so a minimum width can be set before any label text.
     */
    fun setLabelMinWidth(minWidth: Int) {
        ensureLabelView()
        labelView?.minimumWidth = minWidth
    }

    @JvmOverloads
    fun setTrailingIcon(icon: IconTextItem?, onClick: Runnable? = null) {
        ensureTrailingIconView()

        val drawable = icon?.resolveDrawable(context)
        trailingIconView?.apply {
            isVisible = drawable != null
            setImageDrawable(drawable)
            contentDescription = icon?.text
            if (onClick == null) {
                setOnClickListener(null)
            } else {
                setOnClickListener { onClick.run() }
            }
        }
    }

    /**
     * With one item the prefix shows it without a stepper icon or click handling; with several,
     * e.g. ["+1", "+44"], it shows "+1", adds the stepper drawable and opens the selection menu on
     * click. Null or empty hides it.
     */
    fun setPrefixList(list: List<CharSequence>?) {
        ensurePrefixView()
        prefixView?.apply {
            prefixItems = list
            if (list.isNullOrEmpty()) {
                isVisible = false
            } else {
                isVisible = true
                setText(list[0])
                if (list.size == 1) {
                    setCompoundDrawablesRelative(null, null, null, null)
                    setOnClickListener(null)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.zm_prism_text_field_stepper_icon,
                        0
                    )
                    setOnClickListener { showPrefixSelectionMenu() }
                }
            }
        }
    }

    /**
     * Same rules as setPrefixList, applied to the suffix view and suffixItems.
     */
    fun setSuffixList(list: List<CharSequence>?) {
        ensureSuffixView()
        suffixView?.apply {
            suffixItems = list
            if (list.isNullOrEmpty()) {
                isVisible = false
            } else {
                isVisible = true
                setText(list[0])
                if (list.size == 1) {
                    setCompoundDrawablesRelative(null, null, null, null)
                    setOnClickListener(null)
                } else {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.zm_prism_text_field_stepper_icon,
                        0
                    )
                    setOnClickListener { showSuffixSelectionMenu() }
                }
            }
        }
    }

    /**
     * Only focusability changes, so the user cannot type, while text can still be set from code.
     */
    fun setReadOnly(readOnly: Boolean) {
        editText.isFocusable = !readOnly
        editText.isFocusableInTouchMode = !readOnly
    }

    /*
        Common View API
     */

    var errorMessage: CharSequence?
        get() = errorView?.text
        set(errorMessage) {
            // Inflates the error view even when clearing; null or empty hides it.
            ensureErrorView()
            errorView?.apply {
                isVisible = !errorMessage.isNullOrEmpty()
                text = errorMessage
            }
        }

    /**
     * Clearing hides the prefix without inflating it and leaves prefixItems as they were; a
     * non-empty value replaces the list with that single item.
     */
    var prefix: CharSequence?
        get() = prefixView?.text
        set(prefix) {
            if (prefix.isNullOrEmpty()) {
                prefixView?.apply {
                    isVisible = false
                }
            } else {
                setPrefixList(listOf(prefix))
            }
        }

    /**
     * Same behaviour as prefix, for the suffix view and suffixItems.
     */
    var suffix: CharSequence?
        get() = suffixView?.text
        set(suffix) {
            if (suffix.isNullOrEmpty()) {
                suffixView?.apply {
                    isVisible = false
                }
            } else {
                setSuffixList(listOf(suffix))
            }
        }

    /**
     * A state of another type goes to super unchanged; only a SavedState carries the three fields
     * restored here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Restoring through the setters inflates the label and error views even when the saved
        // values are null.
        this.text = state.text
        this.labelText = state.labelText
        this.errorMessage = state.errorMessage
    }

    /**
     * When super returns null nothing is saved; values go through toString, so any spans are
     * dropped.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return superState?.let {
            SavedState(it).apply {
                text = this@ZMPrismTextField.text?.toString()
                labelText = this@ZMPrismTextField.labelText?.toString()
                errorMessage = this@ZMPrismTextField.errorMessage?.toString()
            }
        }
    }

    /**
     * The return exits the whole function when there are no items, so no empty menu appears.
     */
    private fun showPrefixSelectionMenu() {
        prefixView?.let { view ->
            prefixItems?.let { items ->
                if (items.isEmpty()) return
                MenuPopup.showMenu(context = context, anchorView = view) {
                    gravity = Gravity.START
                    setItems(items.map {
                        MenuItem2(it).apply {
                            // Every item is marked checkable, and only the one equal to the
                            // current prefix text is selected, so the checkmark follows the shown
                            // value.
                            state.checkedState = true
                            state.isSelected = it == view.text
                            leadingIcon = IconTextItem(R.drawable.zm_prism_icon_checkmark_fill)
                            state.isClickable = true
                        }
                    })
                    setIconsVisible(true)
                    // Picking an item changes only the view's text and content description;
                    // prefixItems and the edit text are left alone.
                    setOnMenuItemClickListener { item ->
                        view.text = item.title
                        view.contentDescription = this@ZMPrismTextField.context.getString(
                            R.string.zm_prism_acc_button_suffix, view.text
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors the prefix menu but anchors at the end and caps the popup height with a dimension
     * resource.
     */
    private fun showSuffixSelectionMenu() {
        suffixView?.let { view ->
            suffixItems?.let { items ->
                if (items.isEmpty()) return
                MenuPopup.showMenu(context = context, anchorView = view) {
                    gravity = Gravity.END
                    setItems(items.map {
                        MenuItem2(it).apply {
                            state.checkedState = true
                            state.isSelected = it == view.text
                            leadingIcon = IconTextItem(R.drawable.zm_prism_icon_checkmark_fill)
                            state.isClickable = true
                        }
                    })
                    // Set max height for the suffix menu
                    setMaxHeight(this@ZMPrismTextField.context.resources.getDimensionPixelSize(
                        R.dimen.zm_prism_text_field_affix_menu_max_height
                    ))
                    setIconsVisible(true)
                    // As with the prefix, a selection updates only the suffix view's text and
                    // content description.
                    setOnMenuItemClickListener { item ->
                        view.text = item.title
                        view.contentDescription = this@ZMPrismTextField.context.getString(
                            R.string.zm_prism_acc_button_suffix, view.text
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the three strings on top of the superclass state; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    class SavedState : AbsSavedState {
        var text: String? = null
        var labelText: String? = null
        var errorMessage: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the strings in the order writeToParcel writes them: text, label, error message.
         */
        constructor(parcelable: Parcel, loader: ClassLoader?) : super(parcelable, loader) {
            this.text = parcelable.readString()
            this.labelText = parcelable.readString()
            this.errorMessage = parcelable.readString()
        }

        constructor(parcelable: Parcel) : this(parcelable, null)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(labelText)
            out.writeString(errorMessage)
        }

        /**
         * A ClassLoaderCreator, so the framework can pass a class loader through to the superclass
         * state.
         */
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun createFromParcel(
                        parcel: Parcel,
                        loader: ClassLoader?,
                    ): SavedState {
                        return SavedState(parcel, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
