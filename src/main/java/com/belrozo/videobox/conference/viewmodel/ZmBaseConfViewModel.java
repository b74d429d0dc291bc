package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting screen's view model: the conference event streams of the screen (fed by
 * {@link ConfEventBus}), and the screen's feature models (audio, video, breakout rooms, ...), each
 * kept under its class name.
 */
public class ZmBaseConfViewModel extends ViewModel {

    @NonNull
    private final ConfLiveDataHolder confLiveDataHolder = new ConfLiveDataHolder();

    @NonNull
    private final Map<String, Object> models = new HashMap<>();

    public ZmBaseConfViewModel() {
        ConfEventBus.getInstance().register(confLiveDataHolder);
    }

    @NonNull
    public ConfLiveDataHolder getConfLiveDataHolder() {
        return confLiveDataHolder;
    }

    /** The feature model kept under the given class name, or null. */
    @Nullable
    public synchronized Object getModel(@NonNull String name) {
        return models.get(name);
    }

    /** Keeps a feature model under the given class name, in place of any before it. */
    public synchronized void putModel(@NonNull String name, @Nullable Object model) {
        if (model == null) {
            models.remove(name);
        } else {
            models.put(name, model);
        }
    }

    @Override
    protected void onCleared() {
        synchronized (this) {
            models.clear();
        }
        ConfEventBus.getInstance().unregister(confLiveDataHolder);
        confLiveDataHolder.removeObservers();
        super.onCleared();
    }
}
