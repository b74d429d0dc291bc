package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserNameChangedInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.UserNameModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user model of the meeting screen and its picture-in-picture view. It keeps the names of the
 * other users it has seen in the meeting, so that a user who is gone is still named: a user event
 * of a user now in the meeting and not seen before is a join (UserUiEvent type 0), of a seen user
 * no longer in it a leave (type 1); either is handed on as ON_USER_UI_EVENTS.
 */
public class PipUserModel implements UserNameModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    /** The names of the users seen in the meeting, by node id. */
    private final Map<Long, String> names = new HashMap<>();

    /** This user's role as last handed on in HOST_CHANGE. */
    private boolean wasHost;
    private boolean wasCoHost;

    public PipUserModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public void onUserEvents(@NonNull UserEvent userEvent) {
        long userId = userEvent.getUserId();
        if (ConfHelper2.isMyself(userEvent.getConfInstType(), userId)) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getConfInst(userEvent.getConfInstType()).getUserById(userId);
        int type;
        String name;
        if (user != null && !names.containsKey(userId)) {
            type = 0;
            name = user.getScreenName();
            names.put(userId, name);
        } else if (user == null && names.containsKey(userId)) {
            type = 1;
            name = names.remove(userId);
        } else {
            return;
        }
        confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS)
            .postValue(new UserUiEvent(type, userEvent.getConfInstType(), Collections.singletonList(userId), name,
                false, false));
    }

    /** A user seen in the meeting has a new name: the name kept for the user follows it. */
    public void onUserNameChanged(@NonNull UserNameChangedInfo info) {
        if (!names.containsKey(info.getUserId())) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getConfInst(info.getConfInstType()).getUserById(info.getUserId());
        if (user != null) {
            names.put(info.getUserId(), user.getScreenName());
        }
    }

    /**
     * The meeting's host changed: the screen hears this user's role (HOST_CHANGE), changed when it
     * differs from the role last handed on, with the tip when this user became the host.
     */
    public void onHostChanged(@NonNull UserEvent userEvent) {
        boolean host = ConfHelper2.isMyselfHost();
        boolean coHost = ConfHelper2.isCoHost();
        boolean changed = host != wasHost || coHost != wasCoHost;
        wasHost = host;
        wasCoHost = coHost;
        confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.HOST_CHANGE)
            .postValue(new HostChangeEvent(host, coHost, changed, changed && host && ConfHelper2.isMyselfEvent(userEvent)));
    }
}
