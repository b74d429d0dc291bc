package us.zoom.zimmsg.teamchat.viewmodel;

import unnamed.LifecycleOwner2;
import unnamed.LifecycleState;
import unnamed.StateChangeObserver;

/**
 * Team chat form of StateChangeObserver; implementors get each lifecycle event with its source.
 */
public interface TeamChatStateListener extends StateChangeObserver {
    @Override
    void onStateChanged(LifecycleOwner2 source, LifecycleState event);
}
