/*
 * Stand-in for the engine's chat-app call bridge (JNI; the engine can't be had). There is no native
 * side to set up, so initialize does nothing.
 */
package us.zoom.zapp.internal.jni.chatapp;

public final class ZappChatAppNativeCall {

    private static final ZappChatAppNativeCall INSTANCE = new ZappChatAppNativeCall();

    private ZappChatAppNativeCall() {
    }

    public static ZappChatAppNativeCall getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }
}
