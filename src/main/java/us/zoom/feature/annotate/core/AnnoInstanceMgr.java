/*
 * Keeps one AnnotateCoordinator per AnnoInstInfo key in a static map. Lookups and adds go through
 * AnnoLockManager's per-key lock, while the map itself is guarded by its own monitor. Storing into
 * an occupied key logs an error, then releases and removes the old coordinator before storing the
 * new one. getInstanceByViewInfo finds its key through the lock manager, so it can only find keys
 * that currently have a lock entry there.
 */
package us.zoom.feature.annotate.core;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;
import us.zoom.libtools.utils.AppVersionUtil;

public class AnnoInstanceMgr {
    private static final String TAG = "AnnoInstMgr";
    private static final HashMap<AnnoInstInfo, AnnotateCoordinator> instances = new HashMap<>();

    private AnnoInstanceMgr() {}

    /**
     * The old coordinator is cleared between the two synchronized blocks, so its release() runs
     * without holding the map monitor.
     */
    private static void putInstance(AnnoInstInfo instKey, AnnotateCoordinator newInst) {
        AnnotateCoordinator oldValue;
        synchronized (instances) {
            oldValue = instances.get(instKey);
        }
        if (oldValue != null) {
            LogHelper.error(TAG, "please release AnnoInstMgr insType=%s after use", instKey);
            clearInstance(instKey);
        }
        LogHelper.debug(TAG, "putInstance instConfig=%s", instKey);
        synchronized (instances) {
            instances.put(instKey, newInst);
        }
    }

    /**
     * Reads under the key's lock, so it waits while an add for the same key is in progress.
     * Returns null and logs an error when nothing is stored for the key.
     */
    public static AnnotateCoordinator getInstance(AnnoInstInfo instKey) {
        return AnnoLockManager.getInstance().callLocked(instKey, () -> {
            AnnotateCoordinator inst;
            synchronized (instances) {
                inst = instances.get(instKey);
            }
            if (inst == null) {
                LogHelper.error(TAG, "please init AnnoInstMgr of type %s before use", instKey);
            }
            return inst;
        });
    }

    /**
     * Unlike addInstance, this stores without taking the key's lock.
     */
    public static void setInstance(AnnoInstInfo instKey, AnnotateCoordinator newInst) {
        putInstance(instKey, newInst);
    }

    public static HashMap getInstances() {
        return instances;
    }

    public static void addInstance(AnnoInstInfo instKey, AnnotateCoordinator newInst) {
        AnnoLockManager.getInstance().runLocked(instKey, () -> {
            putInstance(instKey, newInst);
        });
    }

    public static AnnotateCoordinator getInstanceByViewInfo(DrawState drawState) {
        AnnoInstInfo instKey = AnnoLockManager.getInstance().findKey(drawState);
        if (instKey != null) {
            return getInstance(instKey);
        }
        LogHelper.error(TAG, "getInstanceByViewInstInfo fail viewInstInfo=%s", drawState);
        return null;
    }

    public static void clearInstance(AnnoInstInfo instKey) {
        AppVersionUtil.assertMainThread("clearInstance");
        // getInstance takes the key lock, which is reentrant, so the nested call made from
        // putInstance inside addInstance does not block on itself. The coordinator is released
        // before it leaves the map.
        AnnotateCoordinator inst = getInstance(instKey);
        if (inst != null) {
            inst.release();
            synchronized (instances) {
                instances.remove(instKey);
            }
        }
    }
}
