package us.zoom.unite.jni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

/**
 * Keeps the native web view instances by id and the one delegate through which native reaches the
 * app's web views. Created instances stay findable by id until they are released.
 */
public class NativeUniteManager {
    private static final String TAG = "NativeUniteManager";

    private static final NativeUniteManager instance = new NativeUniteManager();

    private final Map<String, NativeUniteInstance> instances = new LinkedHashMap<>();

    private final Delegate delegate = new Delegate();

    private NativeUniteManager() {
    }

    public static NativeUniteManager getInstance() {
        return instance;
    }

    public synchronized NativeUniteInstance createInstance() {
        NativeUniteInstance created = new NativeUniteInstance();
        instances.put(created.getId(), created);
        return created;
    }

    /**
     * Releasing an instance that is not kept (already released) only logs.
     */
    public synchronized void releaseInstance(NativeUniteInstance released) {
        if (released == null || instances.remove(released.getId()) == null) {
            LogHelper.w(TAG, "releaseInstance, instance not found");
        }
    }

    public synchronized NativeUniteInstance findInstance(String id) {
        return instances.get(id);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /**
     * Tells every live instance whether the app came to the front or went to the back.
     */
    public void onSwitchFrontBack(boolean isFront) {
        ArrayList<NativeUniteInstance> live;
        synchronized (this) {
            live = new ArrayList<>(instances.values());
        }
        for (NativeUniteInstance each : live) {
            each.getEventListener().onSwitchFrontBack(isFront);
        }
    }
}
