package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The panel of a chat input while a voice message is recorded (press and hold to record).
 * A chat module's panel (the team chat's IMVoiceRecordView) binds it to that module's messenger
 * instance, chat option and navigation; the plain panel (the meeting chat's layout) is bound to none.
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

    /**
     * Sets the activity's orientation for recording. The plain panel leaves it as it is.
     */
    public void updateScreenOrientation() {
    }

    /** The messenger instance of the panel's chat module; null for the plain panel. */
    @Nullable
    public MessengerInstance getMessengerInst() {
        return null;
    }

    /** The chat option of the panel's chat module; null for the plain panel. */
    @Nullable
    public ChatOption getChatOption() {
        return null;
    }

    /** The navigation of the panel's chat module; null for the plain panel. */
    @Nullable
    public NavContext getNavContext() {
        return null;
    }
}
