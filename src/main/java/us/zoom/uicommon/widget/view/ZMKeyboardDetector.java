package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * An invisible view placed in a layout that tells its listener when the soft keyboard opens and closes, from
 * the window insets.
 */
public class ZMKeyboardDetector extends View {

    /** Told when the soft keyboard opens and closes. */
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    @Nullable
    private KeyboardListener listener;
    private boolean keyboardOpen;
    /** The height of the keyboard when it was last open, in pixels (0 before it opened). */
    private int keyboardHeight;

    public ZMKeyboardDetector(@NonNull Context context) {
        this(context, null);
    }

    public ZMKeyboardDetector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMKeyboardDetector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (imeHeight > 0) {
                keyboardHeight = imeHeight;
            }
            update(insets.isVisible(WindowInsetsCompat.Type.ime()));
            return insets;
        });
    }

    public void setKeyboardListener(@Nullable KeyboardListener l) {
        listener = l;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    private void update(boolean open) {
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (listener != null) {
            if (open) {
                listener.onKeyboardOpen();
            } else {
                listener.onKeyboardClosed();
            }
        }
    }
}
