/*
 * Stand-in for the engine's chat-app call bridge (JNI; the engine can't be had). There is no native
 * side to set up, so initialize does nothing; the bound page's models are kept for its answers,
 * which never come.
 */
package us.zoom.zapp.internal.jni.chatapp;

import unnamed.ZappViewModelProvider;

public final class ZappChatAppNativeCall {

    private static final ZappChatAppNativeCall INSTANCE = new ZappChatAppNativeCall();

    private ZappChatAppNativeCall() {
    }

    public static ZappChatAppNativeCall getInstance() {
        return INSTANCE;
    }

    private ZappViewModelProvider viewModelProvider;

    public void initialize() {
    }

    /** The models of the chat app page shown now, which the engine's answers go to. */
    public void bindViewModelProvider(ZappViewModelProvider provider) {
        viewModelProvider = provider;
    }

    public void unbindViewModelProvider() {
        viewModelProvider = null;
    }
}
