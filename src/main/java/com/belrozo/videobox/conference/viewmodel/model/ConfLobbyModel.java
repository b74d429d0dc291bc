package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.CoHostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;

/**
 * The meeting's lobby (where attendees wait before a webinar or live stream starts) as the status
 * strip shows it. The meeting screen keeps one under its class name. It also hands on what the
 * lobby's managers hear: a co-host assigned (CO_HOST_CHANGE) and the payer's reminder
 * (SHOW_PAYER_REMINDER_DIALOG).
 */
public class ConfLobbyModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    @NonNull
    private final LobbyUIInfo lobbyUIInfo = new LobbyUIInfo();

    public ConfLobbyModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @NonNull
    public LobbyUIInfo getLobbyUIInfo() {
        return lobbyUIInfo;
    }

    /** Reads again whether the meeting is a webinar. */
    public void refresh() {
        lobbyUIInfo.setWebinar(ConfHelper2.isWebinar());
    }

    /** The meeting's lobby changed: reads again whether it runs and whether the meeting is a webinar. */
    public void onLobbyUpdate() {
        lobbyUIInfo.setShowLobby(ConfHelper2.isLobbyActive());
        refresh();
    }

    /** A co-host was assigned: the screen hears this user's role, changed when the event is about this user. */
    public void onAssignCohost(@NonNull UserEvent userEvent) {
        confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.CO_HOST_CHANGE)
            .postValue(new CoHostChangeEvent(ConfHelper2.isMyselfHost(), ConfHelper2.isCoHost(),
                ConfHelper2.isMyselfEvent(userEvent)));
        onLobbyUpdate();
    }

    /** The payer's reminder came with the time left: the screen shows the reminder while time is left. */
    public void onPayReminder(long remainTime) {
        confViewModel.getConfLiveDataHolder().getDialogLiveData(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG)
            .postValue(remainTime > 0);
    }
}
