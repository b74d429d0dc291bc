package unnamed;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.menus.others.GuestSignInMenuItem;

/**
 * A fragment's work posted to run later. kind 2 signs out from the guest sign-in row of the
 * settings page; no other kind is made.
 */
public final class DeferredFragmentRunnable implements Runnable {
    private final Fragment fragment;
    private final byte kind;

    public DeferredFragmentRunnable(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            GuestSignInMenuItem.signOut(fragment);
        }
    }
}
