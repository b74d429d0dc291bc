package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * The kinds of annotation state that the meeting screen's live data carry.
 */
public enum ZmAnnotationLiveDataType {
    ANNOTATE_STATUS_CHANGED,
    CLOSE_ANNOTATION_VIEW,
    SHAREVIEW_ANNOTATE_STATUS_CHANGED,
    SHAREVIEW_ANNOTATIONENABLE,
    SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT,
    SHAREVIEW_ONWBPAGECHANGED,
    SHARE_ANNOTATION_SUPPORT_CHANGED
}
