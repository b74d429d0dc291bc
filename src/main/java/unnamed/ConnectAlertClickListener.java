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
                MMConnectAlertView.o(this.alertView, view);
                return;
            case 1:
                MMConnectAlertView.i(this.alertView, view);
                return;
            case 2:
                MMConnectAlertView.p(this.alertView, view);
                return;
            case 3:
                MMConnectAlertView.k(this.alertView, view);
                return;
            default:
                MMConnectAlertView.m(this.alertView, view);
                return;
        }
    }
}
