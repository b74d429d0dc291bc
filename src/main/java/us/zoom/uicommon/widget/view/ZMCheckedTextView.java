package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/** A checkable text view (a row with a check mark) of the SDK's screens. */
public class ZMCheckedTextView extends AppCompatCheckedTextView {

    public ZMCheckedTextView(@NonNull Context context) {
        super(context);
    }

    public ZMCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMCheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
