package us.zoom.module.data.model;

/** The meeting's poll as the More sheet labels its entry: whether it has a result to show, and whether it is a quiz. */
public class PollInfo {

    private final boolean result;
    private final boolean quiz;

    public PollInfo(boolean hasResult, boolean isQuiz) {
        this.result = hasResult;
        this.quiz = isQuiz;
    }

    /** The poll's result is shared, so the entry opens the result. */
    public boolean hasResult() {
        return result;
    }

    public boolean isQuiz() {
        return quiz;
    }
}
