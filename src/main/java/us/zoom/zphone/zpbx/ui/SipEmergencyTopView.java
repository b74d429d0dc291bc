package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The banner at the top of the emergency call screens (zm_sip_income_emergency and its pop-up
 * form), which their bindings hold; no file calls a member on it.
 */
public class SipEmergencyTopView extends LinearLayout {

    public SipEmergencyTopView(Context context) {
        super(context);
    }

    public SipEmergencyTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SipEmergencyTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
