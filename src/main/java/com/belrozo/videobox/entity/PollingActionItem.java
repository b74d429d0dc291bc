package com.belrozo.videobox.entity;

import com.belrozo.videobox.PollingActionListener;

/**
 * An action of the polling more-actions sheet: its title, its type (which the listener matches) and the
 * listener told of a tap. An item whose checked state is set is a switch: its row shows the check box,
 * and a tap flips it before the listener is told.
 */
public class PollingActionItem {

    private final String title;
    private final int actionType;
    private final PollingActionListener listener;
    private boolean checkable;
    private boolean checked;

    public PollingActionItem(String title, int actionType, PollingActionListener listener) {
        this.title = title;
        this.actionType = actionType;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public int getActionType() {
        return actionType;
    }

    public PollingActionListener getListener() {
        return listener;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checkable = true;
        this.checked = checked;
    }

    /** No listener acts on the item: it is shown dimmed. */
    public boolean isShowAsUnavailable() {
        return listener == null;
    }
}
