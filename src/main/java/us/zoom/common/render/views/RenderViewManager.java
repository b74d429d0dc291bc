package us.zoom.common.render.views;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the render views on screen, so that leaving a meeting can release them all at once.
 */
public class RenderViewManager {

    private static final RenderViewManager INSTANCE = new RenderViewManager();

    private final Set<ZmAbsRenderView> views = new LinkedHashSet<>();

    private RenderViewManager() {
    }

    public static RenderViewManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addView(ZmAbsRenderView view) {
        if (view != null) {
            views.add(view);
        }
    }

    public synchronized void removeView(ZmAbsRenderView view) {
        views.remove(view);
    }

    /** Releases every render view's units; the views stay on screen, showing nothing. */
    public void releaseAll() {
        List<ZmAbsRenderView> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(views);
        }
        for (ZmAbsRenderView view : snapshot) {
            view.release();
        }
    }
}
