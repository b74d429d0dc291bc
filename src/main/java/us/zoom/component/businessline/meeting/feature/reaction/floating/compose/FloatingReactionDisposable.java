/*
 * Cleanup object for the floating reaction's effect: dispose takes the ZmFloatingReactionView the
 * factory stored in the holder's a field and calls stopRunning, skipping the call while that field
 * is still null.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.compose;

import unnamed.fp4;
import unnamed.ub1;

import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView;

public final class FloatingReactionDisposable implements ub1 {
    final fp4 $view;

    public FloatingReactionDisposable(fp4 fp4Var) {
        this.$view = fp4Var;
    }

    @Override
    public void dispose() {
        ZmFloatingReactionView zmFloatingReactionView = (ZmFloatingReactionView) this.$view.a;
        if (zmFloatingReactionView != null) {
            zmFloatingReactionView.stopRunning();
        }
    }
}
