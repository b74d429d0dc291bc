package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.UISession;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;

import java.util.HashSet;
import java.util.List;

/**
 * A UI session that takes conference UI commands: a subclass lists the command types it wants in
 * confUICmdTypes and registers them with the conference state while it is bound to an activity. A
 * session handles no command or user event unless it says so.
 */
public abstract class BaseConfUISession extends UISession implements EventHandler {

    /** The conference UI command types the session takes. */
    @NonNull
    protected final HashSet<ZmConfUICmdType> confUICmdTypes = new HashSet<>();

    protected BaseConfUISession(@Nullable ConfStateHolder confState, @Nullable UIEventHub uiEventHub) {
        super(confState, uiEventHub);
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUiCommand<T> command) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds) {
        return false;
    }

    @Override
    public boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events) {
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages) {
        return false;
    }
}
