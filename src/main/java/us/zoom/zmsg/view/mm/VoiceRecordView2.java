package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The panel of a chat input while a voice message is recorded (press and hold to record).
 */
public class VoiceRecordView2 extends VoiceRecordView {

    public VoiceRecordView2(Context context) {
        super(context);
    }

    public VoiceRecordView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
