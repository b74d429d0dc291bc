/*
 * ZmBasePopup fills in defaults for its six arguments and lays out an outer box. It then hands
 * alignment, offset, the dismiss callback and properties to ke.b, together with a body lambda that
 * wraps content in a box carrying the caller's modifier. Change tracking packs one 3-bit slot per
 * argument into changed and dirty, plus one defaults bit per argument. The resulting dirty bits
 * decide whether the body is skipped and which flags ke.b receives. When composerImpl.r() returns
 * a scope, both functions store a wrapper in it that calls them again with the same arguments and
 * defaults. PreviewZmBasePopup drives the popup with a fixed modifier, the no-op dismiss callback
 * and a singleton content lambda.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.cx7;
import unnamed.fc5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.in4;
import unnamed.j40;
import unnamed.ke;
import unnamed.ki1;
import unnamed.lk7;
import kotlin.jvm.internal.Lambda;
import unnamed.lv4;
import unnamed.n8;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.s90;
import unnamed.u88;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.we4;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

public final class BasePopupsKt {
    /**
     * Slots in changed and dirty hold modifier at bits 1-3 (mask 14), then alignment, offset,
     * onDismissRequest and properties, with content at bits 16-18 (mask 458752); bit k of defaults
     * marks argument k as omitted.
     */
    public static final void ZmBasePopup(Modifier modifier, n8 alignment, long offset, Function0 onDismissRequest, we4 properties, Function2 content, Composer composer, final int changed, final int defaults) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(909682926);
        // Bit flags telling which arguments changed or use their default value
        int noModifier = defaults & 1;
        int dirty = changed;
        // An omitted argument gets slot value 6; otherwise a nonzero slot from the caller is kept,
        // and only a zero slot is filled, with 4 when the check returns true or 2 when it returns
        // false.
        if (noModifier != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= composerImpl.f(modifier) ? 4 : 2;
        }
        int noAlignment = defaults & 2;
        if (noAlignment != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.f(alignment) ? 32 : 16;
        }
        int noOffset = defaults & 4;
        if (noOffset != 0) {
            dirty |= 384;
        } else if ((896 & changed) == 0) {
            dirty |= composerImpl.e(offset) ? 256 : 128;
        }
        int noDismiss = defaults & 8;
        if (noDismiss != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.h(onDismissRequest) ? 2048 : 1024;
        }
        int noProperties = defaults & 16;
        if (noProperties != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.f(properties) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.h(content) ? 131072 : 65536;
        }
        // 74898 is 2 in each of the six slots (2+16+128+1024+8192+65536), and the mask 374491
        // keeps bit 0 plus the lowest and highest bit of each slot. An omitted argument's 6 masks
        // to 2, so defaults never block skipping; a slot of 4 masks to 0, and a set bit 0 also
        // forces the composing branch.
        if ((374491 & dirty) == 74898 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // Defaults are filled only on this composing path, but the wrapper's re-call passes
            // the same defaults, so they are filled again there.
            if (noModifier != 0) {
                modifier = pm3.p;
            }
            if (noAlignment != 0) {
                alignment = ki1.K;
            }
            if (noOffset != 0) {
                offset = 0L;
            }
            if (noDismiss != 0) {
                onDismissRequest = null;
            }
            if (noProperties != 0) {
                properties = new we4(63, 0);
            }
            // Outer box that anchors the popup
            composerImpl.Y(733328855);
            j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            int compoundKey = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wp0.F5.getClass();
            wq0 nodeFactory = vp0.b;
            // The outer box is built from fc5.c, not from the caller's modifier; the caller's
            // modifier is applied only to the inner box in the popup body.
            ComposableLambdaImpl modifierContent = gx7.b(fc5.c);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            // s90.C runs when S is set or when L() no longer equals compoundKey, the hash of
            // composerImpl.T taken above.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compoundKey)) {
                s90.C(compoundKey, composerImpl, compoundKey, vp0.g);
            }
            modifierContent.invoke(new nc5(composerImpl), composerImpl, 0);
            composerImpl.Y(2058660585);
            // Copied into final locals so the local class below captures the values left after the
            // defaults were applied.
            final Modifier boxModifier = modifier;
            final Function2 boxContent = content;
            // Popup body: a box with the given modifier around the content
            final class ZmBasePopupBody extends Lambda implements Function2 {
                public ZmBasePopupBody() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer bodyComposer, int bodyChanged) {
                    // 11 keeps bits 0, 1 and 3; the body returns early only when those read
                    // exactly 2 and A() also returns true.
                    if ((bodyChanged & 11) == 2) {
                        i52 skipComposer = (i52) bodyComposer;
                        if (skipComposer.A()) {
                            skipComposer.R();
                            return;
                        }
                    }
                    i52 bodyComposerImpl = (i52) bodyComposer;
                    bodyComposerImpl.Y(733328855);
                    j40 bodyMeasurePolicy = g40.e(ki1.B, bodyComposerImpl, 0);
                    bodyComposerImpl.Y(-1323940314);
                    int bodyCompoundKey = Long.hashCode(bodyComposerImpl.T);
                    w94 bodyLocalMap = bodyComposerImpl.l();
                    wp0.F5.getClass();
                    wq0 bodyNodeFactory = vp0.b;
                    // Here boxModifier, the caller's modifier or its pm3.p default, shapes the
                    // inner box.
                    ComposableLambdaImpl bodyModifierContent = gx7.b(boxModifier);
                    bodyComposerImpl.b0();
                    if (bodyComposerImpl.S) {
                        bodyComposerImpl.k(bodyNodeFactory);
                    } else {
                        bodyComposerImpl.k0();
                    }
                    hk7.h(bodyComposerImpl, bodyMeasurePolicy, vp0.f);
                    hk7.h(bodyComposerImpl, bodyLocalMap, vp0.e);
                    if (bodyComposerImpl.S || !Intrinsics.areEqual(bodyComposerImpl.L(), bodyCompoundKey)) {
                        s90.C(bodyCompoundKey, bodyComposerImpl, bodyCompoundKey, vp0.g);
                    }
                    ud4.A(bodyComposerImpl, bodyModifierContent, bodyComposerImpl, 0, 2058660585);
                    // content is called with changed 0, so it receives no change bits from this
                    // body.
                    boxContent.invoke(bodyComposerImpl, 0);
                    // Uses the same false, true, false, false sequence that ud4.B passes when the
                    // outer box ends.
                    bodyComposerImpl.p(false);
                    bodyComposerImpl.p(true);
                    bodyComposerImpl.p(false);
                    bodyComposerImpl.p(false);
                }
            }
            // Shifting dirty right by 3 moves alignment's slot to bits 1-3 and offset,
            // onDismissRequest and properties into the next three slots, following ke.b's argument
            // order. The modifier and content slots are dropped, and the body lambda's slot is
            // fixed at 24576, which is 6 in the fifth slot.
            ke.b(alignment, offset, onDismissRequest, properties, lk7.b(composerImpl, -1131994831, new ZmBasePopupBody()), composerImpl, ((dirty >> 3) & 14) | 24576 | ((dirty >> 3) & 112) | ((dirty >> 3) & 896) | ((dirty >> 3) & 7168));
            ud4.B(composerImpl, false, true, false, false);
        }
        // When r() returns null, no wrapper is stored and nothing below runs.
        in4 scope = composerImpl.r();
        if (scope != null) {
            final Modifier finalModifier = modifier;
            final n8 finalAlignment = alignment;
            final long finalOffset = offset;
            final Function0 finalOnDismissRequest = onDismissRequest;
            final we4 finalProperties = properties;
            final Function2 finalContent = content;
            // Recomposes this popup with the same arguments
            final class ZmBasePopupWrapper extends Lambda implements Function2 {
                public ZmBasePopupWrapper() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer scopeComposer, int scopeChanged) {
                    // Passes the captured arguments and the original defaults, with bit 0 of
                    // changed set before going through u88.b.
                    BasePopupsKt.ZmBasePopup(finalModifier, finalAlignment, finalOffset, finalOnDismissRequest, finalProperties, finalContent, scopeComposer, u88.b(changed | 1), defaults);
                }
            }
            scope.d = new ZmBasePopupWrapper();
        }
    }

    public static final void PreviewZmBasePopup(Composer composer, final int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(276457713);
        // Skips only when changed is 0 and A() returns true.
        if (changed == 0 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // defaults 22 is 2+4+16, so alignment, offset and properties are omitted and the null,
            // 0L and null passed become ki1.K, 0 and new we4(63, 0). changed 199680 is
            // 3072+196608, value 6 in the dismiss and content slots, so only modifier goes through
            // its f check.
            ZmBasePopup(cx7.g(wj7.b(pm3.p, cl0.e, lv4.a(8.0f)), 16.0f), null, 0L, BasePopupsKt$PreviewZmBasePopup$1.INSTANCE, null, ComposableSingletons$BasePopupsKt.INSTANCE.getLambda$2067960976$zm_uinova_home_release(), composerImpl, 199680, 22);
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            final class PreviewZmBasePopupWrapper extends Lambda implements Function2 {
                public PreviewZmBasePopupWrapper() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer scopeComposer, int scopeChanged) {
                    // Calls the preview again with bit 0 of changed set, through u88.b.
                    BasePopupsKt.PreviewZmBasePopup(scopeComposer, u88.b(changed | 1));
                }
            }
            scope.d = new PreviewZmBasePopupWrapper();
        }
    }
}
