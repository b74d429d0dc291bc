package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;

import us.zoom.business.BusinessConstants;

/**
 * The meeting screen's reminders: a reminder is posted to the screen's dialog stream
 * (SHOW_DIALOG_FRAGMENT), where its dialog handler shows it. The meeting screen keeps one under
 * its class name.
 */
public class ConfDialogModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public ConfDialogModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /**
     * Asks for the reminder of the tag (the recording reminder for
     * BusinessConstants.RECORDING_REMINDER_TAG), with the title's text as its data.
     */
    public void showRemindDialog(@StringRes int titleRes, @NonNull String tag) {
        if (BusinessConstants.RECORDING_REMINDER_TAG.equals(tag)) {
            confViewModel.getConfLiveDataHolder().getDialogLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT)
                .postValue(new DialogInfo<>(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, titleRes));
        }
    }
}
