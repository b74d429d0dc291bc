package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

/**
 * The phone tab's alert for users in India: phone calls need the user's identity verified
 * (KYC) first. A warning banner, as SipConnectAlertView is; a tap dismisses it.
 */
public class SipIndiaKYCConnectZMAlertView extends ZMAlertView {

    public SipIndiaKYCConnectZMAlertView(@NonNull Context context) {
        this(context, null);
    }

    public SipIndiaKYCConnectZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMessageType(MessageType.WARNING);
        setText(R.string.zm_sip_india_kyc_alert_msg);
        setOnClickListener(v -> onKycAlertClick(this, v));
    }

    /** A tap on the alert: it is dismissed. */
    public static void onKycAlertClick(SipIndiaKYCConnectZMAlertView alertView, View view) {
        alertView.hideAlert();
    }
}
