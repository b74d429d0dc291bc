package us.zoom.zphone.zpbx.ptt;

import android.os.SystemClock;
import android.view.ViewConfiguration;

/**
 * The state of a headset's media key used as a push-to-talk button. Each short press (down, then
 * up) toggles between talking (acts as a PTT press) and not (acts as a release); a press held
 * longer than a long press does nothing, and an up with no down before it is ignored.
 */
public final class MediaKeyState {
    private long downTime = -1L;
    private boolean ignored;
    private boolean toggleOn;

    public void onKeyDown() {
        downTime = SystemClock.uptimeMillis();
    }

    /** Completes a short press: toggles the state, or marks the up as ignored when no down came first. */
    public void onKeyUp() {
        ignored = downTime < 0;
        if (!ignored) {
            toggleOn = !toggleOn;
        }
        downTime = -1L;
    }

    /** The key has been down longer than a long press. */
    public boolean isLongPress() {
        return downTime >= 0 && SystemClock.uptimeMillis() - downTime > ViewConfiguration.getLongPressTimeout();
    }

    public boolean isIgnored() {
        return ignored;
    }

    /** The last press turned talking on. */
    public boolean isActionDown() {
        return toggleOn;
    }

    /** The last press turned talking off. */
    public boolean isActionUp() {
        return !toggleOn;
    }

    public boolean isTransmissionToggleOn() {
        return toggleOn;
    }

    public void reset() {
        downTime = -1L;
        ignored = false;
        toggleOn = false;
    }

    @Override
    public String toString() {
        return "MediaKeyState(down=" + toggleOn + ", up=" + !toggleOn + ", ignored=" + ignored + ")";
    }
}
