package us.zoom.prism.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/** The button of the prism design system: a material button whose icon can be refreshed after it changed in place. */
public class ZMPrismButton extends MaterialButton {

    public ZMPrismButton(@NonNull Context context) {
        super(context);
    }

    public ZMPrismButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lays the icon out again, for an icon drawable whose size or content changed since it was set. */
    public void refreshIcon() {
        Drawable icon = getIcon();
        setIcon(null);
        setIcon(icon);
    }
}
