package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;

/** A UI session of the meeting that names itself and its kind. */
public abstract class ConfUISession extends UISession {

    protected ConfUISession(@Nullable ConfStateHolder confState, @Nullable UIEventHub uiEventHub) {
        super(confState, uiEventHub);
    }

    @NonNull
    public abstract String getSessionName();

    @NonNull
    public abstract ZmUISessionType getSessionType();
}
