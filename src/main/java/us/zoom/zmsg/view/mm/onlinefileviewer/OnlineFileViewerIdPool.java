/*
 * Hands out string ids for online file viewer web views, keeping them in two static
 * insertion-ordered sets, one active and one idle, shared by every caller through INSTANCE.
 * obtainId moves a random idle id to active or creates a fresh one, and releaseId moves an id from
 * active to idle. recycleIdleWebViews empties the idle set and asks ReuseUniteSafeWebViewManager
 * to suppress the web view under each id. Separately, currentId holds one id that setCurrentId
 * stores and takeCurrentId hands out while replacing it.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.random.Random;
import kotlin.collections.CollectionsKt;
import unnamed.BundleFactory;
import unnamed.ThreadErrorReporter;

import us.zoom.core.helper.LogHelper;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;

public final class OnlineFileViewerIdPool {

    public static final OnlineFileViewerIdPool INSTANCE = new OnlineFileViewerIdPool();
    public static final boolean ENABLE_LOGGING = true;
    public static final String TAG = "OnlineFileViewer";
    private static String currentId = "";
    private static final Set<String> activeIds = new LinkedHashSet();
    private static final Set<String> idleIds = new LinkedHashSet();
    public static final int POOL_SIZE = 8;

    private OnlineFileViewerIdPool() {
    }

    /**
     * Builds the id by passing System.nanoTime() and a fixed string to BundleFactory.concat, so
     * ids made at different moments differ.
     */
    private final String generateId() {
        return BundleFactory.concat(System.nanoTime(), "OnlineFileViewer_");
    }

    // Reuses a random idle id when one is available, otherwise generates a new one.
    public final String obtainId() {
        String s = null;
        if (idleIds.isEmpty()) {
            s = generateId();
            activeIds.add(s);
        } else {
            // Copies the idle set into a list so a random index can pick an element; with three
            // idle ids, nextInt(3) yields 0, 1 or 2.
            Collection listA0 = CollectionsKt.toList(idleIds);
            Random.Default defaultRandom = Random.Default;
            if (!listA0.isEmpty()) {
                s = (String) CollectionsKt.elementAt(listA0, defaultRandom.nextInt(listA0.size()));
                idleIds.remove(s);
                activeIds.add(s);
            } else {
                ThreadErrorReporter.report("Collection is empty.");
            }
        }
        return s;
    }

    public final void logOnCreate(String url, String dispatchUrl) {
        LogHelper.e("ZmOnlineFileViewer", "IMThreadPage -> onCreate " + url + ", " + dispatchUrl);
    }

    public final void logOnDestroy(String url, String dispatchUrl) {
        LogHelper.e("ZmOnlineFileViewer", "IMThreadPage -> onDestroy " + url + ", " + dispatchUrl);
    }

    public final void recycleIdleWebViews() {
        Iterator iterator = idleIds.iterator();

        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            // Removes through the iterator before recycling, which avoids a
            // ConcurrentModificationException; after the loop the idle set is empty.
            iterator.remove();
            recycleWebView(next);
        }
    }

    private final void recycleWebView(String id) {
        // Empty ids are skipped, so no suppress call or log is made for them.
        if (id.length() != 0) {
            ReuseUniteSafeWebViewManager.getInstance().suppressWebView(id);
            LogHelper.e("ZmOnlineFileViewer", "recycleWebView ".concat(id));
        }
    }

    public final void setCurrentId(String id) {
        currentId = id;
    }

    public final void releaseId(String id) {
        // Empty ids are ignored; an id not in the active set is still added to idle, and adding
        // one twice changes nothing because both are sets.
        if (id.length() != 0) {
            activeIds.remove(id);
            idleIds.add(id);
        }
    }

    /**
     * Returns the stored id and swaps in a freshly generated one, so two calls in a row return
     * different values.
     */
    public final String takeCurrentId() {
        String currentId1 = currentId;
        currentId = generateId();
        return currentId1;
    }
}
