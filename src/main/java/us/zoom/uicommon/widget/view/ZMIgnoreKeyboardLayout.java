package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * A FrameLayout that, when asked to ignore the soft keyboard, keeps the height it had with the
 * keyboard closed while the keyboard is open (the content is not squeezed above the keyboard).
 * Otherwise it is a plain FrameLayout.
 */
public class ZMIgnoreKeyboardLayout extends FrameLayout {

    private boolean ignoreKeyboardOpen;
    /** The height measured last while the keyboard was closed, for the width it was measured at. */
    private int heightWithoutKeyboard;
    private int widthOfHeight;

    public ZMIgnoreKeyboardLayout(@NonNull Context context) {
        super(context);
    }

    public ZMIgnoreKeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIgnoreKeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIgnoreKeyboardOpen(boolean ignore) {
        if (ignoreKeyboardOpen != ignore) {
            ignoreKeyboardOpen = ignore;
            requestLayout();
        }
    }

    public boolean isIgnoreKeyboardOpen() {
        return ignoreKeyboardOpen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (ignoreKeyboardOpen && isKeyboardOpen()) {
            if (heightWithoutKeyboard > 0 && width == widthOfHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightWithoutKeyboard, View.MeasureSpec.EXACTLY);
            }
        } else {
            heightWithoutKeyboard = View.MeasureSpec.getSize(heightMeasureSpec);
            widthOfHeight = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isKeyboardOpen() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
