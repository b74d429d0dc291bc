/*
 * Holds a default state value on a ViewModelStore subclass.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.lifecycle.ViewModelStore;

public final class TeamChatConstants extends ViewModelStore {

    public static final int DEFAULT_STATE = 0;
}
