/*
 * Holds one content lambda, stored in the static content field and returned by getContent. When it
 * runs and is not skipped, it builds a modifier from pm3.p, cl0.b and py7.a. It then sets up a
 * layout node with a measure policy and local values, and emits two TurnPageButton calls between
 * ud4.z and ud4.B.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.ec2;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.ki1;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.tv4;
import unnamed.ud4;
import unnamed.uv4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.videomeetings.R;

public final class ComposableSingletons$ZmGalleryElementUIKt {
    public static final ComposableSingletons$ZmGalleryElementUIKt INSTANCE = new ComposableSingletons$ZmGalleryElementUIKt();
    /**
     * content is static and not final, so any code can replace the lambda that getContent returns;
     * 945961459 and false are passed to ComposableLambdaImpl along with the lambda.
     */
    public static Function2 content = new ComposableLambdaImpl(945961459, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            int i = changed.intValue();
            // Example: changed=2 gives 2 & 11 = 2, so the lambda returns early when A() is true;
            // changed=3 gives 3 & 11 = 3, so the body always runs.
            if ((i & 11) == 2) {
                i52 composerImpl = (i52) composer;
                if (composerImpl.A()) {
                    composerImpl.R();
                    return Unit.INSTANCE;
                }
            }
            long backgroundColor = cl0.b;
            ec2 rectangleShape = py7.a;
            Modifier modifier = wj7.b(pm3.p, backgroundColor, rectangleShape);
            i52 composerImpl2 = (i52) composer;
            composerImpl2.Y(693286680);
            uv4 measurePolicy = tv4.a(i76.a, ki1.P, composerImpl2, 0);
            composerImpl2.Y(-1323940314);
            // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32)).
            int hashCode = Long.hashCode(composerImpl2.T);
            w94 localMap = composerImpl2.l();
            wq0 factory = vp0.b;
            ComposableLambdaImpl skippableContent = gx7.b(modifier);
            composerImpl2.b0();
            // S selects between k(factory) and k0(); the hk7.h calls below follow in both cases.
            if (composerImpl2.S) {
                composerImpl2.k(factory);
            } else {
                composerImpl2.k0();
            }
            hk7.h(composerImpl2, measurePolicy, vp0.f);
            hk7.h(composerImpl2, localMap, vp0.e);
            qg updateBlock = vp0.g;
            // s90.C runs when S is true or when the value read by L() is not the boxed hashCode;
            // Intrinsics.areEqual also copes with a null on either side.
            if (composerImpl2.S || !Intrinsics.areEqual(composerImpl2.L(), Integer.valueOf(hashCode))) {
                s90.C(hashCode, composerImpl2, hashCode, updateBlock);
            }
            ud4.z(0, skippableContent, new nc5(composerImpl2), composerImpl2, 2058660585);
            // Both buttons use the same string, icon and label "12/20". Their click handlers only
            // return Unit.INSTANCE.
            ZmGalleryElementUIKt.TurnPageButton(false, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_gallery_turn_left, "12/20", new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    return Unit.INSTANCE;
                }
            }, composerImpl2, 27648, 1);
            // Differs from the first call only in its trailing ints: 27654 and 0 against 27648 and
            // 1.
            ZmGalleryElementUIKt.TurnPageButton(false, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_gallery_turn_left, "12/20", new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    return Unit.INSTANCE;
                }
            }, composerImpl2, 27654, 0);
            // Runs after both buttons, as the last step before Unit is returned.
            ud4.B(composerImpl2, false, true, false, false);
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the current value of the static field, so each call gives the same lambda unless
     * content has been reassigned.
     */
    public final Function2 getContent() {
        return content;
    }
}
