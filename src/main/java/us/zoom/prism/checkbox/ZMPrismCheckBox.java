package us.zoom.prism.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/** The check box of the prism design system. */
public class ZMPrismCheckBox extends AppCompatCheckBox {

    public ZMPrismCheckBox(@NonNull Context context) {
        super(context);
    }

    public ZMPrismCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
