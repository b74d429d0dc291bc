/*
 * Two composable functions that call the Composer directly and build Compose-style changed
 * bitmasks. PlainTooltip compares state and content, skips its body when O says so, fills in theme
 * defaults for shape, colors, modifier and f unless bit 0 of i is set while y() is false, and
 * passes content wrapped in g06 to ln5.a. RichTooltip caches a MutableState and a j06 in the
 * composer, builds the action and tooltip lambdas, and hands them to s88.a. Each then stores a
 * restart object, f06 or id, in the current scope with the values it used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

public abstract class TooltipComposables {
    public static final y54 tooltipContentPadding = new y54(8.0F, 4.0F, 8.0F, 4.0F);

    public static final void PlainTooltip(j06 state, Modifier modifier, float f, m75 shape, long contentColor, long containerColor, po0 content, Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-343758958);
        int i2;
        // When the low two bits of i say nothing about state, it is checked here and gets 4 if it
        // changed or 2 if not. Bit 8 of i selects h instead of f for that check.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The remaining parameters are never compared here; they get fixed bits instead.
        int i3 = i2 | 0xdb0;
        if ((i & 0x6000) == 0) {
            i3 = i2 | 0x2db0;
        }
        if ((0x30000 & i) == 0) {
            i3 |= 0x10000;
        }
        int i4 = ((0x180000 & i) == 0 ? i3 | 0x80000 : i3) | 0x6c00000;
        if ((0x30000000 & i) == 0) {
            i4 |= composerImpl.h(content) ? 536870912 : 268435456;
        }
        Modifier modifier2;
        m75 shape2;
        // The result is true once any masked three-bit group lacks the 2 bit set above. For
        // example, a changed state gives 4, leaving the 2 bit clear, so O is told to run the body.
        if (composerImpl.O(i4 & 1, (0x12492493 & i4) != 306783378)) {
            composerImpl.T();
            int i5;
            if ((i & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                i5 = i4 & ~0x3fe000;
                modifier2 = modifier;
                shape2 = shape;
            } else {
                // fall back to the theme defaults
                shape2 = w85.b(gx7.b, composerImpl);
                contentColor = ll0.c(gx7.c, composerImpl);
                containerColor = ll0.c(gx7.a, composerImpl);
                i5 = i4 & ~0x3fe000;
                pm3 companion = pm3.p;
                f = tz0.e;
                modifier2 = companion;
            }
            composerImpl.q();
            composerImpl.X(-1719831991);
            composerImpl.p(false);
            po0 wrappedContent = lk7.e(-1573998995, new g06(f, contentColor, content), composerImpl);
            // The shift moves every group down three parameter slots. The masks keep the two
            // groups that land at 0xe000 and 0x70000, ORed with 0xc00000.
            int i6 = i5 >> 9;
            ln5.a(modifier2, shape2, containerColor, 0L, 0.0f, 0.0f, wrappedContent, composerImpl, 0xc00000 | 0xe000 & i6 | i6 & 0x70000, 72);
        } else {
            composerImpl.R();
            modifier2 = modifier;
            shape2 = shape;
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            // Only set when r() returns a scope. The f06 replays this call with the final values
            // of every argument and the original i.
            scope.d = new f06(state, modifier2, f, shape2, contentColor, containerColor, content, i);
        }
    }

    public static final void RichTooltip(i06 tooltipState, po0 title, l06 richTooltipColors, Modifier modifier, boolean z, po0 action, Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-293753984);
        // Only tooltipState and richTooltipColors are compared here; the other groups come from
        // the fixed 0xdb6c00.
        int dirty = (composerImpl.f(tooltipState) ? 4 : 2) | i | (composerImpl.f(richTooltipColors) ? 256 : 128) | 0xdb6c00;
        Modifier modifier2;
        if (composerImpl.O(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            b36 transition = l28.d(richTooltipColors.b, "tooltip transition", composerImpl, 48);
            Object cached = composerImpl.L();
            ki1 empty = bq0.a;
            // A new MutableState is created only when L() returns bq0.a, and it is then stored
            // with h0. Any other value is reused, so the state survives later passes.
            if (cached == empty) {
                cached = qb8.c(null);
                composerImpl.h0(cached);
            }
            MutableState mutableState = (MutableState) cached;
            Object cachedState = composerImpl.L();
            if (cachedState == empty) {
                new qf(mutableState, (byte) 9);
                cachedState = new j06();
                composerImpl.h0(cachedState);
            }
            j06 state = (j06) cachedState;
            po0 actionContent = lk7.e(-23901870, new i00(mutableState, action, (byte) 11), composerImpl);
            po0 tooltipContent = lk7.e(-527401546, new ti3(transition, title, state, (byte) 3), composerImpl);
            pm3 companion = pm3.p;
            s88.a(tooltipState, tooltipContent, richTooltipColors, companion, actionContent, composerImpl, dirty & 0xe | 0x6000030 | dirty & 0x380 | 0xdb6c00);
            modifier2 = companion;
            // z becomes true after s88.a runs, so the restart object always receives true on this
            // path.
            z = true;
        } else {
            composerImpl.R();
            modifier2 = modifier;
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new id(tooltipState, title, richTooltipColors, modifier2, z, action, i);
        }
    }
}
