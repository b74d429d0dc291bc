package com.belrozo.videobox.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * A search field with a clear button. The listener hears the text changes, the keyboard's search action and
 * the clear button; the clear button shows only while there is text.
 */
public class ZMSearchBar extends LinearLayout {

    /** What a {@link ZMSearchBar} tells its owner. */
    public interface OnSearchBarListener extends TextWatcher {
        void onClearSearch();

        /** The keyboard's action on the field; true when it is handled. */
        default boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return false;
        }
    }

    private final EditText editText;
    private final ImageButton clearButton;
    @Nullable
    private OnSearchBarListener listener;

    public ZMSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public ZMSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(R.string.zm_hint_search_bar);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setContentDescription(context.getString(R.string.zm_btn_clear_search_bar));
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(v -> {
            editText.setText("");
            if (listener != null) {
                listener.onClearSearch();
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) ->
                listener != null && listener.onEditorAction(v, actionId, event));
    }

    public void setOnSearchBarListener(@Nullable OnSearchBarListener listener) {
        this.listener = listener;
    }

    /** The text typed so far. */
    @NonNull
    public String getText() {
        return editText.getText().toString();
    }

    /** The field the text is typed in. */
    @NonNull
    public EditText getEditText() {
        return editText;
    }

    public void setText(@Nullable CharSequence text) {
        editText.setText(text);
    }

    public void setHint(@Nullable CharSequence hint) {
        editText.setHint(hint);
    }

    /** Light text for a dark background, or dark text for a light one. */
    public void setOnDark(boolean onDark) {
        editText.setTextColor(onDark ? 0xFFFFFFFF : 0xDE000000);
        editText.setHintTextColor(onDark ? 0x99FFFFFF : 0x61000000);
    }
}
