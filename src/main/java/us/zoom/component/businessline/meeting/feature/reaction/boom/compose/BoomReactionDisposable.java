/*
 * Cleanup object for the boom reaction's effect: dispose reads the view the factory stored in the
 * holder's a field and stops it, and does nothing when no view was ever stored there.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.compose;

import unnamed.fp4;
import unnamed.ub1;

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView;

public final class BoomReactionDisposable implements ub1 {
    final fp4 $view;

    public BoomReactionDisposable(fp4 fp4Var) {
        this.$view = fp4Var;
    }

    @Override
    public void dispose() {
        ZmBoomReactionView zmBoomReactionView = (ZmBoomReactionView) this.$view.a;
        if (zmBoomReactionView != null) {
            zmBoomReactionView.stop();
        }
    }
}
