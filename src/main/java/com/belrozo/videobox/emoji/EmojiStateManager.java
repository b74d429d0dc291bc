package com.belrozo.videobox.emoji;

/**
 * The state of the installed emoji package, shared by every emoji handler: NOT_SET until a
 * handler applies one. Resetting forgets the state and the parsed emojis; releasing drops the
 * parsed emojis only.
 */
public final class EmojiStateManager {
    /** No state applied yet (BaseEmojiHandler.NOT_SET). */
    public static final int NOT_SET = -1;

    private static final EmojiStateManager INSTANCE = new EmojiStateManager();

    private int state = NOT_SET;

    private EmojiStateManager() {
    }

    public static EmojiStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void applyState(int state) {
        this.state = state;
    }

    public synchronized void reset() {
        state = NOT_SET;
        EmojiParseHandler.getInstance().clear();
    }

    public synchronized void release() {
        EmojiParseHandler.getInstance().clear();
    }
}
