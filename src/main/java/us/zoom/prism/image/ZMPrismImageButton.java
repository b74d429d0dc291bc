package us.zoom.prism.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/** The image button of the prism design system. */
public class ZMPrismImageButton extends AppCompatImageButton {

    public ZMPrismImageButton(@NonNull Context context) {
        super(context);
    }

    public ZMPrismImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
