/*
 * Passes changes to the system 12/24-hour time format on to registered callbacks. The constructor
 * creates a SystemConfigObserver with this manager as its listener; that observer registers itself
 * for the setting and calls onTimeFormatChanged. onTimeFormatChanged forwards the code to every
 * callback in the set. Callbacks join through onHybridEvent and leave through
 * onHybridEventRemoved, and onHybridEventWithData can tie the removal to a LifecycleOwner's
 * destruction.
 */
package us.zoom.hybrid.misc;

import java.util.HashSet;

import unnamed.BundleFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridEventListener;

/**
 * System Interaction Manager
 */
public final class SystemConfigMgr implements TimeFormatCallback, HybridEventListener {
    /**
     * These codes match the values SystemConfigObserver computes: 1 for "12", 2 for "24" and 3 for
     * anything else.
     */
    public static final int TIME_FORMAT_12H = 1;
    public static final int TIME_FORMAT_24H = 2;
    public static final int TIME_FORMAT_UNKNOWN = 3;
    private static final String TAG = "SystemConfigMgr";

    /**
     * The observer registers with the content resolver inside its own constructor, so creating the
     * manager already starts watching the setting.
     */
    private final SystemConfigObserver observer;
    private final SystemConfigBroadcastReceiver broadcastReceiver;

    /**
     * Being a set, adding the same callback twice keeps a single entry, and the order in which
     * callbacks are notified is not defined.
     */
    private final HashSet<TimeFormatCallback> listeners;

    public SystemConfigMgr() {
        observer = new SystemConfigObserver(this);
        broadcastReceiver = new SystemConfigBroadcastReceiver();
        listeners = new HashSet<>();
    }

    @Override
    public void onTimeFormatChanged(int timeFormat12_24) {
        LogHelper.log("SystemConfigMgr", BundleFactory.concat(timeFormat12_24, "onTime12_24StatusChanged, timeFormat12_24: "));
        for (TimeFormatCallback listener : listeners) {
            listener.onTimeFormatChanged(timeFormat12_24);
        }
    }

    @Override
    public void onHybridEvent(TimeFormatCallback listener) {
        if (listener == null)
            return;
        listeners.add(listener);
    }

    @Override
    public void onHybridEventWithData(final TimeFormatCallback listener, final LifecycleOwner owner) {
        if (listener == null)
            return;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event state) {
                // Only the owner passed in triggers the cleanup, and the observer removes itself
                // so it fires at most once.
                if (source == owner && state == Lifecycle.Event.ON_DESTROY) {
                    // stop observing and drop the listener once the owner is destroyed
                    owner.getLifecycle().removeObserver(this);
                    SystemConfigMgr.this.onHybridEventRemoved(listener);
                }
            }
        });
    }

    @Override
    public void onHybridEventRemoved(TimeFormatCallback listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}
