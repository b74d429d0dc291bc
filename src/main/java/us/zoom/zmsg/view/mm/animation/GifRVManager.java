/*
 * Static helpers that link animated views inside chat message rows to the row's GIF controller
 * holder. flattenTags climbs from an animated view to its enclosing AbsMessageView, records the
 * view's hash name in the holder's groupedIds map under the row's key, and registers the view at
 * once. autoAddListeners and autoRemoveListeners later replay every recorded id for a row, and
 * traversalClean empties a row's record. Rows and views are matched by getViewKey strings, and
 * findViewByKey resolves an id back to a view in the row's subtree. Both upward walks return early
 * unless the holder's isDefault check passes.
 */
package us.zoom.zmsg.view.mm.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ranges.IntRange;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public final class GifRVManager {
    private static final String LOG_TAG = "GifRVManager";

    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 0;
    private static final int MODE_DEFAULT = MODE_ON;

    private static int sMode = MODE_DEFAULT;

    public static final void flattenTags(View view) {
        if (!GIFRecyclerViewControllerHolder.Companion.isDefault()) {
            LogHelper.e(LOG_TAG, "[flatTags] Restriction GIF animation ability off.");
            return;
        }
        // The cast to AnimatedViewOwner for getViewHashName below relies on this check.
        if (!(view instanceof AnimatedViewOwner)) {
            LogHelper.e(LOG_TAG, "[flatTags] view doesn't inherit from ViewOwner.");
            return;
        }

        // Walks up to the nearest AbsMessageView. Reaching a RecyclerView, or the top of the tree,
        // first means the view is not inside a message row.
        ViewParent _parent = view.getParent();
        // Stops at the first AbsMessageView, so a view nested in several rows is recorded only
        // under the innermost one.
        while (true) {
            if (_parent instanceof AbsMessageView) {
                AbsMessageView amv = (AbsMessageView) _parent;
                if (amv.getGIFRVManager() != null) {
                    String key = getViewKey((View) _parent);
                    // The set is created on first use. Because it is a LinkedHashSet, a repeated
                    // tag is ignored and ids keep their insertion order.
                    if (amv.getGIFRVManager().getGroupedIds().get(key) == null)
                        amv.getGIFRVManager().getGroupedIds().put(key, new LinkedHashSet<>());
                    String animTag = ((AnimatedViewOwner) view).getViewHashName();
                    amv.getGIFRVManager().getGroupedIds().get(key).add(animTag);
                    // Registers immediately, so the view is listening without waiting for
                    // autoAddListeners.
                    addListenerForView(amv, animTag);
                    break;
                } else {
                    LogHelper.e(LOG_TAG, "[flatTags] no parent is AbsMessageView.");
                    break;
                }
            } else if (_parent == null || _parent instanceof RecyclerView) {
                LogHelper.e(LOG_TAG, "[flatTags] no parent is AbsMessageView.");
                break;
            } else
                _parent = _parent.getParent();
        }
    }

    public static final void autoAddListeners(AbsMessageView amv) {
        GIFRecyclerViewControllerHolder gifrvm;
        Object obj;
        GIFRecyclerViewControllerHolder gifrvm1 = amv.getGIFRVManager();
        if (gifrvm1 != null) {
            Set<String> list = gifrvm1.getGroupedIds().get(getViewKey((View) amv));
            if (list != null) {
                for(String id : list){
                    View target = findViewByKey((ViewGroup) amv, id);
                    // Ids with no matching view in the subtree, or whose view is not an
                    // AnimationTarget, are skipped without logging.
                    if (target != null && target instanceof AnimationTarget) {
                        gifrvm1.addAnimationViewListener((AnimationTarget) target);
                    }
                }
                obj = Unit.INSTANCE;
            } else
                obj = null;
            gifrvm = gifrvm1;
        } else {
            gifrvm = null;
            obj = null;
        }
        // This message is also logged when the holder exists but has no set for this row.
        if (gifrvm == null || obj == null)
            LogHelper.e(LOG_TAG, "[autoAddAnimationViewListener] " + amv + " has no gifrvManager.");
    }

    public static final void addListenerForView(AbsMessageView amv, String key) {
        GIFRecyclerViewControllerHolder gifrvm = amv.getGIFRVManager();
        Object obj = null;
        if (gifrvm != null) {
            obj = findViewByKey((ViewGroup) amv, key);
            if (obj != null) {
                View view = (View) obj;
                // A found view that is not an AnimationTarget is neither registered nor logged.
                if (view instanceof AnimationTarget)
                    gifrvm.addAnimationViewListener((AnimationTarget) view);
                obj = Unit.INSTANCE;
            }
        }
        if (gifrvm == null || obj == null)
            LogHelper.e(LOG_TAG, "[autoAddAnimationViewListener] " + amv + " has no gifrvManager.");
    }

    public static final void autoRemoveListeners(AbsMessageView amv) {
        GIFRecyclerViewControllerHolder gifrvm;
        Object obj;
        GIFRecyclerViewControllerHolder gifrvM = amv.getGIFRVManager();
        if (gifrvM != null) {
            Set<String> list = gifrvM.getGroupedIds().get(getViewKey((View) amv));
            if (list != null) {
                for(String id : list){
                    View target = findViewByKey((ViewGroup) amv, id);
                    if (target != null && target instanceof AnimationTarget) {
                        gifrvM.removeAnimationViewListener((AnimationTarget) target);
                    }
                }
                obj = Unit.INSTANCE;
            } else
                obj = null;
            gifrvm = gifrvM;
        } else {
            gifrvm = null;
            obj = null;
        }
        if (gifrvm == null || obj == null)
            LogHelper.e(LOG_TAG, "[autoRemoveAnimationViewListener] " + amv + " has no gifrvManager.");
    }

    public static final void traversalClean(View view) {
        if (!GIFRecyclerViewControllerHolder.Companion.isDefault()) {
            LogHelper.e(LOG_TAG, "[traversalClean] Restriction GIF animation ability off.");
            return;
        }
        ViewParent _parent = view.getParent();
        while (true) {
            if (_parent instanceof AbsMessageView) {
                AbsMessageView amv = (AbsMessageView) _parent;
                if (amv.getGIFRVManager() != null) {
                    String key = getViewKey((View) _parent);
                    if (amv.getGIFRVManager().getGroupedIds().get(key) == null) {
                        LogHelper.e(LOG_TAG, "[traversalClean] no any tag set.");
                        break;
                    } else {
                        // Only empties the set. The map entry stays, so later flattenTags calls
                        // add to the same set.
                        amv.getGIFRVManager().getGroupedIds().get(key).clear();
                        break;
                    }
                } else {
                    LogHelper.e(LOG_TAG, "[traversalClean] no parent is AbsMessageView.");
                    break;
                }
            } else if (_parent == null || _parent instanceof RecyclerView) {
                LogHelper.e(LOG_TAG, "[traversalClean] no parent is AbsMessageView.");
                break;
            } else
                _parent = _parent.getParent();
        }
    }

    /**
     * Builds the fully qualified class name, a dot, then hashCode; an ImageView with hash 1234
     * gives "android.widget.ImageView.1234". Two views share a key only if both class and hashCode
     * match.
     */
    public static final String getViewKey(View view) {
        String name = view.getClass().getName();
        int hashCode = view.hashCode();
        StringBuilder sb = new StringBuilder(name);
        sb.append(".");
        sb.append(hashCode);
        return sb.toString();
    }

    public static final View findViewByKey(ViewGroup vg, String key) {
        // Tests the group before its children, giving a depth-first pre-order search that returns
        // the first match.
        if (key.equals(getViewKey(vg)))
            return vg;
        IntRange _ranges = RangesKt.until(0, vg.getChildCount());
        int first = _ranges.getFirst();
        int last = _ranges.getLast();
        // until(0, count) covers 0..count-1, so an empty group yields first 0 > last -1 and the
        // loop is skipped.
        if (first <= last) {
            while (true) {
                View _child = vg.getChildAt(first);
                // Child groups recurse and test their own key at the top of that call, so only
                // leaf views are compared here.
                if (_child instanceof ViewGroup) {
                    View targetView = findViewByKey((ViewGroup) _child, key);
                    if (targetView != null)
                        return targetView;
                } else {
                    if (Intrinsics.areEqual(getViewKey(_child),key))
                            return _child;
                }
                if (first == last)
                    break;
                first++;
            }
        }
        return null;
    }

    public static final int getModeOn() {
        return MODE_ON;
    }

    public static final int getModeOff() {
        return MODE_OFF;
    }

    public static final int getModeDefault() {
        return MODE_DEFAULT;
    }

    public static final void setMode(int mode) {
        sMode = mode;
    }

    /**
     * Only removes listeners; the row's recorded ids stay in groupedIds, so autoAddListeners can
     * register them again.
     */
    public static final void releaseListeners(AbsMessageView amv){
        autoRemoveListeners(amv);
    }
}
