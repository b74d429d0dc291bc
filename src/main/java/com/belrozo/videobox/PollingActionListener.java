package com.belrozo.videobox;

import com.belrozo.videobox.entity.PollingActionItem;

/** Told of a tap on an action of the polling more-actions sheet. */
public interface PollingActionListener {

    void onActionSelected(PollingActionItem item);
}
