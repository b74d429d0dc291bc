package com.belrozo.videobox.conference.model.data;

/**
 * What the meeting screen shows: the meeting itself, the waiting room (silent mode), the wait for
 * the host before joining, or the call still connecting.
 */
public enum ZmConfViewMode {
    CONF_VIEW,
    SILENT_VIEW,
    WAITING_JOIN_VIEW,
    CALL_CONNECTING_VIEW
}
