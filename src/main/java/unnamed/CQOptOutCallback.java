package unnamed;

import com.belrozo.videobox.fragment.SwitchAccountFragment;

/**
 * What the accounts page does once the call-queue opt-out question is answered. kind 0 signs the
 * ticked accounts out, kind 1 signs out to add another account.
 */
public final class CQOptOutCallback implements Runnable {
    private final SwitchAccountFragment fragment;
    private final byte kind;

    public CQOptOutCallback(SwitchAccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            SwitchAccountFragment.triggerSignOutSelected(fragment);
        } else {
            SwitchAccountFragment.triggerLogoutAndLogin(fragment);
        }
    }
}
