package com.belrozo.videobox.conference.state;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import us.zoom.core.helper.LogHelper;

/**
 * Follows the conference for as long as it runs, apart from any screen: registered with the
 * {@link ConfEventBus}, it hears every UI command the conference sends, whether or not a meeting
 * screen is open, and writes each one to the conference's log.
 */
public class ConfStateObserver extends ConfLiveDataHolder {

    private static final String TAG = "ConfStateObserver";

    public ConfStateObserver() {
        for (ZmConfUICmdType type : ZmConfUICmdType.values()) {
            getUiCmdLiveData(type).observeForever(new StateLogger(type));
        }
    }

    private static final class StateLogger implements Observer<Object> {

        @NonNull
        private final ZmConfUICmdType type;

        StateLogger(@NonNull ZmConfUICmdType type) {
            this.type = type;
        }

        @Override
        public void onChanged(Object value) {
            LogHelper.info(TAG, "conference state %s: %s", type.name(), value);
        }
    }
}
