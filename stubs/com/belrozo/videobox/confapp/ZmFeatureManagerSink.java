/*
 * Stand-in for the native conference engine's feature manager sink of the main (default) conference
 * instance (JNI; the engine can't be had). The SDK's feature events are handed to it, and it passes
 * each one on to the callbacks the meeting UI registers.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.IZmFeatureCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class ZmFeatureManagerSink implements IZmFeatureCallback {

    private static ZmFeatureManagerSink sInstance;

    private final CopyOnWriteArrayList<IZmFeatureCallback> callbacks = new CopyOnWriteArrayList<>();

    private ZmFeatureManagerSink() {
    }

    public static synchronized ZmFeatureManagerSink getsInstance() {
        if (sInstance == null) {
            sInstance = new ZmFeatureManagerSink();
        }
        return sInstance;
    }

    public void addListener(IZmFeatureCallback callback) {
        if (callback != null && callback != this && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeListener(IZmFeatureCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onFeatureCreated(boolean success, int feature) {
        for (IZmFeatureCallback callback : callbacks) {
            callback.onFeatureCreated(success, feature);
        }
    }

    @Override
    public void onFeatureDestroying(int feature) {
        for (IZmFeatureCallback callback : callbacks) {
            callback.onFeatureDestroying(feature);
        }
    }

    @Override
    public void onPrepareFeatureMaterial(int feature) {
        for (IZmFeatureCallback callback : callbacks) {
            callback.onPrepareFeatureMaterial(feature);
        }
    }

    @Override
    public void onBeginSwitchFeature(byte[] switchData, byte[] fromData, byte[] toData) {
        for (IZmFeatureCallback callback : callbacks) {
            callback.onBeginSwitchFeature(switchData, fromData, toData);
        }
    }

    @Override
    public void onSwitchFeature(byte[] switchData, byte[] result) {
        for (IZmFeatureCallback callback : callbacks) {
            callback.onSwitchFeature(switchData, result);
        }
    }
}
