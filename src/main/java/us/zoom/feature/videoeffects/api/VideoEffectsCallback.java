/*
 * Event sink for video effects notifications. Every method is an empty default, so an
 * implementation overrides only the events it handles. Instances are registered through
 * CallbackDataSource.
 */
package us.zoom.feature.videoeffects.api;

public interface VideoEffectsCallback {
    default void onCustom3DAvatarAllElementsInAvatarDownloaded(boolean success, int type, int index) {
    }

    default void onCustom3DAvatarAllElementsInDefaultComponentDownloaded(boolean success) {
    }

    default void onCustom3DAvatarElementDownloaded(boolean success, int avatarType, int elementType, int index) {
    }

    default void onFaceMakeupDataDownloaded(boolean success, int type, int index, int subType) {
    }

    default void onNeedPromptBiometricDisclaimer() {
    }

    default void onDeviceStatusChanged() {
    }

    default void onVideoFaceAttributeStatusChanged(int status) {
    }
}
