/*
 * Turns one button press in the enable-summary dialog into a dialog-manager Callback: each
 * instance holds the dialog fragment and an action byte fixed at construction, and call() passes
 * the fragment to one of three static handlers on the fragment class.
 */
package unnamed;

import us.zoom.aicplus.conf.dialog.receive.ZmAicReceiveEnableSummaryDialogFragment;

public final class AicReceiveSummaryCallback implements us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.Callback {
    /**
     * Chooses which handler call() runs. It is fixed for the instance's lifetime, so each button
     * needs its own callback object.
     */
    public final byte action;
    public final ZmAicReceiveEnableSummaryDialogFragment fragment;

    public AicReceiveSummaryCallback(ZmAicReceiveEnableSummaryDialogFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // 0 calls handleNotNowClick and 1 calls handleCloseClick. Every other value, not just 2, falls through to handleEnableClick.
        switch (this.action) {
            case 0:
                ZmAicReceiveEnableSummaryDialogFragment.handleNotNowClick(this.fragment);
                return;
            case 1:
                ZmAicReceiveEnableSummaryDialogFragment.handleCloseClick(this.fragment);
                return;
            default:
                ZmAicReceiveEnableSummaryDialogFragment.handleEnableClick(this.fragment);
                return;
        }
    }
}
