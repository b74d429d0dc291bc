/*
 * Stand-in for the engine's phone-app call bridge (JNI; the engine can't be had). The bound page's
 * models are kept for the engine's answers, which never come.
 */
package us.zoom.zapp.internal.jni.phoneapp;

import unnamed.ZappViewModelProvider;

public final class ZappPhoneAppNativeCall {

    private static final ZappPhoneAppNativeCall INSTANCE = new ZappPhoneAppNativeCall();

    private ZappViewModelProvider viewModelProvider;

    private ZappPhoneAppNativeCall() {
    }

    public static ZappPhoneAppNativeCall getInstance() {
        return INSTANCE;
    }

    /** The models of the phone app page shown now, which the engine's answers go to. */
    public void bindViewModelProvider(ZappViewModelProvider provider) {
        viewModelProvider = provider;
    }

    public void unbindViewModelProvider() {
        viewModelProvider = null;
    }
}
