package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of the video overlay's buttons on touch screens (kind 0): a pressed button dims
 * until the finger lifts; the touch goes on to the button, which clicks as usual.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final byte kind;

    public ButtonTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }
}
