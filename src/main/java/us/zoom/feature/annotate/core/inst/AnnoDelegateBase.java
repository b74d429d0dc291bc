package us.zoom.feature.annotate.core.inst;

import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;

/**
 * A part of one annotation instance (its layers, its drawing role, its pages). It finds the
 * instance's coordinator by the instance key and runs work under that instance's lock.
 */
public abstract class AnnoDelegateBase {
    private final AnnoInstInfo instInfo;

    protected AnnoDelegateBase(AnnoInstInfo instInfo) {
        this.instInfo = instInfo;
    }

    public AnnoInstInfo getInstInfo() {
        return instInfo;
    }

    /** The coordinator registered for this instance, or null when it is not (or no longer) registered. */
    public AnnotateCoordinator getCoordinator() {
        return AnnoInstanceMgr.getInstance(instInfo);
    }

    public void runWithLock(Runnable action) {
        AnnoLockManager.getInstance().runLocked(instInfo, action);
    }

    /** Brings this part up to date after the instance changed; by default it restarts the viewer side. */
    public void refresh() {
        onViewerStart();
    }

    /** Ends this part's instance: its coordinator is released and unregistered. */
    public void release() {
        AnnoInstanceMgr.clearInstance(instInfo);
    }

    /** Called when the viewer side of the instance (re)starts; parts that draw override it. */
    public void onViewerStart() {
    }
}
