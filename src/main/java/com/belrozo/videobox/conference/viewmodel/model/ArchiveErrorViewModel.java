package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveResultData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStateData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStatusParam;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's archiving as the meeting screen shows it: the last outcome of a change to the
 * archiving, the archive state it hands the status strip (MEETING_STATUS_HANDLE_ARCHIVE), and the
 * archiving error dialog when archiving failed (SHOW_ARCHIVE_ERROR_DIALOG). The meeting screen
 * keeps one under its class name.
 */
public class ArchiveErrorViewModel {

    /** The reminder kind of an archived meeting (the status strip's archive reminder dialog). */
    public static final String REMINDER_NORMAL_ARCHIVE = "normal_archive_des";

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    @Nullable
    private ArchiveResultData archiveResult;

    @NonNull
    private final List<String> noticeTags = new ArrayList<>();

    public ArchiveErrorViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Nullable
    public ArchiveResultData getArchiveResult() {
        return archiveResult;
    }

    public void setArchiveResult(@Nullable ArchiveResultData archiveResult) {
        this.archiveResult = archiveResult;
    }

    /**
     * Hands the status strip the archive state of the last outcome: archived when the change
     * succeeded with options in force; the reminder is due when the update asks for the tip.
     */
    public void updateArchiveStatus(@NonNull ArchiveStatusParam param) {
        ArchiveResultData result = archiveResult;
        long options = result == null ? 0 : result.getArchiveOptions();
        boolean archived = result != null && result.isSuccess() && options != 0;
        post(confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE),
            new ArchiveStateData(archived, options, archived && param.isShowTip(), REMINDER_NORMAL_ARCHIVE));
    }

    /** Asks the meeting screen for the archiving error dialog when the last change to the archiving failed. */
    public void checkArchiveError(@Nullable ZMActivity activity) {
        ArchiveResultData result = archiveResult;
        if (activity == null || result == null || result.isSuccess()) {
            return;
        }
        post(confViewModel.getConfLiveDataHolder().getDialogLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG),
            new ArchiveErrorEvent(true, result.getArchiveOptions()));
    }

    /** The NDI broadcast went on or off: the status strip is handed its archive state again. */
    public void onNdiBroadcastStatusChanged() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE);
        Object state = liveData.getValue();
        if (state != null) {
            post(liveData, state);
        }
    }

    /** The tags of the status strip's notice indicators (a tap on one opens its notice sheet). */
    @NonNull
    public List<String> getNoticeTags() {
        return noticeTags;
    }

    /** The meeting screen's stream of the given dialog request. */
    @NonNull
    public MutableLiveData<Object> getMutableLiveData(@NonNull ZmConfDialogLiveDataType type) {
        return confViewModel.getConfLiveDataHolder().getDialogLiveData(type);
    }

    private static void post(@NonNull MutableLiveData<Object> liveData, @NonNull Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
