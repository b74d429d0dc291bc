package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import android.view.ViewGroup;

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

    /** Where the recording view shows while a voice message is recorded. */
    private ViewGroup container;
    private String sessionId;
    private boolean group;
    private boolean threadReply;

    /**
     * Takes the session the voice messages go to (a group or not, in a thread or not) and the view
     * the recording shows in.
     */
    public void initSession(@Nullable ViewGroup container, String sessionId, boolean isGroup, boolean isThreadReply) {
        this.container = container;
        this.sessionId = sessionId;
        this.group = isGroup;
        this.threadReply = isThreadReply;
    }

    /**
     * Stops a voice message being recorded, sending nothing: the talk view is let go. (The voice
     * recorder itself is in no file, so no recording is under way here.)
     */
    public void cancelRecording() {
        setPressed(false);
    }

    /** The voice input closes (another panel of the input takes its place): back to idle, hidden. */
    public void reset() {
        cancelRecording();
        setVisibility(GONE);
    }

    @Nullable
    public ViewGroup getContainer() {
        return container;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isThreadReply() {
        return threadReply;
    }
}
