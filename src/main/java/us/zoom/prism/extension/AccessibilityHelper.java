/*
 * Adjusts the accessibility node of a ViewGroup in two ways: it adds or removes a hidden
 * role-description child, and it puts the node's children into an order declared in their layout
 * params. Both methods work by removing children from the node and adding them back, so the order
 * of addChild calls sets the traversal order. reorderChildren gets its candidates from
 * ViewUtils.collectDescendants, which lists every descendant depth-first and not only the direct
 * children. Neither method keeps any state between calls.
 */
package us.zoom.prism.extension;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams;
import us.zoom.prism.accessibility.AccessibilityRoleView;

public final class AccessibilityHelper {
    /**
     * When the description is non-empty and the group is both clickable and has click listeners,
     * this makes sure an AccessibilityRoleView child exists and is the node's last child. In every
     * other case it detaches any such child from the node only. The view stays in the group, so a
     * later call finds it again by its type.
     */
    public static final void applyRoleDescription(ViewGroup viewGroup, AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        // All four checks must pass to keep the role view. A null or empty string, or a group
        // without a click listener, takes the removal branch.
        if (str == null || str.length() == 0 || !viewGroup.isClickable() || !viewGroup.hasOnClickListeners()) {
            View existingView = null;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childAt = viewGroup.getChildAt(index);
                if (childAt == null) {
                    // The loop bound keeps the index in range, so a null child here means the
                    // child count changed during the scan.
                    throw new IndexOutOfBoundsException();
                }
                if (childAt instanceof AccessibilityRoleView) {
                    existingView = childAt;
                    break;
                }
            }
            if (existingView == null) {
                return;
            }
            // Removing the child from the node hides it from accessibility without detaching it
            // from the layout.
            accessibilityNodeInfo.removeChild(existingView);
            return;
        }
        View roleView = null;
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View childAt2 = viewGroup.getChildAt(index);
            if (childAt2 == null) {
                throw new IndexOutOfBoundsException();
            }
            if (childAt2 instanceof AccessibilityRoleView) {
                roleView = childAt2;
                break;
            }
        }
        if (roleView == null) {
            AccessibilityRoleView newRoleView = new AccessibilityRoleView(viewGroup.getContext());
            roleView = newRoleView;
            newRoleView.setRoleDescription(str);
            // The view is added to the group only the first time; later calls find this instance
            // in the type scan above.
            viewGroup.addView(roleView);
        }
        // Removing and then adding moves the role view to the end of the node's child list, after
        // the group's own content. If it was not a child yet, removeChild simply returns false.
        accessibilityNodeInfo.removeChild(roleView);
        accessibilityNodeInfo.addChild(roleView);
    }

    /**
     * Re-adds the node's children in ascending AccessibilityOrderLayoutParams order. Views without
     * those params count as order 0. If no descendant has a non-zero order, the node is left as it
     * is.
     */
    public static final void reorderChildren(ViewGroup viewGroup, AccessibilityNodeInfo accessibilityNodeInfo) {
        List collectDescendants = ViewUtils.collectDescendants$default(viewGroup, null, 1, null);
        if (collectDescendants == null || !collectDescendants.isEmpty()) {
            Iterator it = collectDescendants.iterator();
            // nothing to reorder unless some descendant declares a non-zero order
            ViewGroup.LayoutParams layoutParams;
            do {
                if (!it.hasNext()) {
                    return;
                }
                layoutParams = ((View) it.next()).getLayoutParams();
            } while (!(layoutParams instanceof AccessibilityOrderLayoutParams)
                    || ((AccessibilityOrderLayoutParams) layoutParams).getAccessibilityOrder() == 0);
            // Only views that were really children of the node (removeChild returned true) are
            // collected, so descendants the node never listed are not added here.
            ArrayList arrayList = new ArrayList();
            Iterator it2 = collectDescendants.iterator();
            while (it2.hasNext()) {
                View view = (View) it2.next();
                if (accessibilityNodeInfo.removeChild(view)) {
                    arrayList.add(view);
                }
            }
            // sortedWith is stable, so views with equal order keep their depth-first position. For
            // example, orders [0, 2, -1, 0] become [-1, 0, 0, 2], and the two zeros keep their
            // relative order.
            Iterator it3 = CollectionsKt.sortedWith(arrayList, new Comparator() {
                @Override // java.util.Comparator
                public final int compare(Object first, Object second) {
                    ViewGroup.LayoutParams firstParams = ((View) first).getLayoutParams();
                    int order = firstParams instanceof AccessibilityOrderLayoutParams
                            ? ((AccessibilityOrderLayoutParams) firstParams).getAccessibilityOrder() : 0;
                    ViewGroup.LayoutParams secondParams = ((View) second).getLayoutParams();
                    int i = secondParams instanceof AccessibilityOrderLayoutParams
                            ? ((AccessibilityOrderLayoutParams) secondParams).getAccessibilityOrder() : 0;
                    return ComparisonsKt.compareValues(Integer.valueOf(order), Integer.valueOf(i));
                }
            }).iterator();
            // Adding the views back in sorted order is what sets the new accessibility traversal
            // order.
            while (it3.hasNext()) {
                accessibilityNodeInfo.addChild((View) it3.next());
            }
        }
    }
}
