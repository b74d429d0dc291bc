/*
 * Keeps a per-helper record of the visibility that each view referenced by a ConstraintLayout Flow
 * or Group should have, and gives those views that visibility back when the helper is shown again.
 * The record is a SparseIntArray from view id to visibility, stored as a tag on the helper.
 * initVisibilityTag creates it from the views' current state, and setReferencedViewVisibility
 * updates it. The deferred setters post the restoring pass to the helper's queue when showing, and
 * the restoring passes reach nested helpers of the same kind through those deferred setters.
 */
package us.zoom.libtools.utils;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import us.zoom.videomeetings.R;

public class ConstraintVisibilityUtils {
    /**
     * Sets the flow's visibility. Then, only for an attached flow being shown inside a
     * ConstraintLayout, it walks the referenced ids and gives each found view its recorded
     * visibility. An id with no entry (get returns -1) or whose record already equals VISIBLE is
     * left alone. A nested Flow is shown through the deferred path rather than given its recorded
     * value.
     */
    private static void propagateFlowVisibility(Flow flow, int visibility) {
        flow.setVisibility(visibility);
        if (visibility != View.VISIBLE || !flow.isAttachedToWindow()) {
            return;
        }

        ViewParent viewGroup = flow.getParent();
        if (!(viewGroup instanceof ConstraintLayout)) {
            return;
        }
        
        ConstraintLayout cl = (ConstraintLayout) viewGroup;
        int[] referencedIDs = flow.getReferencedIds();
        if (referencedIDs == null || referencedIDs.length == 0) {
            return;
        }

        // A missing tag means no setter has created the record for this flow, so it is reported
        // and nothing is restored. An empty record, for example one created while the flow had no
        // referenced ids, is also skipped.
        SparseIntArray visibilityMap = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            ErrorReporter.reportNullPointer("setVisibility");
            return;
        }
        if (visibilityMap.size() <= 0) {
            return;
        }

        for (int id : referencedIDs) {
            int subVisibility = visibilityMap.get(id, -1);
            View view = cl.findViewById(id);
            if (view == null || subVisibility == -1) {
                continue;
            }
            if (subVisibility == visibility) {
                continue;
            }
            if (view instanceof Flow) {
                setFlowVisibilityDeferred((Flow) view, visibility, true);
            } else {
                view.setVisibility(subVisibility);
            }
        }
    }

    public static void setFlowVisibility(Flow flow, int visibility) {
        propagateFlowVisibility(flow, visibility);
    }

    public static void setGroupVisibility(Group group, int visibility) {
        propagateGroupVisibility(group, visibility);
    }

    /**
     * Creates the record first if needed, so it captures the referenced views' visibility before
     * any change. Showing with deferred true leaves the flow unchanged for now: setFlowVisibility
     * is posted and later both shows the flow and restores its views. Every other case sets the
     * visibility at once, without restoring.
     */
    public static void setFlowVisibilityDeferred(Flow flow, int visibility, boolean deferred) {
        SparseIntArray visibilityMap = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            initVisibilityTag(flow);
        }

        if (deferred) {
            if (visibility == View.VISIBLE) {
                flow.post(() -> setFlowVisibility(flow, visibility));
                return;
            }
        }
        flow.setVisibility(visibility);
    }

    /**
     * Unlike the Flow variant, this sets the group's own visibility immediately in every case.
     * When showing with deferred true, the restoring pass is posted as well.
     */
    public static void setGroupVisibilityDeferred(Group group, int visibility, boolean deferred) {
        SparseIntArray visibilityMap = (SparseIntArray) group.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            initVisibilityTag(group);
        }

        group.setVisibility(visibility);
        if (deferred && visibility == View.VISIBLE) {
            group.post(() -> setGroupVisibility(group, visibility));
        }
    }

    /**
     * Uses the same restoring walk as the Flow version, except that it never sets the group's
     * visibility and does not stop when visibility is not VISIBLE. So a referenced view is reset
     * whenever its record differs from the passed value.
     */
    private static void propagateGroupVisibility(Group group, int visibility) {
        if (!group.isAttachedToWindow()) {
            return;
        }

        ViewParent viewGroup = group.getParent();
        if (!(viewGroup instanceof ConstraintLayout)) {
            return;
        }
        
        ConstraintLayout cl = (ConstraintLayout) viewGroup;
        int[] referencedIDs = group.getReferencedIds();
        if (referencedIDs == null || referencedIDs.length == 0) {
            return;
        }

        SparseIntArray visibilityMap = (SparseIntArray) group.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            ErrorReporter.reportNullPointer("setVisibility");
            return;
        }
        if (visibilityMap.size() <= 0) {
            return;
        }

        for (int id : referencedIDs) {
            int subVisibility = visibilityMap.get(id, -1);
            View view = cl.findViewById(id);
            if (view == null || subVisibility == -1) {
                continue;
            }
            if (subVisibility == visibility) {
                continue;
            }
            if (view instanceof Group) {
                setGroupVisibilityDeferred((Group) view, visibility, true);
            } else {
                view.setVisibility(subVisibility);
            }
        }
    }

    /**
     * Records the requested visibility for subView, then applies it only if the flow is VISIBLE or
     * already has that same visibility. Example: with the flow GONE (8) and a request for VISIBLE
     * (0), 8 != 0 holds for both checks, so only the record changes and the view is shown when the
     * flow's restoring pass runs.
     */
    public static void setReferencedViewVisibility(Flow flow, View subView, int Visibility) {
        if (flow == null) {
            ErrorReporter.reportNullPointer("setVisibility");
            return;
        }
        SparseIntArray visibilityMap = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            initVisibilityTag(flow);
            visibilityMap = (SparseIntArray) flow.getTag(R.id.zm_tag_constraint_helper);
        }

        if (visibilityMap == null) {
            ErrorReporter.reportNullPointer("setVisibility");
            return;
        }

        visibilityMap.put(subView.getId(), Visibility);
        if (flow.getVisibility() != Visibility 
            && flow.getVisibility() != View.VISIBLE) {
            return;
        }

        subView.setVisibility(Visibility);
    }

    private static void initVisibilityTag(ConstraintHelper helper) {
        if (helper == null) {
            ErrorReporter.reportNullPointer("initTag");
            return;
        }
        SparseIntArray visibilityMap = (SparseIntArray) helper.getTag(R.id.zm_tag_constraint_helper);
        if (visibilityMap == null) {
            // Remember each referenced view's own visibility so it can be restored later.
            visibilityMap = new SparseIntArray();
            // The empty record is stored before the early returns. A helper with no ids or no
            // ConstraintLayout parent therefore still gets a tag and is not snapshotted again on
            // later calls.
            helper.setTag(R.id.zm_tag_constraint_helper, visibilityMap);
            
            int[] referencedIDs = helper.getReferencedIds();
            if (referencedIDs == null || referencedIDs.length == 0) {
                return;
            }
            ViewParent viewGroup = helper.getParent();
            if (!(viewGroup instanceof ConstraintLayout)) {
                return;
            }
            ConstraintLayout cl = (ConstraintLayout) viewGroup;
            for (int id : referencedIDs) {
                View view = cl.findViewById(id);
                if (view == null) {
                    continue;
                }
                visibilityMap.put(id, view.getVisibility());
            }
        }
    }
}
