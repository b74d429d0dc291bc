/*
 * Wraps content in a theme. ZMPrismTheme resolves a PrismThemeStyle, hands that style's
 * ZMPrismColors to LocalZMPrismColors.a, and runs the content inside a copy of the jl0 read
 * through ll0.a with two color slots replaced. It first decodes the caller's changed and default
 * bit masks, then either skips or builds. Afterwards it registers a ThemeRestart that calls it
 * again with the same inputs.
 */
package us.zoom.prism.compose.theme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ep4;
import unnamed.fk4;
import unnamed.i52;
import unnamed.ie3;
import unnamed.in4;
import unnamed.jl0;
import unnamed.lk7;
import unnamed.ll0;
import kotlin.jvm.internal.Lambda;
import unnamed.ob8;
import kotlin.Unit;
import unnamed.qh1;
import unnamed.u88;
import unnamed.wc8;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.compose.autogen.ZMPrismColors;

public final class ZMPrismThemeKt {

    /**
     * Set once in the static block with a factory that returns a new ZMPrismColors on each invoke;
     * getLocalZMPrismColors returns this same object.
     */
    private static final fk4 LocalZMPrismColors;

    static {
        Function0 function0 = new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final ZMPrismColors invoke() {
                return new ZMPrismColors();
            }
        };

        LocalZMPrismColors = new qh1(
                function0,
                (byte) 1
        );
    }

    public static final void ZMPrismTheme(
            PrismThemeStyle prismThemeStyle,
            Function2 contentBlock,
            Composer composer,
            int i,
            int i2
    ) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1704339276);
        // Bit 1 of i2 marks prismThemeStyle as defaulted and bit 2 marks contentBlock; either ORs
        // 6 or 48 into i4 without calling f or h.
        int i3 = i2 & 1;
        // Changed flags are collected separately; the restart scope gets the caller's original flags
        int i4 = i;
        if (i3 != 0) {
            i4 |= 6;
        } else if ((i & 14) == 0) {
            i4 |= composerImpl.f(prismThemeStyle) ? 4 : 2;
        }

        if ((i2 & 2) != 0) {
            i4 |= 48;
        } else if ((i & 112) == 0) {
            i4 |= composerImpl.h(contentBlock) ? 32 : 16;
        }

        // 91 keeps bits 1, 2, 8, 16 and 64, and the result is 18 only when bits 2 and 16 are set
        // and the rest are clear. For example, i = 0, i2 = 0 with f and h both false gives i4 = 2
        // | 16 = 18, so the body is skipped when A() returns true.
        if ((i4 & 91) == 18 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // The default is applied only in this branch, so a skipped pass keeps the passed
            // style; ThemeRestart still carries i2 and applies Light again.
            if (i3 != 0) {
                prismThemeStyle = PrismThemeStyle.Light.INSTANCE;
            }

            ep4 realFlavor = new ep4();
            realFlavor.p = prismThemeStyle;

            composerImpl.Y(2050371920);
            // After this check, p holds Dark or Light whenever the style was FollowSystem, chosen
            // by wc8.e's boolean. This means FollowSystem's own colors are never used below.
            if (Intrinsics.areEqual(prismThemeStyle, PrismThemeStyle.FollowSystem.INSTANCE)) {
                PrismThemeStyle value = wc8.e(composerImpl) ? PrismThemeStyle.Dark.INSTANCE : PrismThemeStyle.Light.INSTANCE;
                realFlavor.p = value;
            }

            composerImpl.p(false);

            // Provides the material color scheme with the flavor's surface colors
            final class ThemeContent extends Lambda implements Function2 {
                final ep4 flavorRef;
                final Function2 content;

                ThemeContent(ep4 flavorRef, Function2 content) {
                    super(2);
                    this.flavorRef = flavorRef;
                    this.content = content;
                }

                public final void invoke(Composer composer, int changed) {
                    // 11 keeps bits 1, 2 and 8; a result of 2 allows skipping, which happens only
                    // if A() returns true.
                    if ((changed & 11) == 2) {
                        i52 scopeComposer = (i52) composer;
                        if (scopeComposer.A()) {
                            scopeComposer.R();
                            return;
                        }
                    }
                    qh1 localColorScheme = ll0.a;
                    jl0 colorScheme = (jl0) ((i52) composer).j(localColorScheme);
                    long surface = ((PrismThemeStyle) flavorRef.p).getColors().getSurfaceColor();
                    long onSurface = ((PrismThemeStyle) flavorRef.p).getColors().getOnSurfaceColor();
                    // Every argument is copied from colorScheme except the 16th and 17th, which
                    // take the resolved style's surface and onSurface, so fields p and q are
                    // dropped.
                    jl0 themedColorScheme = new jl0(
                            colorScheme.a, colorScheme.b, colorScheme.c, colorScheme.d, colorScheme.e,
                            colorScheme.f, colorScheme.g, colorScheme.h, colorScheme.i, colorScheme.j,
                            colorScheme.k, colorScheme.l, colorScheme.m, colorScheme.n, colorScheme.o,
                            surface, onSurface,
                            colorScheme.r, colorScheme.s, colorScheme.t, colorScheme.u, colorScheme.v,
                            colorScheme.w, colorScheme.x, colorScheme.y, colorScheme.z,
                            colorScheme.A, colorScheme.B, colorScheme.C, colorScheme.D, colorScheme.E,
                            colorScheme.F, colorScheme.G, colorScheme.H, colorScheme.I, colorScheme.J,
                            colorScheme.K, colorScheme.L, colorScheme.M, colorScheme.N, colorScheme.O,
                            colorScheme.P, colorScheme.Q, colorScheme.R, colorScheme.S, colorScheme.T,
                            colorScheme.U, colorScheme.V
                    );
                    ie3.b(themedColorScheme, null, null, content, composer, 0, 6);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }

            // The provided colors and ThemeContent both read realFlavor.p, so they always use the
            // same resolved style.
            ob8.a(
                    LocalZMPrismColors.a(((PrismThemeStyle) realFlavor.p).getColors()),
                    lk7.b(
                            composerImpl,
                            -1101083636,
                            new ThemeContent(realFlavor, contentBlock)
                    ),
                    composerImpl,
                    8 | 48
            );
        }

        in4 scopeUpdateScopeR = composerImpl.r();
        if (scopeUpdateScopeR != null) {
            // Recomposes this theme with the same arguments
            final class ThemeRestart extends Lambda implements Function2 {
                final PrismThemeStyle flavor;
                final Function2 content;
                final int changed;
                final int defaultFlags;

                ThemeRestart(PrismThemeStyle flavor, Function2 content, int changed, int defaultFlags) {
                    super(2);
                    this.flavor = flavor;
                    this.content = content;
                    this.changed = changed;
                    this.defaultFlags = defaultFlags;
                }

                public final void invoke(Composer composer, int i) {
                    ZMPrismThemeKt.ZMPrismTheme(flavor, content, composer, u88.b(changed | 1), defaultFlags);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }

            // ThemeRestart ORs 1 into the stored mask and passes it through u88.b before calling
            // ZMPrismTheme again with the same style and content.
            scopeUpdateScopeR.d = new ThemeRestart(prismThemeStyle, contentBlock, i, i2);
        }
    }

    public static final fk4 getLocalZMPrismColors() {
        return LocalZMPrismColors;
    }
}
