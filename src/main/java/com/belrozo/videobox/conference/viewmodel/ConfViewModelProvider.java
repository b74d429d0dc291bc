package com.belrozo.videobox.conference.viewmodel;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.ConfStateListener;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfMessage;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the meeting screen's view model of an activity (or any view model store owner), and the
 * feature models it keeps; and keeps the event handlers that parts of the meeting screen register
 * by name, which {@link com.belrozo.videobox.conference.context.ConfContextDispatcher} hands each
 * UI command. As a listener of the conference it sets each event on the stream of its kind in the
 * live data of every open meeting screen (the receivers of {@link ConfEventBus}): an engine
 * message on its message stream, a UI command on its command stream (and on the conference data
 * stream that the screens read it under, where that has another name), a user's status on the
 * user command's stream (a {@link UserEvent}, or a {@link UserListEvent} for a batch), and each
 * user event on ON_USER_EVENTS.
 */
public class ConfViewModelProvider implements ConfStateListener {

    private static final ConfViewModelProvider INSTANCE = new ConfViewModelProvider();

    private final Map<String, EventHandler> eventHandlers = new LinkedHashMap<>();

    /**
     * The UI commands that the screens observe as conference data under another name: each also sets
     * true on that stream. This user's audio status (the control container refreshes its toolbar and
     * audio tip) and the sign language channel this user picked, which the SDK stores before it sends
     * the command (the status strips and the interpretation tips read it again).
     */
    private static final Map<ZmConfUICmdType, ZmConfLiveDataType> READ_AS_CONF_DATA = new EnumMap<>(ZmConfUICmdType.class);

    static {
        READ_AS_CONF_DATA.put(ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED, ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED);
        READ_AS_CONF_DATA.put(ZmConfUICmdType.SIGN_LANGUAGE_CHANGE, ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION);
    }

    private ConfViewModelProvider() {
    }

    @NonNull
    public static ConfViewModelProvider getInstance() {
        return INSTANCE;
    }

    /** The owner's meeting view model, made on first use; null when the owner keeps no view models. */
    @Nullable
    public ZmBaseConfViewModel getConfViewModel(@Nullable Object owner) {
        if (!(owner instanceof ViewModelStoreOwner)) {
            return null;
        }
        return new ViewModelProvider((ViewModelStoreOwner) owner).get(ZmBaseConfViewModel.class);
    }

    /** The feature model the owner's meeting view model keeps under the given class name, or null. */
    @Nullable
    public Object getViewModel(@Nullable Object owner, @NonNull String name) {
        ZmBaseConfViewModel viewModel = getConfViewModel(owner);
        return viewModel == null ? null : viewModel.getModel(name);
    }

    /** Registers a handler under the given name, in place of any handler registered under it before. */
    public synchronized void addEventHandler(@NonNull String name, @NonNull EventHandler handler) {
        eventHandlers.put(name, handler);
    }

    public synchronized void removeEventHandler(@NonNull String name) {
        eventHandlers.remove(name);
    }

    /** The registered handlers, in the order they were registered. */
    @NonNull
    public synchronized List<EventHandler> getEventHandlers() {
        return new ArrayList<>(eventHandlers.values());
    }

    @Override
    public <T> boolean dispatchMessage(@NonNull ConfMessage<T> confMessage) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getNativeMsgLiveData(confMessage.getKey().getType()), confMessage.getData());
        }
        return anyHandled();
    }

    @Override
    public <T> boolean dispatchUiMessage(@NonNull ConfUiCommand<T> command) {
        ZmConfLiveDataType readAs = READ_AS_CONF_DATA.get(command.getArgs().getType());
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getUiCmdLiveData(command.getArgs().getType()), command.getData());
            if (readAs != null) {
                set(receiver.getMutableLiveData(readAs), true);
            }
        }
        return anyHandled();
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getUserCmdLiveData(cmd), new UserEvent(confInstType, userId));
        }
        return anyHandled();
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getUserCmdLiveData(cmd), new UserListEvent(confInstType, userIds));
        }
        return anyHandled();
    }

    @Override
    public boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            for (UserEventData data : events) {
                set(receiver.getMutableLiveData(ZmConfLiveDataType.ON_USER_EVENTS), new UserEvent(confInstType, data.getUserId()));
            }
        }
        return anyHandled();
    }

    /** The screens' chat streams carry the tips the meeting chat makes, not the engine's list: nothing to set. */
    @Override
    public boolean onChatMessagesReceived(int confInstType, boolean isAll, List<ChatMessageData> messages) {
        return false;
    }

    /** This user's silent mode (on hold in the waiting room) changed: CONF_SILENT_MODE_CHANGED on every open screen. */
    public void onSilentModeChanged(boolean inSilentMode) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getMutableLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED), inSilentMode);
        }
    }

    /**
     * The engine's report of a conference command whose observers on the screens take its flag (cmd
     * 95: the meeting's recording changed, true while it records): the command's stream on every
     * open screen.
     */
    public void onConfCmdStatus(int cmd, boolean value) {
        for (ConfLiveDataHolder receiver : ConfEventBus.getInstance().getReceivers()) {
            set(receiver.getCmdLiveData(cmd), value);
        }
    }

    /** Whether a meeting screen's live data is receiving. */
    @Override
    public boolean anyHandled() {
        return !ConfEventBus.getInstance().getReceivers().isEmpty();
    }

    /** Sets the value at once on the main thread, else posts it there. */
    private static void set(@NonNull MutableLiveData<Object> liveData, @Nullable Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
