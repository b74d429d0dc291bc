/*
 * Base EventHandler that holds its target only through a WeakReference, so the handler does not
 * keep the target reachable. Every event callback here returns false. The protected mRef lets
 * subclasses reach the target, but its get() can return null once the target has been collected.
 */
package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakTargetHandler<V> implements EventHandler {

    protected WeakReference<V> mRef;

    public WeakTargetHandler(V mTarget) {
        this.mRef = new WeakReference<>(mTarget);
    }

    @Override
    public <T> boolean handleUICommand(ConfUiCommand<T> intent) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confInst, int status, long userId, int vieUid) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int confInst, boolean isAll, int type, List<Long> userIds) {
        return false;
    }

    @Override
    public boolean onUserEvents(int confInst, boolean isAll, int count, List<UserEventData> events) {
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int confInst, boolean isAll, List<ChatMessageData> msgs) {
        return false;
    }

    public void setTarget(V target) {
        // The old reference is cleared before it is replaced, so anything still holding it sees
        // null instead of the previous target. Passing null as the target leaves a reference whose
        // get() returns null.
        if (this.mRef != null) {
            this.mRef.clear();
        }
        this.mRef = new WeakReference<>(target);
    }
}
