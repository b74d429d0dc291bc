package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.model.MessageInfo;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.sdk.ConfStatusHolder;

/**
 * The tips of the meeting screen's status strip: whether the apps icon (apps with access to the
 * meeting's content) is to be shown, and passing tips the strip asks the meeting screen to show.
 * The meeting screen keeps one under its class name.
 */
public class ConfTipViewModel {

    private boolean showApps;

    public boolean shouldShowApps() {
        return showApps;
    }

    public void setShowApps(boolean showApps) {
        this.showApps = showApps;
    }

    /**
     * Asks the meeting screen that is up to show the message as a passing tip (SHOW_TOAST_TIP).
     * The tag names the tip for the caller, which remembers which tips it showed. Returns whether
     * a meeting screen took the request.
     */
    public boolean showTip(int messageRes, @Nullable String tag) {
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance()
            .getConfViewModel(ConfStatusHolder.getInstance().getConfActivity());
        if (confViewModel == null) {
            return false;
        }
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getDialogLiveData(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
        MessageInfo tip = new MessageInfo(VideoBoxApplication.getNonNullInstance().getString(messageRes),
            System.currentTimeMillis(), false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(tip);
        } else {
            liveData.postValue(tip);
        }
        return true;
    }

    /** As showTip, for a tip shown while the user is in a breakout room. */
    public boolean showTipInBoRoom(int messageRes, @Nullable String tag, boolean inBoRoom) {
        return showTip(messageRes, tag);
    }
}
