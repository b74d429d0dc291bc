/*
 * Composable body that draws a full toolbar preview inside a layout node. The node's modifier is
 * chained from fc5.c with 1.0f, then fc5.o, then wj7.b with a fixed color and shape. The body
 * fills three lists: two start items (mic, video), two middle items (participants, chat) and one
 * end item, plus a separate more item, each with its own empty click lambda. It passes them, with
 * an alignment modifier, to ZmToolbar. Composer calls follow the same order as the row preview:
 * skip check, group and node setup, content, then the closing call.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import unnamed.a10;
import unnamed.fc5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.j40;
import unnamed.ki1;
import unnamed.l40;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s45;
import unnamed.s90;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem;
import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmToolbarElementUIKt$2 extends Lambda implements Function2 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2();

    public ComposableSingletons$ZmToolbarElementUIKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // The same skip rule as the row preview: with changed = 2 the mask gives 2, and a true A()
        // leads to R() and an early return; any result other than 2 always draws.
        if ((changed & 0xb) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // companion is used twice: once as the base of the colored modifier and once as the base
        // for the toolbar's alignment.
        pm3 companion = pm3.p;
        Modifier modifier = wj7.b(fc5.o(fc5.c(companion, 1.0f)), s45.d(4280032286L), py7.a);
        i52 composerImpl = (i52) composer;
        // Box layout node holding the preview toolbar
        composerImpl.Y(733328855);
        j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int keyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 factory = vp0.b;
        ComposableLambdaImpl composableLambda = gx7.b(modifier);
        composerImpl.b0();
        // When S is true, the node is built through k with the factory; otherwise k0 is called.
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg updateBlock = vp0.g;
        // keyHash is written through s90.C when S is true or when L() no longer equals keyHash.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), keyHash)) {
            s90.C(keyHash, composerImpl, keyHash, updateBlock);
        }
        ud4.z(0, composableLambda, new nc5(composerImpl), composerImpl, 2058660585);
        // Every run of this body allocates fresh lists and items; nothing caches them across
        // recompositions.
        ArrayList<ZmToolbarItem> itemsStart = new ArrayList<>();
        // Start and end items pass false and then true for the two booleans, with 169 as the
        // trailing int.
        itemsStart.add(new ZmToolbarItem(null, R.drawable.icon_toolbar_mic_off, R.string.zm_btn_unmute, false, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$1.INSTANCE, null, 169, null));
        itemsStart.add(new ZmToolbarItem(null, R.drawable.icon_toolbar_video_on, R.string.zm_btn_stop_video, false, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$2.INSTANCE, null, 169, null));
        ArrayList<ZmToolbarItem> itemsMiddle = new ArrayList<>();
        // Middle items differ from the others in the first boolean (true rather than false) and in
        // the trailing int (161 rather than 169), so changing one without the other mixes the two
        // forms.
        itemsMiddle.add(new ZmToolbarItem(null, R.drawable.icon_toolbar_plist, R.string.zm_btn_participants, true, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsMiddle$1$1.INSTANCE, null, 161, null));
        itemsMiddle.add(new ZmToolbarItem(null, R.drawable.icon_toolbar_chat, R.string.zm_btn_chat_109011, true, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsMiddle$1$2.INSTANCE, null, 161, null));
        ArrayList<ZmToolbarItem> itemsEnd = new ArrayList<>();
        itemsEnd.add(new ZmToolbarItem(null, R.drawable.icon_toolbar_end, R.string.zm_btn_end_meeting, false, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsEnd$1$1.INSTANCE, null, 169, null));
        // The more item is not placed in any list; it goes to ZmToolbar as its own argument.
        ZmToolbarItem moreItem = new ZmToolbarItem(null, R.drawable.icon_toolbar_more, R.string.zm_btn_more_no_dot, false, true, null,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$moreItem$1.INSTANCE, null, 169, null);
        a10 alignment = ki1.K;
        // The alignment ki1.K is applied through l40.a.a to the plain companion modifier rather
        // than the colored one, so the toolbar gets its own modifier inside the box. The false
        // flag and the two trailing ints are passed as given.
        ZmToolbarElementUIKt.ZmToolbar(l40.a.a(companion, alignment), false, itemsStart, itemsMiddle, itemsEnd, moreItem,
                ComposableSingletons$ZmToolbarElementUIKt$2$1$1.INSTANCE, composerImpl, 1610240, 2);
        // Runs after ZmToolbar, so the toolbar is emitted before the structure opened above is
        // ended.
        ud4.B(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Adapts the generic call: it casts the first argument to Composer, unboxes the Number,
        // and returns Unit.
        invoke((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
