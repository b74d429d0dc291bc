/*
 * One click listener class serves several buttons of an MMConnectAlertView. The kind byte fixed at
 * construction picks which static handler of the view gets the click, and that handler receives
 * both the alert view and the clicked View.
 */
package unnamed;

import android.view.View;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

public final class ConnectAlertClickListener implements View.OnClickListener {
    public final byte kind;
    public final MMConnectAlertView alertView;

    public ConnectAlertClickListener(MMConnectAlertView alertView, byte kind) {
        this.kind = kind;
        this.alertView = alertView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MMConnectAlertView.onProxyLinkClick(this.alertView, view);
                return;
            case 1:
                MMConnectAlertView.onTryAgainClick(this.alertView, view);
                return;
            case 2:
                MMConnectAlertView.onNetworkErrorClick(this.alertView, view);
                return;
            case 3:
                MMConnectAlertView.onStreamConflictClick(this.alertView, view);
                return;
            // Every kind other than 0 to 3 lands here, so an unexpected kind still runs the retry
            // handler.
            default:
                MMConnectAlertView.onRetryClick(this.alertView, view);
                return;
        }
    }
}
