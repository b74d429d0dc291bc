package unnamed;

import android.content.DialogInterface;

import com.belrozo.videobox.fragment.SwitchAccountFragment;

/**
 * The buttons of the accounts page's sign-out confirmation. kind 0 is Cancel (closes it), kind 1
 * Sign out.
 */
public final class SignOutDialogClickListener implements DialogInterface.OnClickListener {
    private final SwitchAccountFragment fragment;
    private final byte kind;

    public SignOutDialogClickListener(SwitchAccountFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            SwitchAccountFragment.onNetworkDialogDismissed(fragment, dialog, which);
        } else {
            SwitchAccountFragment.onSignOutConfirmed(fragment, dialog, which);
        }
    }
}
