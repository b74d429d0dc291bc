package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.VoiceTalkRecordView;

/**
 * The recording state of the team-chat hold-to-talk voice message control.
 */
public class IMVoiceTalkRecordView extends VoiceTalkRecordView {

    public IMVoiceTalkRecordView(Context context) {
        super(context);
    }

    public IMVoiceTalkRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVoiceTalkRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
