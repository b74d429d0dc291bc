package unnamed;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The button of a meeting tip on the meeting screen; kind picks what it does: 0 asks to move
 * between the webinar and its backstage (the webinar scene-change tip).
 */
public final class TipActionCallback implements Function0 {
    public final byte kind;
    public final ZMActivity activity;

    public TipActionCallback(ZMActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return BaseMeetingControlContainer.callShowGrMoveConfirmDialog(this.activity);
        }
        return Unit.INSTANCE;
    }
}
