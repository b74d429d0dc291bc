package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import us.zoom.android.navigation.SimpleTextWatcher;

/**
 * Input of the six-digit code that a sign-in or sign-up text message carries. The listener hears
 * the code once all six digits are in.
 */
public class ZmVerifySmsCodeView extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    private final EditText input;
    @Nullable
    private VerifyCodeListener mVerifyCodeListener;

    /**
     * Told when the last digit of the code is entered.
     */
    public interface VerifyCodeListener {
        void onInputComplete(String code);
    }

    public ZmVerifySmsCodeView(Context context) {
        this(context, null);
    }

    public ZmVerifySmsCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setLongClickable(false);
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && mVerifyCodeListener != null) {
                    mVerifyCodeListener.onInputComplete(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setmVerifyCodeListener(@Nullable VerifyCodeListener listener) {
        mVerifyCodeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
    }

    public void requestInputFocus() {
        input.requestFocus();
    }

    /**
     * With true, a code copied from the message may be pasted (the input's long-press menu).
     */
    public void setEnableParseText(boolean enable) {
        input.setLongClickable(enable);
    }

    public void clearVerifyCode() {
        input.setText("");
    }

    public String getVerifyCode() {
        return input.getText().toString();
    }
}
