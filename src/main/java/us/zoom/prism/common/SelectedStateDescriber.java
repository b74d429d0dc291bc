/*
 * Singleton StateDescriber that gives selected and not-selected wording instead of checked
 * wording, so a view can swap between it and the checked describer through the shared interface.
 */
package us.zoom.prism.common;

import android.view.View;

import us.zoom.videomeetings.R;

public final class SelectedStateDescriber implements StateDescriber {
    public static final int STABILITY_FLAG = 0;
    public static final SelectedStateDescriber INSTANCE = new SelectedStateDescriber();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private SelectedStateDescriber() {
    }

    @Override // us.zoom.prism.common.StateDescriber
    public String getCheckedDescription(View view) {
        // Loaded from the passed view's context on every call.
        return view.getContext().getString(R.string.zm_prism_acc_selected);
    }

    @Override // us.zoom.prism.common.StateDescriber
    public String getUncheckedDescription(View view) {
        return view.getContext().getString(R.string.zm_prism_acc_not_selected);
    }
}
