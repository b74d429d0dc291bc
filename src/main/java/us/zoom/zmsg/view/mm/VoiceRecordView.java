package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The panel shown over an input while a voice message is recorded (press and hold to record): the
 * phone's SMS page holds it as its voice record hint (zm_pbx_sms, panelVoiceRcdHint), and the chat
 * inputs' VoiceRecordView2 is this panel.
 */
public class VoiceRecordView extends LinearLayout {

    public VoiceRecordView(Context context) {
        super(context);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
