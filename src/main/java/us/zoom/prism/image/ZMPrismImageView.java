package us.zoom.prism.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the prism design system. */
public class ZMPrismImageView extends AppCompatImageView {

    public ZMPrismImageView(@NonNull Context context) {
        super(context);
    }

    public ZMPrismImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
