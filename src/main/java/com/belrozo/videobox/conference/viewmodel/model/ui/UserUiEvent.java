package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Users of a meeting instance joined or left (ON_USER_UI_EVENTS): the kind of event (0 joined, 1
 * left), the users, the name to show in the tip, whether a tip already showing gives way, and
 * whether the waiting list is to be shown.
 */
public class UserUiEvent {

    private final int type;
    private final int confInstType;
    @NonNull
    private final List<Long> userIds;
    @Nullable
    private final String userName;
    private final boolean dismissToast;
    private final boolean showWaitingList;

    public UserUiEvent(int type, int confInstType, @NonNull List<Long> userIds, @Nullable String userName,
        boolean dismissToast, boolean showWaitingList) {
        this.type = type;
        this.confInstType = confInstType;
        this.userIds = new ArrayList<>(userIds);
        this.userName = userName;
        this.dismissToast = dismissToast;
        this.showWaitingList = showWaitingList;
    }

    public int getType() {
        return type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public List<Long> getUserIds() {
        return userIds;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public boolean isDismissToast() {
        return dismissToast;
    }

    public boolean isShowWaitingList() {
        return showWaitingList;
    }
}
