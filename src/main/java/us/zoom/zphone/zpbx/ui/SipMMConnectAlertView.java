package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * The connection alert bar of the phone's in-call screen.
 */
public class SipMMConnectAlertView extends MMConnectAlertView {

    public SipMMConnectAlertView(Context context) {
        super(context);
    }

    public SipMMConnectAlertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
