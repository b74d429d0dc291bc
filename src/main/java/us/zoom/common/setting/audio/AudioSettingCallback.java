/*
 * Keeps a lazily created singleton set of AudioSettingObserver instances and forwards each
 * audio-setting event from its On methods to them. The observers live in a CopyOnWriteArraySet, so
 * each dispatch walks a snapshot and observers may register or leave while it runs.
 * AudioSettingHelper's initialize and uninitialize call this class's matching methods after its
 * own native setup or teardown.
 */
package us.zoom.common.setting.audio;

import java.util.concurrent.CopyOnWriteArraySet;

public class AudioSettingCallback {
    private final String TAG = "AudioSettingCallback";
    private static AudioSettingCallback instance = null;
    private final CopyOnWriteArraySet<AudioSettingObserver> observers;

    private AudioSettingCallback() {
        observers = new CopyOnWriteArraySet();
    }

    public static AudioSettingCallback getInstance() {
        if (instance == null) {
            instance = new AudioSettingCallback();
        }
        return instance;
    }

    /********************Native Method Start************************/
    private native void nativeInit();

    private native void nativeUninit();
    /********************Native Method End************************/

    private boolean initialized = false;

    public void initialize() {
        AudioSettingNative.Callback.nativeInit();
        initialized = true;
    }

    /*****************Native Callback Start************************/
    public void OnPersonalizedAudioIsolationEnableChanged(boolean enable) {
        // The try wraps the whole loop, so a Throwable from one observer is printed and the
        // observers after it miss this event.
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null){
                    observer.onPersonalizedAudioIsolationEnableChanged(enable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void OnManualSpkEmbStatusChanged(boolean isManualSpkEmb) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null){
                    observer.onManualSpkEmbStatusChanged(isManualSpkEmb);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public void OnAudioRouteChanged(boolean isHeadSet) {
        // No try here, so a listener's exception reaches the caller; only observers that also
        // implement AudioSettingListener are notified.
        for (AudioSettingObserver observer : observers) {
            if (observer instanceof AudioSettingListener) {
                ((AudioSettingListener) observer).onAudioRouteChanged(isHeadSet);
            }
        }
    }
    /*****************Native Callback End************************/

    //**********************外部接口*************************//
    public void observe(AudioSettingObserver observer) {
        // The set ignores an observer that is already registered.
        observers.add(observer);
    }

    public void unObserve(AudioSettingObserver observer) {
        observers.remove(observer);
    }

    /**
     * Observers are not cleared, so registrations survive an uninitialize followed by a later
     * initialize.
     */
    public void uninitialize() {
        AudioSettingNative.Callback.nativeUninit();
        initialized = false;
    }
}
