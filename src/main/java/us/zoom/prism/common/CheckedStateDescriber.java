/*
 * Singleton StateDescriber that returns localized checked and not-checked accessibility strings,
 * loaded from the given view's context.
 */
package us.zoom.prism.common;

import android.view.View;

import us.zoom.videomeetings.R;

public final class CheckedStateDescriber implements StateDescriber {
    public static final int STABILITY_FLAG = 0;
    public static final CheckedStateDescriber INSTANCE = new CheckedStateDescriber();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private CheckedStateDescriber() {
    }

    @Override
    public String getCheckedDescription(View view) {
        // The string is resolved on each call, so it follows the configuration of the passed
        // view's context.
        return view.getContext().getString(R.string.zm_prism_acc_checked);
    }

    @Override
    public String getUncheckedDescription(View view) {
        return view.getContext().getString(R.string.zm_prism_acc_not_checked);
    }
}
