package us.zoom.feature.qa;

/** The question lists an answerer pages through; a list is given its mode by ordinal. */
public enum QAQuestionsMode {
    /** Questions not yet answered. */
    MODE_OPEN_QUESTIONS,
    /** Questions answered, in writing or live. */
    MODE_ANSWERED_QUESTIONS,
    /** Questions a moderator dismissed: they may be looked at, no longer answered or voted for. */
    MODE_DISMISSED_QUESTIONS
}
