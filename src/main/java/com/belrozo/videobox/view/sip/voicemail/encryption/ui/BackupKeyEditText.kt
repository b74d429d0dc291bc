package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The backup key's field: shows a key to copy, or takes one typed in. Editing can be turned off
 * while the key is only shown. A typed key is valid when it has KEY_LENGTH letters and digits;
 * spaces and dashes between groups are not counted.
 */
class BackupKeyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val KEY_LENGTH = 32
    }

    /** Hears each change of the text, with whether it is a valid key. */
    interface OnTextChangeListener {
        fun onTextChanged(text: String, isValid: Boolean)
    }

    private val editText = EditText(context)
    private var textChangeListener: OnTextChangeListener? = null

    /** The key as typed, without the spaces and dashes between its groups. */
    val text: String
        get() = editText.text.toString().filter { it != ' ' && it != '-' }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val key = text
                textChangeListener?.onTextChanged(key, key.length == KEY_LENGTH && key.all { it.isLetterOrDigit() })
            }
        })
    }

    fun setTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    /** Turns typing into the field on or off; the key stays selectable for copying. */
    fun setEditTextEnable(enable: Boolean) {
        editText.isFocusable = enable
        editText.isFocusableInTouchMode = enable
        editText.isCursorVisible = enable
    }
}
