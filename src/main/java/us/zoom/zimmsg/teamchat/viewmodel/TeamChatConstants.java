package us.zoom.zimmsg.teamchat.viewmodel;

import unnamed.ViewModelBase;

public final class TeamChatConstants extends ViewModelBase {

    /**
     * Equals Java's default int value, so an unset int field already matches it.
     */
    public static final int DEFAULT_STATE = 0;
}
