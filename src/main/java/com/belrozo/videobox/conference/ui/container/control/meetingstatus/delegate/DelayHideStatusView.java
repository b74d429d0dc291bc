package com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.FakeStatusViewOwner;

/**
 * Delegate whose item stays on screen for a while after it is asked to hide, so a short-lived
 * status can still be read. Asking for it to show again cancels the pending hide. While the shared
 * hidden flag is set the item is gone at once.
 */
public final class DelayHideStatusView extends StatusDelegate {

    /** How long the item stays visible after a hide is asked for. */
    private static final long HIDE_DELAY_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            getOwner().setGone();
        }
    };

    public DelayHideStatusView(@NonNull FakeStatusViewOwner owner) {
        super(owner, null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        handler.removeCallbacks(hideRunnable);
        if (StatusDelegate.Companion.isHidden()) {
            getOwner().setGone();
        } else if (visibility == View.VISIBLE) {
            getOwner().setVisible();
        } else if (getOwner().isVisible()) {
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            getOwner().setReallyVisibility(visibility);
        }
    }

    @Override
    public void hide() {
        handler.removeCallbacks(hideRunnable);
        super.hide();
    }
}
