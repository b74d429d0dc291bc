package com.belrozo.videobox;

import android.view.View;

import com.belrozo.videobox.entity.PollingDocEntity;

/** Told of a tap on a row of the poll list: on the row itself or on its selection control. */
public interface PollingEventListener {

    void onPollingItemClick(View view, PollingDocEntity item);
}
