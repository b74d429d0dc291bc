package us.zoom.zphone.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted on the EventBus when an SMS conversation's screens should change with its session: the
 * schedule picker posts one (type true) once a scheduled message was created, so the conversation
 * closes its input panel; a session id names the conversation, and forceDismiss closes it on a
 * phone even when the id is its own.
 */
public class SessionEvent {
    private boolean closeInputPanel;
    @Nullable
    private String sessionId;
    private boolean forceDismiss;

    /** true: the conversation's input panel is to be closed. */
    public void setType(boolean closeInputPanel) {
        this.closeInputPanel = closeInputPanel;
    }

    public boolean isCloseInputPanel() {
        return closeInputPanel;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isForceDismiss() {
        return forceDismiss;
    }
}
