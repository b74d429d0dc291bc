package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Keys on the video overlay's buttons of a touch-screen device with a keyboard or remote (kind 0):
 * centre or Enter clicks the button once the key is let go.
 */
public final class ButtonKeyListener implements View.OnKeyListener {
    public final byte kind;
    public final ImageButton button;

    public ButtonKeyListener(ImageButton button, byte kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.button.performClick();
        }
        return true;
    }
}
