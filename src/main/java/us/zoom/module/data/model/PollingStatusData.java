package us.zoom.module.data.model;

/**
 * The meeting's polling changed state (ON_POLLING_STATUS_CHANGED): whether a poll is open now, and for the
 * toolbar's notice whether it is a quiz, was started by myself, and whether its result is being shared.
 */
public class PollingStatusData {

    private final boolean active;
    private final boolean quiz;
    private final boolean selfTriggered;
    private final boolean resultShared;

    public PollingStatusData(boolean active) {
        this(active, false, false, false);
    }

    public PollingStatusData(boolean active, boolean quiz, boolean selfTriggered, boolean resultShared) {
        this.active = active;
        this.quiz = quiz;
        this.selfTriggered = selfTriggered;
        this.resultShared = resultShared;
    }

    public boolean isActive() {
        return active;
    }

    /** A poll was opened (the same as {@link #isActive()}). */
    public boolean isStarted() {
        return active;
    }

    public boolean isQuiz() {
        return quiz;
    }

    public boolean isSelfTriggered() {
        return selfTriggered;
    }

    public boolean isResultShared() {
        return resultShared;
    }
}
