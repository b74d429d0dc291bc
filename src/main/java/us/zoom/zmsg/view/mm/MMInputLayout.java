package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.SwitchFocusChangeListener;

/**
 * A message input's layout: the keyboard shows while one of its text fields has the focus and
 * hides when the field loses it.
 */
public class MMInputLayout extends LinearLayout {

    public MMInputLayout(Context context) {
        super(context);
    }

    public MMInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                child.setOnFocusChangeListener(new SwitchFocusChangeListener(this, getContext(), (byte) 1));
            }
        }
    }

    public static void handleFocusChange(@NonNull MMInputLayout layout, @NonNull Context context, @NonNull View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (hasFocus) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
