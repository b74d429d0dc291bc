package com.belrozo.videobox.conference.model.message;

/**
 * The alert dialogs the meeting screen shows; the screen keeps at most one dialog of each kind.
 */
public enum ZmAlertDialogType {
    BANDWIDTH_LIMIT_DISABLE_VIDEO,
    CMR_TIMEOUT_MESSAGE,
    ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST,
    POLLING_RETRIEVE_DOC_FAILED,
    PROCTORING_MODE_STOPPED
}
