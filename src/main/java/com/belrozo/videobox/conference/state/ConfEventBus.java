package com.belrozo.videobox.conference.state;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.LogHelper;

/**
 * Carries the conference's UI commands and engine messages to every meeting screen that is open:
 * each screen's view model registers its live data, and each command or message is set on the
 * stream of its type there, on the main thread and in the order it was sent. UI commands also go
 * to the event handlers registered with {@link ConfViewModelProvider}. Both go through the
 * conference's listener group, which the engine's callbacks hand their user and chat events to.
 */
public class ConfEventBus implements UIEventHub {

    private static final String TAG = "ConfEventBus";

    private static final ConfEventBus INSTANCE = new ConfEventBus();

    private final CopyOnWriteArrayList<ConfLiveDataHolder> receivers = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ConferenceListenerGroup listenerGroup = new ConferenceListenerGroup();

    private ConfEventBus() {
    }

    @NonNull
    public static ConfEventBus getInstance() {
        return INSTANCE;
    }

    /** The dispatcher that sends commands and messages to the meeting screens. */
    @NonNull
    public ConfEventBus getDispatcher() {
        return this;
    }

    /** The meeting screen's side of the conference's end. */
    public interface ConfUiCallback {
        /** The meeting screen, if one is up, closes itself as part of the end; false when none is up. */
        boolean handleEndConf();
    }

    private final ConfUiCallback confUiCallback = () -> {
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity == null) {
            return false;
        }
        confActivity.onBeforeEndConf();
        return true;
    };

    @NonNull
    public ConfUiCallback getConfUiCallback() {
        return confUiCallback;
    }

    /** The listeners that each conference event goes to on its way to the meeting screens. */
    @NonNull
    public ConferenceListenerGroup getListenerGroup() {
        return listenerGroup;
    }

    /** The live data of the meeting screens that are open. */
    @NonNull
    public List<ConfLiveDataHolder> getReceivers() {
        return receivers;
    }

    /** A meeting screen's live data starts receiving. */
    public void register(@NonNull ConfLiveDataHolder receiver) {
        receivers.addIfAbsent(receiver);
    }

    /** A meeting screen's live data stops receiving. */
    public void unregister(@NonNull ConfLiveDataHolder receiver) {
        receivers.remove(receiver);
    }

    public void dispatch(@NonNull ConfUiCommand<?> command) {
        LogHelper.debug(TAG, "dispatch " + command);
        runOnMain(() -> listenerGroup.dispatchUiMessage(command));
    }

    public void dispatch(@NonNull ConfMessage<?> message) {
        LogHelper.debug(TAG, "dispatch " + message);
        runOnMain(() -> listenerGroup.dispatchMessage(message));
    }

    public void post(@NonNull ConfUiCommand<?> command) {
        dispatch(command);
    }

    public void post(@NonNull ConfMessage<?> message) {
        dispatch(message);
    }

    private void runOnMain(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
