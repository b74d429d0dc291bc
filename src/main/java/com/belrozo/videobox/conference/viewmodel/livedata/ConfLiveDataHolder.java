package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting screen's live data, one stream for each kind of conference event: the meeting
 * screen's view model keeps one holder that owns the streams, and each fragment or sheet keeps
 * its own holder that observes the streams of its activity's view model for as long as its
 * lifecycle owner lives, and lets them all go at once with {@link #removeObservers()}.
 */
public class ConfLiveDataHolder {

    private final Map<Object, MutableLiveData<Object>> liveDatas = new HashMap<>();

    private final List<Registration> registrations = new ArrayList<>();

    /** The stream of the given conference data type, made on first use. */
    @NonNull
    public MutableLiveData<Object> getMutableLiveData(@NonNull ZmConfLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given UI command type, made on first use. */
    @NonNull
    public MutableLiveData<Object> getUiCmdLiveData(@NonNull ZmConfUICmdType type) {
        return obtain(type);
    }

    /** The stream of the given conference command, made on first use. */
    @NonNull
    public MutableLiveData<Object> getCmdLiveData(int confCmd) {
        return obtain(new CmdKey(false, confCmd));
    }

    /** The stream of the given user command, made on first use. */
    @NonNull
    public MutableLiveData<Object> getUserCmdLiveData(int userCmd) {
        return obtain(new CmdKey(true, userCmd));
    }

    /** The stream of the given leave event, made on first use. */
    @NonNull
    public MutableLiveData<Object> getLeaveLiveData(@NonNull LeaveLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given annotation event, made on first use. */
    @NonNull
    public MutableLiveData<Object> getAnnotationLiveData(@NonNull ZmAnnotationLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given share event, made on first use. */
    @NonNull
    public MutableLiveData<Object> getShareLiveData(@NonNull ZmShareLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given dialog, tip or toast request, made on first use. */
    @NonNull
    public MutableLiveData<Object> getDialogLiveData(@NonNull ZmConfDialogLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given breakout-room event, made on first use. */
    @NonNull
    public MutableLiveData<Object> getBoLiveData(@NonNull BOLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given join confirmation, made on first use. */
    @NonNull
    public MutableLiveData<Object> getJoinConfirmLiveData(@NonNull ZmJoinConfirmMLiveDataType type) {
        return obtain(type);
    }

    /** The stream of the given engine message type, made on first use. */
    @NonNull
    public MutableLiveData<Object> getNativeMsgLiveData(@NonNull ZmConfNativeMsgType type) {
        return obtain(type);
    }

    /** Drops the stream of the given type; its observers hear nothing more from it. */
    public void removeLiveData(@NonNull ZmConfLiveDataType type) {
        synchronized (liveDatas) {
            liveDatas.remove(type);
        }
    }

    public void addConfLiveDataObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmConfLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmConfLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getMutableLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addConfUICmdObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmConfUICmdType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmConfUICmdType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getUiCmdLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addAnnotationObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmAnnotationLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmAnnotationLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getAnnotationLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addShareObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmShareLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmShareLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getShareLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addDialogObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmConfDialogLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmConfDialogLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getDialogLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addBoObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<BOLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<BOLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getBoLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addLeaveObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<LeaveLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<LeaveLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getLeaveLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    public void addJoinConfirmObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable Map<ZmJoinConfirmMLiveDataType, ? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (Map.Entry<ZmJoinConfirmMLiveDataType, ? extends Observer> entry : observers.entrySet()) {
            observe(source.getJoinConfirmLiveData(entry.getKey()), owner, entry.getValue());
        }
    }

    /** Observes conference commands; the keys are command ids. */
    public void addConfCmdObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable SparseArray<? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observe(source.getCmdLiveData(observers.keyAt(i)), owner, observers.valueAt(i));
        }
    }

    /** Observes user commands; the keys are command ids. */
    public void addUserCmdObservers(@Nullable Object activity, @Nullable LifecycleOwner owner,
        @Nullable SparseArray<? extends Observer> observers) {
        ConfLiveDataHolder source = sourceOf(activity);
        if (source == null || owner == null || observers == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observe(source.getUserCmdLiveData(observers.keyAt(i)), owner, observers.valueAt(i));
        }
    }

    /**
     * Observes the given stream without a lifecycle owner (its observer hears every value) until
     * {@link #removeObservers()}.
     */
    @SuppressWarnings("unchecked")
    public void add(@Nullable LiveData<?> liveData, @Nullable Observer<?> observer) {
        if (liveData == null || observer == null) {
            return;
        }
        ((LiveData<Object>) liveData).observeForever((Observer<Object>) observer);
        registrations.add(new Registration((LiveData<Object>) liveData, (Observer<Object>) observer));
    }

    /** Stops the given observer that this holder added to the given stream. */
    @SuppressWarnings("unchecked")
    public void removeObserver(@Nullable LiveData<?> liveData, @Nullable Observer<?> observer) {
        if (liveData == null || observer == null) {
            return;
        }
        ((LiveData<Object>) liveData).removeObserver((Observer<Object>) observer);
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.liveData == liveData && registration.observer == observer) {
                registrations.remove(i);
            }
        }
    }

    /** Stops every observer this holder added. */
    public void removeObservers() {
        for (Registration registration : registrations) {
            registration.liveData.removeObserver(registration.observer);
        }
        registrations.clear();
    }

    @NonNull
    private MutableLiveData<Object> obtain(@NonNull Object key) {
        synchronized (liveDatas) {
            MutableLiveData<Object> liveData = liveDatas.get(key);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                liveDatas.put(key, liveData);
            }
            return liveData;
        }
    }

    @SuppressWarnings("unchecked")
    private void observe(@NonNull MutableLiveData<Object> liveData, @NonNull LifecycleOwner owner,
        @Nullable Observer observer) {
        if (observer == null) {
            return;
        }
        liveData.observe(owner, (Observer<Object>) observer);
        registrations.add(new Registration(liveData, (Observer<Object>) observer));
    }

    @Nullable
    private static ConfLiveDataHolder sourceOf(@Nullable Object activity) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        return viewModel == null ? null : viewModel.getConfLiveDataHolder();
    }

    private static final class Registration {
        final LiveData<Object> liveData;
        final Observer<Object> observer;

        Registration(LiveData<Object> liveData, Observer<Object> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }
    }

    /** A conference or user command id as a stream key. */
    private static final class CmdKey {
        final boolean user;
        final int cmd;

        CmdKey(boolean user, int cmd) {
            this.user = user;
            this.cmd = cmd;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CmdKey && ((CmdKey) o).user == user && ((CmdKey) o).cmd == cmd;
        }

        @Override
        public int hashCode() {
            return (user ? 31 : 0) + cmd;
        }
    }
}
