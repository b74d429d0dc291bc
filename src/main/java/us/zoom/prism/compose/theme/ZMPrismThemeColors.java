/*
 * Exposes, through the singleton INSTANCE, a getColors call that reads a ZMPrismColors from the
 * current composer using ZMPrismThemeKt's LocalZMPrismColors.
 */
package us.zoom.prism.compose.theme;

import androidx.compose.runtime.Composer;

import unnamed.fk4;
import unnamed.i52;

import us.zoom.prism.compose.autogen.ZMPrismColors;

public final class ZMPrismThemeColors {

    public static final int defaultIndex = 0;
    public static final ZMPrismThemeColors INSTANCE = new ZMPrismThemeColors();

    private ZMPrismThemeColors() {
    }

    public final ZMPrismColors getColors(Composer composer, int i) {
        // The cast assumes the Composer is an i52 and fails with ClassCastException otherwise; the
        // Y and p(false) calls bracket the j lookup.
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-117829308);

        fk4 compositionLocal = ZMPrismThemeKt.getLocalZMPrismColors();
        ZMPrismColors colors = (ZMPrismColors) composerImpl.j(compositionLocal);

        composerImpl.p(false);
        return colors;
    }
}
