/*
 * Runnable that calls one of two static ContactListFragment actions on the stored fragment, chosen
 * by a kind byte fixed at construction.
 */
package unnamed;

import com.belrozo.videobox.fragment.ContactListFragment;

public final class ContactListRunnable implements Runnable {
    public final byte kind;
    public final ContactListFragment fragment;

    /**
     * Both fields are final, so a given instance performs the same action every time it runs.
     */
    public ContactListRunnable(ContactListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ContactListFragment fragment = this.fragment;
        // kind 0 runs reloadContacts; every other value runs showFilterKeyboard.
        switch (kind) {
            case 0: {
                ContactListFragment.reloadContacts(fragment);
                return;
            }
            default: {
                ContactListFragment.showFilterKeyboard(fragment);
            }
        }
    }
}
