package com.belrozo.videobox.conference.model.data;

/** The tags the meeting screen's waiting dialogs are shown and dismissed under. */
public enum ZmDialogTagType {
    /** The waiting dialog while the meeting's apps list is requested. */
    APPS_SIGNALING_TAG
}
