package unnamed;

import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableSummaryDialogFragment;

/**
 * One callback class serves three fragment actions, chosen by the action byte.
 */
public final class AicReceiveSummaryCallback implements us.zoom.aicplus.conf.mgr.a.a_2.b {
    public final byte action;
    public final ZmAicReceiveEnableSummaryDialogFragment fragment;

    public AicReceiveSummaryCallback(ZmAicReceiveEnableSummaryDialogFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // 0 calls f6 and 1 calls e6. Every other value, not just 2, falls through to d6.
        switch (this.action) {
            case 0:
                ZmAicReceiveEnableSummaryDialogFragment.f6(this.fragment);
                return;
            case 1:
                ZmAicReceiveEnableSummaryDialogFragment.e6(this.fragment);
                return;
            default:
                ZmAicReceiveEnableSummaryDialogFragment.d6(this.fragment);
                return;
        }
    }
}
