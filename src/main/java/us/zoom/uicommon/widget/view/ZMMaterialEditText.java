package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

/** The SDK's text field inside a material text input layout (a chat's compose box). */
public class ZMMaterialEditText extends TextInputEditText {

    public ZMMaterialEditText(@NonNull Context context) {
        super(context);
    }

    public ZMMaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
