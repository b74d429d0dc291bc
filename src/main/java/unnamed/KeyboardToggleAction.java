package unnamed;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;

/** Merged lambda of the tablet phone tab's keypad transactions: kind 0 shows the keypad in the right pane, 1 hides it. */
public final class KeyboardToggleAction implements FragmentActionDispatcher.FragmentAction {
    private final PhoneTabFragment fragment;
    private final byte kind;

    public KeyboardToggleAction(PhoneTabFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void execute(FragmentOps fragmentOps) {
        if (kind == 0) {
            PhoneTabFragment.showKeyboardInTransaction(fragment, fragmentOps);
        } else {
            PhoneTabFragment.hideKeyboardInTransaction(fragment, fragmentOps);
        }
    }
}
