package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row that asks for a verification code to be sent; the page that shows it decides whether a
 * code goes out.
 */
public class ZMVerifyCodeView extends LinearLayout {

    /** Asked when the user taps to send a code; returns whether a code was sent. */
    public interface SendCodeListener {
        boolean onClickSendCode();
    }

    public ZMVerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
