package unnamed;

import com.belrozo.videobox.fragment.SwitchAccountFragment;
import com.belrozo.videobox.ptapp.LogoutHandler;

/**
 * Runs once a sign-out is done. kind 1 (signing every account out from the accounts page) forgets
 * the common-area token; no other kind is made.
 */
public final class LogoutCallback implements LogoutHandler.IListener {
    private final byte kind;

    public LogoutCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void afterLogout() {
        if (kind == 1) {
            SwitchAccountFragment.triggerClearCommonAreaToken();
        }
    }
}
