package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo;

/**
 * The meeting screen's closed captions: each caption message the engine sends (the UI command
 * CLOSED_CAPTION_MESSAGE_RECEIVED) is kept as the last one, with its text, and handed on to the
 * screen's CLOSED_CAPTION_MESSAGE_RECEIVED stream, which the caption panel shows.
 */
public class CcViewModel {

    @Nullable
    private String ccMessage;

    @Nullable
    private CcMessageUIInfo ccMessageInfo;

    public CcViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        Observer<Object> observer = value -> {
            if (value instanceof CcMessageUIInfo) {
                CcMessageUIInfo info = (CcMessageUIInfo) value;
                ccMessageInfo = info;
                ccMessage = info.getContent();
                confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED)
                        .setValue(info);
            }
        };
        confViewModel.getConfLiveDataHolder().add(
                confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.CLOSED_CAPTION_MESSAGE_RECEIVED), observer);
    }

    /** The text of the caption shown last, or null when none shows. */
    @Nullable
    public String getCcMessage() {
        return ccMessage;
    }

    public void setCcMessage(@Nullable String ccMessage) {
        this.ccMessage = ccMessage;
    }

    /** The caption message received last, or null. */
    @Nullable
    public CcMessageUIInfo getCcMessageInfo() {
        return ccMessageInfo;
    }

    public void clearCcMessageInfo() {
        ccMessageInfo = null;
    }
}
