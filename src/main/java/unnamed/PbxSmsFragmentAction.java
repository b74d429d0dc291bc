package unnamed;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;

public final class PbxSmsFragmentAction implements FragmentActionDispatcher.FragmentAction {
    public final byte type;
    public final PbxSmsFragment fragment;

    public PbxSmsFragmentAction(PbxSmsFragment pbxSmsFragment, byte type) {
        this.type = type;
        this.fragment = pbxSmsFragment;
    }

    @Override
    public final void execute(FragmentOps ops) {
        PbxSmsFragment pbxSmsFragment = this.fragment;
        switch (this.type) {
            case 0:
                PbxSmsFragment.forwardFragmentOps(pbxSmsFragment, ops);
                return;
            default:
                PbxSmsFragment.forwardDialogResult(pbxSmsFragment, ops);
                return;
        }
    }
}
