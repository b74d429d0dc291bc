/*
 * Supplies bottom sheet accessibility descriptions for each sheet state by reading string
 * resources from the held Context, so they follow that context's locale.
 */
package us.zoom.prism.bottomsheet;

import android.content.Context;

import us.zoom.videomeetings.R;

public final class ResourceAccessibilityStrings implements BottomSheetAccessibilityStrings {
    private final Context context;

    public ResourceAccessibilityStrings(Context context) {
        context.getClass();
        this.context = context;
    }

    @Override
    public String getCollapsedDescription() {
        // Resolved on every call rather than cached, then checked for non-null through getClass().
        String description = this.context.getString(R.string.zm_prism_acc_collapsed);
        description.getClass();
        return description;
    }

    @Override
    public String getExpandedDescription() {
        String description = this.context.getString(R.string.zm_prism_acc_expanded);
        description.getClass();
        return description;
    }

    @Override
    public String getHalfExpandedDescription() {
        String description = this.context.getString(R.string.zm_prism_acc_half_expanded);
        description.getClass();
        return description;
    }

    @Override
    public String getHiddenDescription() {
        // Returns the resource string directly, without the getClass() check that the other three
        // getters apply.
        return this.context.getString(R.string.zm_prism_acc_hidden);
    }
}
