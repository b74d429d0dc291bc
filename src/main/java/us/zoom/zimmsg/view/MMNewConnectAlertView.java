/*
 * A connect-alert view that keeps all of IMMMConnectAlertView's behavior and only swaps in
 * layout_im_connect_alert_new through getLayoutRes. Its four constructors pass their arguments
 * straight to the parent.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.videomeetings.R;

public class MMNewConnectAlertView extends IMMMConnectAlertView {
    public MMNewConnectAlertView(Context context) {
        super(context);
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * Overriding this method is the only change from the parent.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.layout_im_connect_alert_new;
    }
}
