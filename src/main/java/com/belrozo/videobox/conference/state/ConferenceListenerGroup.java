/*
 * Fans each conference state callback out to a fixed list of listeners, the view-model provider
 * first and then the context dispatcher, and folds their boolean answers into one. Every fan-out
 * method calls each listener in that order and returns true if at least one of them returned true.
 * anyHandled is the exception: it stops asking once a listener says yes. The list is filled in the
 * constructor and not changed afterwards, so every group built shares the same two singletons
 * fetched there.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.context.ConfContextDispatcher;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.ConfStateListener;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public class ConferenceListenerGroup implements ConfStateListener {
    /**
     * Position in this list is call order. In the dispatch methods, later listeners still receive
     * a message that an earlier one already handled.
     */
    private List<ConfStateListener> listeners = new ArrayList();

    public ConferenceListenerGroup() {
        this.listeners.add(ConfViewModelProvider.getInstance());
        this.listeners.add(ConfContextDispatcher.getInstance());
    }

    /**
     * The listener call sits left of the || so it runs every time, and the flag only keeps a true
     * once one is seen. With results true then false, hasProcess goes true and stays true, so the
     * method returns true.
     */
    public <T> boolean dispatchMessage(ConfMessage<T> confMessage) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.dispatchMessage(confMessage) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    /**
     * Unlike the dispatch methods, this one short-circuits. Once a listener reports true, later
     * listeners' anyHandled is not called at all.
     */
    public boolean anyHandled() {
        boolean hasHandled = false;
        for (ConfStateListener listener : this.listeners) {
            if (!hasHandled) {
                hasHandled = listener.anyHandled();
            }
        }
        return hasHandled;
    }

    /**
     * Uses the same any-of folding as dispatchMessage. The same list reference is passed to each
     * listener in turn, so a change made to it by the first listener is visible to the second.
     */
    public boolean onChatMessagesReceived(int confInstInst, boolean hasMore, List<ChatMessageData> messageList) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.onChatMessagesReceived(confInstInst, hasMore, messageList) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    public boolean onUserEvents(int confInstType, boolean hasMore, int eventType, List<UserEventData> eventInfoList) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.onUserEvents(confInstType, hasMore, eventType, eventInfoList) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    public boolean onUserStatusChanged(int confInstInstType, int statusType, long userId, int type) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.onUserStatusChanged(confInstInstType, statusType, userId, type) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    public boolean onUsersStatusChanged(int confInstType, boolean hasMore, int status, List<Long> userList) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.onUsersStatusChanged(confInstType, hasMore, status, userList) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }

    public <T> boolean dispatchUiMessage(ConfUiCommand<T> params) {
        boolean hasProcess = false;
        for (ConfStateListener listener : this.listeners) {
            if (listener.dispatchUiMessage(params) || hasProcess) {
                hasProcess = true;
            } else {
                hasProcess = false;
            }
        }
        return hasProcess;
    }
}
