package unnamed;

import com.belrozo.videobox.fragment.SwitchAccountFragment;

/**
 * Work on the accounts page that waits for the call-queue opt-out question. kind 1 switches to the
 * account (uid, login type, domain); no other kind is made.
 */
public final class PermissionResultRunnable implements Runnable {
    private final SwitchAccountFragment fragment;
    private final String uid;
    private final int snsType;
    private final String url;
    private final byte kind;

    public PermissionResultRunnable(SwitchAccountFragment fragment, String uid, int snsType, String url, byte kind) {
        this.fragment = fragment;
        this.uid = uid;
        this.snsType = snsType;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SwitchAccountFragment.triggerSwitchAccount(snsType, fragment, uid, url);
        }
    }
}
