package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The backup key's field: shows a key to copy, or takes one typed in. Editing can be turned off
 * while the key is only shown.
 */
class BackupKeyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val editText = EditText(context)

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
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
