/*
 * Stand-in for the native conference engine's feature callback (JNI; the engine can't be had): the
 * engine's calls when a meeting feature (breakout rooms, backstage, ...) is created, switched or
 * destroyed. The byte arrays are the engine's protobuf messages.
 */
package com.belrozo.videobox.conference.jni;

public interface IZmFeatureCallback {
    void onFeatureCreated(boolean success, int feature);

    void onFeatureDestroying(int feature);

    void onPrepareFeatureMaterial(int feature);

    void onBeginSwitchFeature(byte[] switchData, byte[] fromData, byte[] toData);

    void onSwitchFeature(byte[] switchData, byte[] result);
}
