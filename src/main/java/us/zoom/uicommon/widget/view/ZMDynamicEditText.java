package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The SDK's text field for views that size and place themselves by their text (the annotation text box). */
public class ZMDynamicEditText extends ZMEditText {

    public ZMDynamicEditText(@NonNull Context context) {
        super(context);
    }

    public ZMDynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMDynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
