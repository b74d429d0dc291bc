package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment;

/**
 * Merged delayed task of the QR scan page. Its one kind (0) hides a view, held weakly, if the view
 * is still there.
 */
public final class HideViewRunnable implements Runnable {
    private final Object target;

    public HideViewRunnable(Object target, byte kind) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ScanQRCodeContainerFragment.invokeHideView((WeakReference<View>) target);
    }
}
