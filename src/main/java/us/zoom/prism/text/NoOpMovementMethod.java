/*
 * A MovementMethod that handles no input: every key, trackball, touch and generic motion callback
 * returns false, so each event is reported to the TextView as unhandled, focus changes do nothing
 * and arbitrary selection is refused. Its one active step is placing the cursor at offset 0 when
 * attached, and the private constructor leaves INSTANCE as the only instance.
 */
package us.zoom.prism.text;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public final class NoOpMovementMethod implements MovementMethod {
    public static final int DEFAULT_FLAG = 0;

    public static final NoOpMovementMethod INSTANCE = new NoOpMovementMethod();

    private NoOpMovementMethod() {
    }

    @Override
    public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
        return false;
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
    }

    @Override
    public boolean onTrackballEvent(
            TextView widget,
            Spannable buffer,
            MotionEvent event
    ) {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(
            TextView widget,
            Spannable buffer,
            MotionEvent event
    ) {
        return false;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable buffer) {
        // Collapses any selection to a cursor at the start of the buffer each time this method is
        // initialized for a view.
        Selection.setSelection(buffer, 0);
    }
}
