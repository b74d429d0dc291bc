package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The caller's avatar on the incoming call screens (zm_sip_income, zm_sip_income_pop), which their
 * bindings hold; no file calls a member on it.
 */
public class SipIncomeAvatar extends FrameLayout {

    public SipIncomeAvatar(Context context) {
        super(context);
    }

    public SipIncomeAvatar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SipIncomeAvatar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
