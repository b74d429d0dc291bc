package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The talk-mode voice input panel of a chat input.
 */
public class VoiceTalkView extends LinearLayout {

    public VoiceTalkView(Context context) {
        super(context);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
