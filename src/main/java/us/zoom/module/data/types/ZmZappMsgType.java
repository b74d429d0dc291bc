package us.zoom.module.data.types;

/** The kinds of message that the bridge carries to the apps module, sent by ordinal. */
public enum ZmZappMsgType {
    EXT_SIDECAR_CTA_URL,
    EXT_SIDECAR_RESOURCE_URL,
    ON_SPEAKER_UPDATE,
    OPEN_CHATAPP_CONTEXT,
    OPEN_CHATAPP_SMART_SUMMARY,
    OPEN_CHAT_VIDEO_APP,
    OPEN_EVENTS_ENTRANCE,
    OPEN_LOBBY_CONTEXT,
    OPEN_PHONE_APP_SMS_SUMMARY,
    OPEN_SIDECAR_CONTEXT,
    OPEN_WORKSPACE_CONTEXT,
    UPDATE_CTA_STATUS_DEACTIVATE
}
