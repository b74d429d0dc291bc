package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.VoiceTalkView;

/**
 * The hold-to-talk voice message control of the team-chat input.
 */
public class IMVoiceTalkView extends VoiceTalkView {

    public IMVoiceTalkView(Context context) {
        super(context);
    }

    public IMVoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
