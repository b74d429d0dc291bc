/*
 * Emits a row of recording toolbar buttons chosen from a RecordingControlItem's state. While
 * recording, it shows a resume button if paused or a pause button if not, followed by a stop
 * button; otherwise it shows a single start button. Each button passes the matching callback from
 * the item to ToolbarButton. After the body, the method registers a restart lambda that calls it
 * again with the same modifier, item and changed. The preview entry runs a shared lambda inside
 * ZMPrismTheme.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.in4;
import unnamed.ki1;
import unnamed.nc5;
import unnamed.oo;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.r;
import unnamed.s90;
import unnamed.tv4;
import unnamed.u88;
import unnamed.ud4;
import unnamed.uv4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.y00;

import us.zoom.meeting.inperson.data.RecordingControlItem;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

public final class ZmRecordingControlElemetUIKt {
    /**
     * changed has a low bit plus a three-bit slot per parameter: modifier in bits 1-3 (mask 14)
     * and item in bits 4-6 (mask 112). dirty merges these with the composer's own comparison for
     * any slot the caller left at zero.
     */
    public static final void RecordingControlBar(Modifier modifier, RecordingControlItem item, Composer composer, final int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1484099310);
        int dirty;
        // A zero slot means the caller did not report the modifier's state, so composerImpl.f
        // compares it; the slot gets 4 when f returns true and 2 otherwise.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.f(item) ? 32 : 16;
        }
        // Mask 91 keeps the low bit and the 2 and 8 bits of both slots, and equals 18 only when
        // the low bit is clear and both parameters are marked 2. Only then, and if A() also holds,
        // does R() replace the whole body. The restart lambda passes changed with its low bit set
        // through u88.b.
        if ((dirty & 91) == 18 && composerImpl.A()) {
            composerImpl.R();
        } else {
            Modifier rowModifier = fc5.c(modifier, 1.0f);
            y00 verticalAlignment = ki1.T;
            oo arrangement = new oo(16.0f, true, new r(verticalAlignment, (byte) 6));
            composerImpl.Y(693286680);
            uv4 rowMeasurePolicy = tv4.a(arrangement, ki1.P, composerImpl, 6);
            composerImpl.Y(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 constructor = vp0.b;
            ComposableLambdaImpl skippableUpdate = gx7.b(rowModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, rowMeasurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setCompositeKeyHash = vp0.g;
            // The key hash is passed to s90.C only when S is set or the value read back by L()
            // differs from it, so an unchanged hash is not written again.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
                s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            ud4.z(0, skippableUpdate, new nc5(composerImpl), composerImpl, 2058660585);
            // Each branch below opens a group with its own key through Y and closes it with
            // p(false). Any new branch needs the same pairing. The stop button sits inside the
            // recording group, which closes only after it.
            boolean recording = item.isRecording();
            pm3 buttonModifier = pm3.p;
            if (recording) {
                composerImpl.Y(1163042170);
                if (item.isPaused()) {
                    composerImpl.Y(1163089166);
                    Function0 onResume = item.getOnResume();
                    // The trailing 6 and 24 are the changed and defaults masks. 6 fills the
                    // modifier slot so ToolbarButton does not compare it. 24 is 8+16, the default
                    // bits for enabled and smallMode, so ToolbarButton ignores the false, false
                    // passed here and uses true and false.
                    ZmToolbarButtonKt.ToolbarButton(buttonModifier, R.drawable.zm_ic_btn_start_vector, R.string.zm_record_btn_resume, false, false, R.string.zm_meeting_ax_resume_recording_893176, onResume, composerImpl, 6, 24);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(1163493685);
                    Function0 onPause = item.getOnPause();
                    ZmToolbarButtonKt.ToolbarButton(buttonModifier, R.drawable.zm_ic_pause_vector, R.string.zm_record_btn_pause, false, false, R.string.zm_meeting_ax_pause_recording_893176, onPause, composerImpl, 6, 24);
                    composerImpl.p(false);
                }
                Function0 onStop = item.getOnStop();
                // Stop uses zm_record_btn_stop for both its visible label and its accessibility
                // text, while pause and resume take separate accessibility strings.
                ZmToolbarButtonKt.ToolbarButton(buttonModifier, R.drawable.zm_ic_btn_stop_vector, R.string.zm_record_btn_stop, false, false, R.string.zm_record_btn_stop, onStop, composerImpl, 6, 24);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1164234554);
                Function0 onStart = item.getOnStart();
                // When not recording, the only button offered is start, wired to the item's
                // onStart callback.
                ZmToolbarButtonKt.ToolbarButton(buttonModifier, R.drawable.zm_ic_btn_start_vector, R.string.zm_record_btn_start_record, false, false, R.string.zm_record_btn_start_record, onStart, composerImpl, 6, 24);
                composerImpl.p(false);
            }
            // ud4.B must stay after the last button call, matching the row setup made before the
            // buttons.
            ud4.B(composerImpl, false, true, false, false);
        }
        // r() may return null, and then no restart lambda is registered. Otherwise the lambda
        // keeps the original modifier, item and changed values.
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ZmRecordingControlElemetUIKt.RecordingControlBar$lambda$5(modifier, item, changed, (Composer) obj, ((Number) obj2).intValue());
                }
            };
        }
    }

    /**
     * Restart entry: the trailing int is ignored, and changed is passed with its low bit set
     * through u88.b.
     */
    public static final Unit RecordingControlBar$lambda$5(Modifier modifier, RecordingControlItem item, int changed, Composer composer, int unused) {
        RecordingControlBar(modifier, item, composer, u88.b(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Runs the theme with the shared preview lambda when changed is nonzero or A() is false;
     * otherwise R() is called and nothing is emitted.
     */
    public static final void PreviewRecordingControlBar(Composer composer, final int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1966364760);
        if (changed != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.AUTO, ComposableSingletons$ZmRecordingControlElemetUIKt.INSTANCE.getLambda1(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ZmRecordingControlElemetUIKt.PreviewRecordingControlBar$lambda$35(changed, (Composer) obj, ((Number) obj2).intValue());
                }
            };
        }
    }

    /**
     * Restart entry for the preview; it ignores the trailing int and passes changed with its low
     * bit set through u88.b.
     */
    public static final Unit PreviewRecordingControlBar$lambda$35(int changed, Composer composer, int unused) {
        PreviewRecordingControlBar(composer, u88.b(changed | 1));
        return Unit.INSTANCE;
    }
}
