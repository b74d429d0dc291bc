/*
 * Limits what accessibility services can reach to chosen views and their ancestors, and can undo
 * that. Applying first gathers every ancestor of the chosen views. It then walks down from a root
 * and sets importantForAccessibility: 1 (yes) for chosen views, 2 (no, with children still
 * reachable) for ancestors, and 4 (no, with descendants hidden) for everything else. Each view's
 * prior value is recorded as it is visited, and restoreImportance writes those values back.
 */
package us.zoom.prism.accessibility;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityImportanceManager {
    public static final int STABLE = 8;

    /**
     * Holds the original importance of each view touched by the last apply, in visiting order;
     * restoreImportance replays this list and then empties it.
     */
    private final List<AccessibilityImportanceManager.SavedImportance> views = new ArrayList();

    /**
     * Saves the current value before overwriting it, then recurses only into ancestors, so a
     * hidden subtree is never walked.
     */
    private void applyImportance(View view, Set<? extends View> includeViews, Set<? extends View> containerViews) {
        views.add(new AccessibilityImportanceManager.SavedImportance(view, view.getImportantForAccessibility()));
        // A chosen view wins over being an ancestor: a chosen view that also contains another
        // chosen view gets 1, yet the walk still descends into it.
        view.setImportantForAccessibility((int) (includeViews.contains(view) ? 1 : (containerViews.contains(view) ? 2 : 4)));
        if (view instanceof ViewGroup && containerViews.contains(view)) {
            int i = ((ViewGroup) view).getChildCount();

            for (int j = 0; j < i; j++) {
                this.applyImportance(((ViewGroup) view).getChildAt(j), includeViews, containerViews);
            }
        }
    }

    /**
     * Example: root R holds A and B, and A holds target T and sibling S. With the set {T}, the
     * ancestors are {A, R}, so R and A get 2, T gets 1, and S and B get 4. Climbing stops at the
     * first parent that is not a View.
     */
    public final void applyImportanceSet(Set<? extends View> set, View root) {
        set.getClass();
        root.getClass();
        // Clearing drops any originals not yet restored, so call restoreImportance before applying
        // again.
        views.clear();
        Set<View> viewSet = new LinkedHashSet();
        for (Object object : set) {
            ViewParent parent;
            for (parent = ((View) object).getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
                viewSet.add((View) parent);
            }
        }

        // If root is neither chosen nor an ancestor, it gets 4 and hides everything beneath it; an
        // empty set has the same effect.
        this.applyImportance(root, (Set) set, (Set) viewSet);
    }

    public final void applyImportanceForView(View view) {
        view.getClass();
        // Mask 2 clears root, so the walk starts from view.getRootView().
        applyImportanceTree$default(this, view, null, 2, null);
    }

    public final void applyImportanceTree(View view, View root) {
        view.getClass();
        views.clear();
        Set<View> set = SetsKt.setOf(view);
        view = root != null ? root : view.getRootView();
        view.getClass();
        this.applyImportanceSet(set, view);
    }

    public static void applyImportanceTree$default(AccessibilityImportanceManager manager, View view, View root, int mask, Object marker) {
        if ((mask & 2) != 0) {
            root = null;
        }

        manager.applyImportanceTree(view, root);
    }

    public final void restoreImportance() {
        // Each view is visited once per walk, so writing back the saved list returns every touched
        // view to its prior value.
        for (AccessibilityImportanceManager.SavedImportance savedImportance : views) {
            savedImportance.getViewHandle().setImportantForAccessibility(savedImportance.getImportanceValue());
        }

        views.clear();
    }

    private static final class SavedImportance {
        private final View view;
        private final int originalValue;

        public SavedImportance(View view, int originalValue) {
            view.getClass();
            this.view = view;
            this.originalValue = originalValue;
        }

        public final View getView() {
            return this.view;
        }

        public final int getOriginalValue() {
            return this.originalValue;
        }

        public final View getViewHandle() {
            return this.view;
        }

        public final int getImportanceValue() {
            return this.originalValue;
        }

        public final AccessibilityImportanceManager.SavedImportance copy(View view, int originalValue) {
            view.getClass();
            return new SavedImportance(view, originalValue);
        }

        /**
         * Bit 1 keeps the view from state and bit 2 keeps its original value.
         */
        public static AccessibilityImportanceManager.SavedImportance copy$default(
                AccessibilityImportanceManager.SavedImportance state,
                View view,
                int originalValue,
                int mask,
                Object marker
        ) {
            if ((mask & 1) != 0) {
                view = state.view;
            }

            if ((mask & 2) != 0) {
                originalValue = state.originalValue;
            }

            return state.copy(view, originalValue);
        }

        @Override
        public String toString() {
            return "AccessibilityState(view=" + this.view + ", originalValue=" + this.originalValue + ")";
        }

        @Override
        public int hashCode() {
            return this.view.hashCode() * 31 + Integer.hashCode(this.originalValue);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AccessibilityImportanceManager.SavedImportance)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.view, ((AccessibilityImportanceManager.SavedImportance) other).view)) {
                    return false;
                } else {
                    return this.originalValue == ((AccessibilityImportanceManager.SavedImportance) other).originalValue;
                }
            }
        }
    }
}
