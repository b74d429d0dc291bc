/*
 * Defers a top-bar call until it is run. run passes all seven captured values, in the same order,
 * to either requestCoachMark or scheduleCoachMark in ZmTopBarElementUIKt, depending on the kind
 * byte.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;

public final class TopBarRunnable implements Runnable {
    public final byte kind;
    public final MutableState state;
    public final View view;
    public final Context context;
    public final String title;
    public final String message;
    public final Function0 callback;
    public final MutableState resultState;

    /**
     * The kind byte comes last here but is used only in run to pick the target; all other values
     * are forwarded untouched.
     */
    public TopBarRunnable(MutableState state, View view, Context context, String title, String message, Function0 callback, MutableState resultState, byte b) {
        this.kind = b;
        this.state = state;
        this.view = view;
        this.context = context;
        this.title = title;
        this.message = message;
        this.callback = callback;
        this.resultState = resultState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ZmTopBarElementUIKt.requestCoachMark(this.state, this.view, this.context, this.title, this.message, this.callback, this.resultState);
                return;
            // Every kind other than 0 takes this branch.
            default:
                ZmTopBarElementUIKt.scheduleCoachMark(this.state, this.view, this.context, this.title, this.message, this.callback, this.resultState);
                return;
        }
    }
}
