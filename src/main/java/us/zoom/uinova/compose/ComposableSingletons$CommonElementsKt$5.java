/*
 * Draws a column of four title bar samples that differ only in title and icons, each with its own
 * no-op close handler and the theme's title bar color. It uses the same skip test and node setup
 * as the More label body. It spaces children with an oo arrangement of 10.0f instead of a custom
 * modifier, and passes 6 rather than 0 when building the measure policy.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.oo;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s7;
import unnamed.s90;
import unnamed.sl0;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.filled.CloseIcon;
import us.zoom.prism.compose.icons.outlined.MoreSmallIcon;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$CommonElementsKt$5 extends Lambda implements Function2 {
    public static final ComposableSingletons$CommonElementsKt$5 INSTANCE = new ComposableSingletons$CommonElementsKt$5();

    public ComposableSingletons$CommonElementsKt$5() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        oo arrangement = new oo(10.0f, true, new s7((byte) 17));
        i52 composerImpl = (i52) composer;
        // Column layout node holding the title bar samples
        composerImpl.Y(-483455358);
        ul0 measurePolicy = sl0.a(arrangement, ki1.S, composerImpl, 6);
        composerImpl.Y(-1323940314);
        int compositeKeyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 factory = vp0.b;
        // Unlike the More label, no extra modifier is built here; the node content uses pm3.p as
        // it is.
        ComposableLambdaImpl content = gx7.b(pm3.p);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg keyUpdater = vp0.g;
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
            s90.C(compositeKeyHash, composerImpl, compositeKeyHash, keyUpdater);
        }
        // One call that takes the values the More label body passes separately to content.invoke
        // and to Y: the flag 0, the nc5 wrapper and 2058660585.
        ud4.z(0, content, new nc5(composerImpl), composerImpl, 2058660585);
        // Samples one and two share this filled icon set, sample three fetches the filled set
        // again through PrismIcons.IconSets.getFilled, and sample four passes no icon.
        PrismIcons.Filled prismIcons = PrismIcons.Filled.INSTANCE;
        Function0 function02 = ComposableSingletons$CommonElementsKt$5$1$1.INSTANCE;
        ImageVector closeIcon = CloseIcon.getCloseIcon(prismIcons);
        // First sample: title "default" with the close icon.
        CommonElementsKt.titleBar(null, ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTitleBarColor(), function02, closeIcon, null, "default", false, null, null, null, null, composerImpl, 196992, 0, 2001);
        Function0 function03 = ComposableSingletons$CommonElementsKt$5$1$2.INSTANCE;
        ImageVector closeIcon2 = CloseIcon.getCloseIcon(prismIcons);
        // Title left null; adds the outlined MoreSmall icon as the ninth argument beside the close
        // icon.
        CommonElementsKt.titleBar(null, ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTitleBarColor(), function03, closeIcon2, null, null, false, null, MoreSmallIcon.getMoreSmall(PrismIcons.Outlined.INSTANCE), null, null, composerImpl, 384, 0, 1777);
        Function0 function04 = ComposableSingletons$CommonElementsKt$5$1$3.INSTANCE;
        ImageVector closeIcon3 = CloseIcon.getCloseIcon(PrismIcons.IconSets.getFilled());
        // Title "no right" with the close icon and no extra icon.
        CommonElementsKt.titleBar(null, ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTitleBarColor(), function04, closeIcon3, null, "no right", false, null, null, null, null, composerImpl, 1769856, 0, 1937);
        Function0 function05 = ComposableSingletons$CommonElementsKt$5$1$4.INSTANCE;
        // Title "no menu" with null as the fourth argument, so neither a close icon nor an extra
        // icon is passed.
        CommonElementsKt.titleBar(null, ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTitleBarColor(), function05, null, null, "no menu", false, null, null, null, null, composerImpl, 196992, 0, 2009);
        ComposableSingletons$CommonElementsKt.instance.getMoreLabel();
        // Four p calls close the column with false, true, false, false, the same sequence the More
        // label body passes to ud4.B in one call.
        composerImpl.p(false);
        composerImpl.p(true);
        composerImpl.p(false);
        composerImpl.p(false);
    }
}
