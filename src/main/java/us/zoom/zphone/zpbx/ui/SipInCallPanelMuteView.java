package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.NonNull;

/** The in-call panel's mute action (action 0): its item is selected while the microphone is muted. */
public class SipInCallPanelMuteView extends SipInCallPanelItemView {
    public SipInCallPanelMuteView(@NonNull Context context) {
        super(context);
    }
}
