/*
 * Lets the preview query its host about join options and report the user's choices. Only the two
 * preset-status methods and audio-type confirmation must be implemented; the other methods default
 * to allowing video and to false.
 */
package us.zoom.component.features.joinflow.avpreview.api;

public interface AVPreviewCallback {
    default boolean isVideoPreviewAllowed() {
        return true;
    }

    default boolean getShouldSkipPreview() {
        return false;
    }

    default boolean isAudioOnlyJoin() {
        return false;
    }

    default boolean getCanJoinVoIP() {
        return false;
    }

    default boolean getShowInThumbnail() {
        return false;
    }

    boolean userPresetVideoStatus(boolean enabled);

    boolean userPresetAudioStatus(boolean enabled);

    void userConfirmAudioType(int audioType);

    default boolean userJoinVoip() {
        return false;
    }
}
