/*
 * Draws a toolbar button as a box holding a column with an icon, a gap and a text label, and
 * attaches accessibility text built from string resources. ToolbarButton resolves its defaulted
 * parameters and builds the semantics. Only for enabled buttons does it wrap the caller's onClick
 * with debouncedClickable. debouncedClickable remembers a MutableState holding the time of the
 * last accepted click and rebuilds its click action when the interval or callback changes. The
 * action runs onClick only when enough milliseconds have passed. ToolbarButton and
 * PreviewToolbarButton both register restart lambdas that call them again with their original
 * arguments.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.a45;
import unnamed.bq0;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.ej2;
import unnamed.fc5;
import unnamed.fs5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.in4;
import unnamed.j40;
import unnamed.jp7;
import unnamed.ki1;
import unnamed.l40;
import unnamed.mu;
import unnamed.nc8;
import unnamed.np3;
import unnamed.nw5;
import unnamed.p35;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.qg;
import unnamed.s90;
import unnamed.sl0;
import unnamed.su4;
import unnamed.t68;
import unnamed.tb8;
import unnamed.tu0;
import unnamed.tz1;
import unnamed.u88;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.y00;
import unnamed.z30;
import unnamed.z48;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismTheme;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

public final class ZmToolbarButtonKt {
    /**
     * The value is in milliseconds, because it is compared with differences of
     * System.currentTimeMillis. debouncedClickable falls back to it when bit 1 of its defaults is
     * set, which the call from ToolbarButton does with defaults 57.
     */
    public static final int DEFAULT_CLICK_INTERVAL = 1000;

    /**
     * defaults has one bit per parameter in declaration order, from 1 for modifier up to 64 for
     * onClick; a set bit means the caller left that parameter to its default. changed and dirty
     * hold a low bit plus a three-bit slot per parameter, starting at bit 1.
     */
    public static final void ToolbarButton(Modifier modifier, int iconId, int nameId, boolean enabled, boolean smallMode, int accTextId, Function0 onClick, Composer composer, final int changed, final int defaults) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-2034935271);
        int dirty;
        // A defaulted parameter gets slot value 6 without any comparison. Each later branch uses 6
        // shifted left by 3 per parameter, for example 48 for iconId and 1572864 for onClick.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            // Only an unreported slot triggers a comparison: d for ints, g for booleans and h for
            // onClick. Each sets the slot's 4 bit when it returns true and its 2 bit otherwise.
            dirty |= composerImpl.d(iconId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.d(nameId) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.g(enabled) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerImpl.g(smallMode) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= composerImpl.d(accTextId) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerImpl.h(onClick) ? 1048576 : 524288;
        }
        // 2995931 keeps the low bit plus the 2 and 8 bits of all seven slots, and 599186 is the 2
        // bit of each slot. The body is skipped through R() only when every parameter is marked 2,
        // the low bit is clear and A() holds.
        if ((2995931 & dirty) == 599186 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // Defaults are applied only when the body runs. With defaults 24 from the recording
            // bar, enabled becomes true and smallMode false, whatever values were passed.
            if ((defaults & 8) != 0) {
                enabled = true;
            }
            if ((defaults & 16) != 0) {
                smallMode = false;
            }
            // Three strings come from resources: the disabled-state text, the visible name and the
            // accessibility text. The accessibility text formats zm_accessibility_button_99142
            // with the string for accTextId as its single argument.
            final String stateDisabled = nc8.c(composerImpl, R.string.zm_accessbility_btn_disabled_453189);
            String name = nc8.c(composerImpl, nameId);
            final StringBuilder accTextBuilder = new StringBuilder().append(nc8.b(R.string.zm_accessibility_button_99142, new Object[]{nc8.c(composerImpl, accTextId)}, composerImpl));
            // enabled may be reassigned above, so Java needs a final copy for the semantics lambda
            // to capture.
            final boolean semanticsEnabled = enabled;
            // smallMode picks 56.0f or 68.0f for fc5.h, and enabled picks 1.0f or 0.5f for z48.a,
            // before the semantics block is attached with true.
            Modifier semanticsModifier = p35.b(z48.a(fc5.h(modifier, smallMode ? 56.0f : 68.0f), enabled ? 1.0f : 0.5f), true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return ZmToolbarButtonKt.ToolbarButton$lambda$4$lambda$3(semanticsEnabled, stateDisabled, accTextBuilder, (SemanticsPropertyReceiver) obj);
                }
            });
            composerImpl.Y(1607305511);
            // This stays pm3.p when the button is disabled, so a disabled button gets no click
            // handling at all.
            Modifier clickModifier = pm3.p;
            // Only enabled buttons react to clicks.
            if (enabled) {
                composerImpl.Y(1607309200);
                // Reuses the value stored in the composer; bq0.a marks that nothing is stored yet,
                // in which case mu.b creates the interaction source.
                Object interactionSourceValue = composerImpl.L();
                ki1 empty = bq0.a;
                np3 interactionSource = (np3) (interactionSourceValue == empty ? mu.b(composerImpl) : interactionSourceValue);
                composerImpl.p(false);
                composerImpl.Y(1607311030);
                // The onClick slot equals 1048576 (4 shifted to bit 20) only when h reported a
                // changed callback. In that case, or when nothing is stored yet, a new wrapper is
                // built and stored with h0; otherwise the stored wrapper is reused.
                boolean onClickChanged = (dirty & 3670016) == 1048576;
                Object onClickValue = composerImpl.L();
                if (onClickChanged || onClickValue == empty) {
                    onClickValue = new Function0() {
                        @Override
                        public final Object invoke() {
                            onClick.invoke();
                            return Unit.INSTANCE;
                        }
                    };
                    composerImpl.h0(onClickValue);
                }
                Function0 clickAction = (Function0) onClickValue;
                composerImpl.p(false);
                // defaults 57 is 1+8+16+32, so debouncedClickable replaces the 0 interval with
                // DEFAULT_CLICK_INTERVAL and false with true, and keeps label and role null.
                // changed 3462 is 6+384+3072, which fills the modifier, interactionSource and
                // indication slots and leaves time and onClick to be compared.
                clickModifier = debouncedClickable(clickModifier, 0, interactionSource, null, false, null, null, clickAction, composerImpl, 3462, 57);
            }
            composerImpl.p(false);
            Modifier boxModifier = semanticsModifier.d(clickModifier);
            composerImpl.Y(733328855);
            // The box here and the column below repeat the same setup. Each creates or reuses its
            // node depending on S, writes its measure policy and local map, and writes its key
            // hash only when it differs from the stored one.
            j40 boxMeasurePolicy = g40.e(ki1.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 constructor = vp0.b;
            ComposableLambdaImpl skippableUpdate = gx7.b(boxModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            qg setMeasurePolicy = vp0.f;
            hk7.h(composerImpl, boxMeasurePolicy, setMeasurePolicy);
            qg setLocalMap = vp0.e;
            hk7.h(composerImpl, localMap, setLocalMap);
            qg setCompositeKeyHash = vp0.g;
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
                s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            ud4.A(composerImpl, skippableUpdate, composerImpl, 0, 2058660585);
            Modifier columnModifier = l40.a.a(pm3.p, ki1.K);
            y00 horizontalAlignment = ki1.T;
            composerImpl.Y(-483455358);
            ul0 columnMeasurePolicy = sl0.a(i76.d, horizontalAlignment, composerImpl, 54);
            composerImpl.Y(-1323940314);
            int columnKeyHash = Long.hashCode(composerImpl.T);
            w94 columnLocalMap = composerImpl.l();
            ComposableLambdaImpl columnSkippableUpdate = gx7.b(columnModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            hk7.h(composerImpl, columnLocalMap, setLocalMap);
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), columnKeyHash)) {
                s90.C(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
            }
            ud4.A(composerImpl, columnSkippableUpdate, composerImpl, 0, 2058660585);
            // smallMode selects 36.0f or 48.0f for the icon, 20 less than the box size in both
            // modes.
            Modifier iconModifier = fc5.h(pm3.p, smallMode ? 36.0f : 48.0f);
            // (dirty >> 3) & 14 moves iconId's slot down into the first slot position, so t68.c
            // receives iconId's change state. The icon's content description is an empty string.
            jp7.a(t68.c(iconId, composerImpl, (dirty >> 3) & 14), "", iconModifier, null, tu0.e, 0.0f, composerImpl, 24632, 104);
            tb8.b(composerImpl, fc5.d(pm3.p, 4.0f));
            // The label gets the singleton semantics lambda, which adds no properties.
            Modifier nameModifier = p35.a(pm3.p, ZmToolbarButtonKt$ToolbarButton$4$1$1.INSTANCE);
            long textColor = ZMPrismTheme.INSTANCE.getColors(composerImpl, 6).h2();
            // 10 and 12 go through z30.e and become the font size and line height that nw5.b uses
            // for the name.
            long fontSize = z30.e(10);
            long lineHeight = z30.e(12);
            nw5.b(name, nameModifier, textColor, fontSize, tz1.H, 0L, new fs5(3), lineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
            // There is one ud4.B call per container set up above, column first and then box.
            ud4.B(composerImpl, false, true, false, false);
            ud4.B(composerImpl, false, true, false, false);
        }
        // The restart lambda captures the resolved enabled and smallMode, but defaults is passed
        // unchanged, so defaulted values are resolved again on restart.
        final boolean finalEnabled = enabled;
        final boolean finalSmallMode = smallMode;
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ZmToolbarButtonKt.ToolbarButton$lambda$16(modifier, iconId, nameId, finalEnabled, finalSmallMode, accTextId, onClick, changed, defaults, (Composer) obj, ((Number) obj2).intValue());
                }
            };
        }
    }

    /**
     * Passes stateDisabled to a45.h only for a disabled button, and an empty string otherwise.
     * a45.c receives the full accessibility text in both cases.
     */
    public static final Unit ToolbarButton$lambda$4$lambda$3(boolean enabled, String stateDisabled, StringBuilder accTextBuilder, SemanticsPropertyReceiver semantics) {
        a45.h(semantics, !enabled ? stateDisabled : "");
        a45.c(semantics, accTextBuilder.toString());
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: the trailing int is ignored, and changed is passed with its low bit set
     * through u88.b.
     */
    public static final Unit ToolbarButton$lambda$16(Modifier modifier, int iconId, int nameId, boolean enabled, boolean smallMode, int accTextId, Function0 onClick, int changed, int defaults, Composer composer, int unused) {
        ToolbarButton(modifier, iconId, nameId, enabled, smallMode, accTextId, onClick, composer, u88.b(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reads the last accepted click time, in milliseconds, from the remembered state.
     */
    private static final long ToolbarButton$lambda$10$lambda$9(MutableState mutableState) {
        return ((Number) mutableState.getValue()).longValue();
    }

    /**
     * Stores the time of an accepted click; the click action reaches it only through the access
     * bridge below.
     */
    private static final void ToolbarButton$lambda$13$lambda$12(MutableState mutableState, long time) {
        mutableState.setValue(Long.valueOf(time));
    }

    public static final void access$ToolbarButton$lambda$13$lambda$12(MutableState mutableState, long time) {
        ToolbarButton$lambda$13$lambda$12(mutableState, time);
    }

    /**
     * Parameters flagged in defaults fall back to DEFAULT_CLICK_INTERVAL, enabled true, a null
     * label and a null role; interactionSource and indication have no fallback. The Y group opened
     * here is closed by the last p(false) before returning.
     */
    public static final Modifier debouncedClickable(Modifier modifier, int time, np3 interactionSource, ej2 indication, boolean enabled, String onClickLabel, su4 role, final Function0 onClick, Composer composer, int changed, int defaults) {
        i52 composerImpl = (i52) composer;
        composerImpl.Y(886363328);
        if ((defaults & 1) != 0) {
            time = DEFAULT_CLICK_INTERVAL;
        }
        boolean clickEnabled = (defaults & 8) != 0 ? true : enabled;
        String label = (defaults & 16) != 0 ? null : onClickLabel;
        su4 clickRole = (defaults & 32) != 0 ? null : role;
        composerImpl.Y(-1016311190);
        // The last click time lives in a MutableState that is created once with 0 and reused
        // later, so it survives recomposition. Starting at 0 lets the first click through, since
        // the current time minus 0 exceeds the interval.
        Object lastClickTimeValue = composerImpl.L();
        ki1 empty = bq0.a;
        if (lastClickTimeValue == empty) {
            lastClickTimeValue = qb8.c(0L);
            composerImpl.h0(lastClickTimeValue);
        }
        final MutableState lastClickTime = (MutableState) lastClickTimeValue;
        composerImpl.p(false);
        // In the check below, the time slot (mask 112) or onClick slot (mask 29360128) holding 4
        // counts as changed outright. Holding 0 or having its 8 bit set makes the composer compare
        // with d or f. The non-short-circuit | evaluates both halves. With changed 3462 from
        // ToolbarButton, both slots are 0, so both comparisons run.
        composerImpl.Y(-1016307404);
        // Rebuild the click handler when the interval or the callback changed.
        boolean invalid = ((((changed & 112) ^ 48) > 32 && composerImpl.d(time)) || (changed & 48) == 32)
                | ((((changed & 29360128) ^ 12582912) > 8388608 && composerImpl.f(onClick)) || (changed & 12582912) == 8388608);
        Object clickValue = composerImpl.L();
        if (invalid || clickValue == empty) {
            // time was reassigned above, so Java needs a final copy for the click action to
            // capture.
            final int clickInterval = time;
            clickValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ZmToolbarButtonKt.modifier$lambda$2$lambda$1(clickInterval, lastClickTime, onClick);
                }
            };
            composerImpl.h0(clickValue);
        }
        Function0 clickAction = (Function0) clickValue;
        composerImpl.p(false);
        // hk7.a receives the resolved enabled flag, label and role together with the debounced
        // action, not onClick itself.
        Modifier clickable = hk7.a(modifier, interactionSource, indication, clickEnabled, label, clickRole, clickAction);
        composerImpl.p(false);
        return clickable;
    }

    // Runs onClick only when at least the given interval has passed since the last accepted click.
    public static final Unit modifier$lambda$2$lambda$1(int time, MutableState lastClickTime, Function0 onClick) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example with the default 1000 and a stored time of 0: a click at 5000 runs onClick and
        // stores 5000. A click at 5600 gives 600 and is dropped without updating the time, and one
        // at 6000 gives 1000 and runs. A clock set backwards gives a negative difference and drops
        // clicks until the interval is covered again.
        if (currentTimeMillis - access$ToolbarButton$lambda$10$lambda$9(lastClickTime) >= time) {
            onClick.invoke();
            // The time is stored only after onClick returns. If onClick throws, the click is not
            // recorded and the next click is not delayed.
            access$ToolbarButton$lambda$13$lambda$12(lastClickTime, currentTimeMillis);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bridge that the click action uses to read the last accepted click time.
     */
    public static final long access$ToolbarButton$lambda$10$lambda$9(MutableState mutableState) {
        return ToolbarButton$lambda$10$lambda$9(mutableState);
    }

    /**
     * Runs the theme with the shared preview lambda when changed is nonzero or A() is false;
     * otherwise R() is called and nothing is emitted.
     */
    public static final void PreviewToolbarButton(Composer composer, final int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-163644623);
        if (changed != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.AUTO, ComposableSingletons$ZmToolbarButtonKt.INSTANCE.getLambda1(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ZmToolbarButtonKt.PreviewToolbarButton$lambda$25(changed, (Composer) obj, ((Number) obj2).intValue());
                }
            };
        }
    }

    /**
     * Restart entry for the preview; it ignores the trailing int and passes changed with its low
     * bit set through u88.b.
     */
    public static final Unit PreviewToolbarButton$lambda$25(int changed, Composer composer, int unused) {
        PreviewToolbarButton(composer, u88.b(changed | 1));
        return Unit.INSTANCE;
    }
}
