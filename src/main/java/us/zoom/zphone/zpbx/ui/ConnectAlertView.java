/*
 * Stacks a messaging connection alert above a SIP connection alert in one vertical column and lets
 * the message alert take precedence. Showing the message alert hides the SIP alert. Dismissing it
 * restores the SIP alert only when shouldShow returns true. The SIP alert's own show request is
 * honoured only while the message alert is GONE. isAlertShowing combines both alerts into one
 * answer.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

public class ConnectAlertView extends LinearLayout {
    private final MMConnectAlertView messageAlert;
    private final SipConnectAlertView sipAlert;

    public ConnectAlertView(Context context) {
        this(context, null);
    }

    public ConnectAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * The message alert is typed as MMConnectAlertView but built as IMMMConnectAlertView. Both
     * children must exist before init, whose listeners capture the two fields.
     */
    public ConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        messageAlert = new IMMMConnectAlertView(context);
        sipAlert = new SipConnectAlertView(context);

        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        // The SIP alert is only shown while the message alert is hidden
        sipAlert.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                // When the message alert is INVISIBLE, neither branch applies and the SIP alert
                // keeps its current visibility.
                if (messageAlert.getVisibility() == View.GONE) {
                    sipAlert.setVisibility(View.VISIBLE);
                } else if (messageAlert.getVisibility() == View.VISIBLE) {
                    sipAlert.setVisibility(View.GONE);
                }
            }
        });

        messageAlert.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                sipAlert.setVisibility(View.GONE);
            }

            @Override
            public void onDismiss() {
                sipAlert.setVisibility(sipAlert.shouldShow() ? View.VISIBLE : View.GONE);
            }
        });
        addView(messageAlert);
        addView(sipAlert);
    }

    public boolean isAlertShowing() {
        // The SIP alert is asked through isShowing, while the message alert is judged only by
        // being VISIBLE.
        return sipAlert.isShowing() || messageAlert.getVisibility() == View.VISIBLE;
    }
}
