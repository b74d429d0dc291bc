package us.zoom.libtools.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;

/**
 * Shows and hides views laid out by a ConstraintLayout Flow, so that the flow closes or opens the
 * gap they leave.
 */
public class FlowUtils {

    /** Sets one of the flow's views to the visibility and lays the flow out again. */
    public static void setViewVisibility(@Nullable Flow flow, @Nullable View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
        if (flow != null) {
            flow.requestLayout();
        }
    }

    /**
     * Sets the flow to the visibility; with withReferencedViews, every view the flow lays out as
     * well (a flow's own visibility does not hide its views).
     */
    public static void setFlowVisibility(@Nullable Flow flow, int visibility, boolean withReferencedViews) {
        if (flow == null) {
            return;
        }
        flow.setVisibility(visibility);
        ViewParent parent = flow.getParent();
        if (!withReferencedViews || !(parent instanceof View)) {
            return;
        }
        for (int id : flow.getReferencedIds()) {
            View view = ((View) parent).findViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
