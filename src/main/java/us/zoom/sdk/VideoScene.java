package us.zoom.sdk;

/**
 * What the meeting screen shows in its main area.
 */
public enum VideoScene {

    UNKNOWN,
    ACTIVE_SPEAKER,
    GALLERY,
    DRIVER,
    SHARE,
    SPOTLIGHT,
    IMMERSIVE,
    OFF_AIR,
    HOST_WILL_BE_BACK,
    CLOUD_DOCUMENT_UI,
    SIGN_LANGUAGE
}
