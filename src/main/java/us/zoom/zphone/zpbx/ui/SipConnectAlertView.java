package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The phone's connection alert: a warning banner that shows while the account has the phone service and
 * the device is offline, so calls and messages can't go out. It checks again each time it is attached.
 */
public class SipConnectAlertView extends ZMAlertView {

    public SipConnectAlertView(@NonNull Context context) {
        this(context, null);
    }

    public SipConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMessageType(MessageType.WARNING);
        setText(R.string.zm_sip_error_network_unavailable_99728);
        setVisibility(GONE);
        setOnClickListener(v -> onConnectAlertClick(this, v));
    }

    /** A tap on the alert: it checks again, and hides once the device is back online. */
    public static void onConnectAlertClick(SipConnectAlertView alertView, View view) {
        alertView.refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    /** Whether the alert has something to tell: the phone service is on and the device has no network. */
    public boolean shouldShow() {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        return manager.isCloudPbxAvailable() && !manager.checkNetworkAvailable(getContext());
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the alert when it should show, else hides it. */
    public void refresh() {
        setVisibility(shouldShow() ? VISIBLE : GONE);
    }
}
