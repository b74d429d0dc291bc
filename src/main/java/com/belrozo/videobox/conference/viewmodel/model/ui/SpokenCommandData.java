package com.belrozo.videobox.conference.viewmodel.model.ui;

/** A user command (as 43 raised hand, 44 lowered hand) of a user, to be spoken by an accessibility service. */
public class SpokenCommandData {

    private final int cmd;
    private final long userId;

    public SpokenCommandData(int cmd, long userId) {
        this.cmd = cmd;
        this.userId = userId;
    }

    public int getCmd() {
        return cmd;
    }

    public long getUserId() {
        return userId;
    }
}
