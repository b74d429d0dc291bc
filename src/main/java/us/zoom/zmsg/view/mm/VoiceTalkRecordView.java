package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The panel of a chat input that records a voice message in talk mode (tap to start and stop).
 */
public class VoiceTalkRecordView extends LinearLayout {

    public VoiceTalkRecordView(Context context) {
        super(context);
    }

    public VoiceTalkRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
