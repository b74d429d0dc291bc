package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.NonNull;

/** The in-call panel's record action (action 6): its item is selected while the call is recorded. */
public class SipInCallPanelRecordView extends SipInCallPanelItemView {
    public SipInCallPanelRecordView(@NonNull Context context) {
        super(context);
    }
}
