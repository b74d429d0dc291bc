package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Team chat form of LifecycleEventObserver; implementors get each lifecycle event with its source.
 */
public interface TeamChatStateListener extends LifecycleEventObserver {
    @Override
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
