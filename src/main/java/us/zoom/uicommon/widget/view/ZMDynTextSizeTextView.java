package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text shrinks (down to 8sp) to fit its width, from the size it was given. */
public class ZMDynTextSizeTextView extends AppCompatTextView {

    private static final int MIN_TEXT_SIZE_SP = 8;

    public ZMDynTextSizeTextView(@NonNull Context context) {
        this(context, null);
    }

    public ZMDynTextSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZMDynTextSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        int max = Math.max(MIN_TEXT_SIZE_SP + 1, Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, MIN_TEXT_SIZE_SP, max, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
