package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;

import us.zoom.uicommon.dialog.CommonAlertDialog;

/**
 * A request to show an alert dialog: the builder of the dialog, and its kind (a new dialog of a
 * kind takes the place of the one shown before it).
 */
public class AlertDialogEvent {

    @NonNull
    private final CommonAlertDialog.Builder builder;

    @NonNull
    private final ZmAlertDialogType type;

    public AlertDialogEvent(@NonNull CommonAlertDialog.Builder builder, @NonNull ZmAlertDialogType type) {
        this.builder = builder;
        this.type = type;
    }

    @NonNull
    public CommonAlertDialog.Builder getBuilder() {
        return builder;
    }

    @NonNull
    public ZmAlertDialogType getType() {
        return type;
    }
}
