package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import unnamed.LifecycleState;
import unnamed.StateChangeObserver;

/**
 * Team chat form of StateChangeObserver; implementors get each lifecycle event with its source.
 */
public interface TeamChatStateListener extends StateChangeObserver {
    @Override
    void onStateChanged(LifecycleOwner source, LifecycleState event);
}
