package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text view that ends a text too long for it with an ellipsis (a title). */
public class ZMEllipsisTextView extends AppCompatTextView {

    public ZMEllipsisTextView(@NonNull Context context) {
        this(context, null);
    }

    public ZMEllipsisTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public ZMEllipsisTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the text, followed by the suffix string (0: none), the text cut short with an ellipsis when too long. */
    public void setEllipsisText(@Nullable String text, int suffixResId) {
        String value = text == null ? "" : text;
        setText(suffixResId == 0 ? value : value + " " + getContext().getString(suffixResId));
    }
}
