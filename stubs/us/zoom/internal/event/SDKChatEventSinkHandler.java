/*
 * Stand-in for the native client engine's meeting chat sink (the engine calls into it from its
 * libraries, which can't be had). It keeps the listeners the code registers until the SDK's
 * meeting module is shut down; the engine stand-in raises none of these events.
 */
package us.zoom.internal.event;

import us.zoom.internal.jni.bean.MessageRevokeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKChatEventSinkHandler {

    private static final SDKChatEventSinkHandler instance = new SDKChatEventSinkHandler();

    private final CopyOnWriteArrayList<ISDKChatEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKChatEventSinkHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    /** Called by the engine when a chat message arrives, this user's own included. */
    public void dispatchMessageReceived(String messageId) {
        for (ISDKChatEventListener listener : listeners) {
            listener.indicateMessageReceived(messageId);
        }
    }

    /** Called by the engine with the result of a message's deletion. */
    public void dispatchRevokeMessageResult(MessageRevokeInfo info, boolean success) {
        for (ISDKChatEventListener listener : listeners) {
            listener.indicateRevokeMessageResult(info, success);
        }
    }

    public void addListener(ISDKChatEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKChatEventListener listener) {
        listeners.remove(listener);
    }

    public interface ISDKChatEventListener {
        void indicateEditMessage(String msgId);
        void indicateMessageReceived(String msgId);
        void indicateRevokeMessageResult(MessageRevokeInfo msgInfo, boolean bSuccess);
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleSDKChatEventListener implements ISDKChatEventListener {
        @Override
        public void indicateEditMessage(String msgId) {}

        @Override
        public void indicateMessageReceived(String msgId) {}

        @Override
        public void indicateRevokeMessageResult(MessageRevokeInfo msgInfo, boolean bSuccess) {}
    }
}
