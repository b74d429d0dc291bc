/*
 * Draws a toggle switch: missing arguments fall back to showIcon false, enabled true,
 * DefaultVariations and a null size. The resolved values go to vo5.a together with checked, the
 * callback, a size modifier, an optional checkmark or close icon and the variation's colors. First
 * it builds a change mask from the caller's changed bits and from per-argument checks on the i52
 * composer; a matching mask lets it skip the body through R(). On either path it stores, on the
 * scope returned by r(), a lambda that calls the function again with the same inputs.
 * PreviewSwitch uses the same pattern around ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.switches;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ad1;
import unnamed.dg2;
import unnamed.fc5;
import unnamed.i52;
import unnamed.in4;
import unnamed.lk7;
import kotlin.jvm.internal.Lambda;
import unnamed.pd8;
import unnamed.pm3;
import kotlin.Unit;
import unnamed.u88;
import unnamed.vo5;

import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.filled.CheckmarkIcon;
import us.zoom.prism.compose.icons.filled.CloseIcon;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.theme.PrismThemeStyle;

public final class ZMPrismSwitchKt {
    /**
     * Bits 1, 2, 4, 8, 16 and 32 of defaultBits mark checked, onCheckedChange, showIcon, enabled,
     * variations and customSize as left to their defaults. The changed value carries the caller's
     * 3-bit field for each argument.
     */
    public static final void ZMSwitch(boolean checked, Function1 onCheckedChange, boolean showIcon, boolean enabled, SwitchVariations variations, ad1 customSize, Composer composer, int changed, int defaultBits) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(852027215);
        int dirty;
        // Each argument owns a 3-bit field of dirty, starting at bit 1. The masks are 14, 112,
        // 896, 7168, 57344 and 458752, each eight times the one before. A defaulted argument
        // writes 6. A field the caller left at 0 gets 4 or 2 from the g, h or f check. A field the
        // caller already filled is kept.
        if ((defaultBits & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.g(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // This is the same pattern moved up three bits: 48 is 6<<3, and 32 and 16 are 4<<3 and
        // 2<<3.
        if ((defaultBits & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.h(onCheckedChange) ? 32 : 16;
        }
        // The defaulted flags are kept as locals so the body can swap in defaults after the skip
        // check without touching the mask.
        int showIconDefaulted = defaultBits & 4;
        if (showIconDefaulted != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.g(showIcon) ? 256 : 128;
        }
        int enabledDefaulted = defaultBits & 8;
        if (enabledDefaulted != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.g(enabled) ? 2048 : 1024;
        }
        int variationsDefaulted = defaultBits & 16;
        // The locals currentVariations and currentSize carry the argument through every branch, so
        // only they are replaced by defaults later.
        SwitchVariations currentVariations;
        if (variationsDefaulted != 0) {
            dirty |= 24576;
            currentVariations = variations;
        } else if ((57344 & changed) == 0) {
            currentVariations = variations;
            dirty |= composerImpl.f(variations) ? 16384 : 8192;
        } else {
            currentVariations = variations;
        }
        int customSizeDefaulted = defaultBits & 32;
        ad1 currentSize;
        if (customSizeDefaulted != 0) {
            dirty |= 196608;
            currentSize = customSize;
        } else if ((458752 & changed) == 0) {
            currentSize = customSize;
            dirty |= composerImpl.f(customSize) ? 131072 : 65536;
        } else {
            currentSize = customSize;
        }
        // 374491 keeps bit 0 plus the lowest and highest bit of each field, while 74898 has only
        // each field's lowest bit. Skipping therefore needs bit 0 clear, every field equal to 2 or
        // 6, and A() true. For example, an unchanged checked (2) and a defaulted showIcon (6) both
        // pass, but a 4 from a true check forces the body to run.
        if ((dirty & 374491) == 74898 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // Defaults are applied only on this non-skipped path.
            if (showIconDefaulted != 0) {
                showIcon = false;
            }
            enabled = enabledDefaulted != 0 ? true : enabled;
            if (variationsDefaulted != 0) {
                currentVariations = SwitchVariations.DefaultVariations.INSTANCE;
            }
            // The call below passes dirty & 126, which holds the checked and onCheckedChange
            // fields. It also passes dirty << 3 & 57344, which moves enabled's field from bits
            // 10-12 into the fifth argument's slot at bits 13-15. dirty >> 12 & 14 moves the
            // variations field from bits 13-15 down to bits 1-3 for colors().
            if (customSizeDefaulted != 0) {
                currentSize = null;
            }
            // This is the icon content; it is built only when showIcon is true, otherwise null
            // goes in its place.
            final class _ZMSwitch$1 extends Lambda implements Function2 {
                final boolean $checked;

                public _ZMSwitch$1(boolean checkedValue) {
                    super(2);
                    $checked = checkedValue;
                }

                public final void invoke(Composer composer, int changed) {
                    // Masking with 11 keeps bits 0, 1 and 3, so the result is 2 only when bit 1 is
                    // set and bits 0 and 3 are clear. Only then, and only if A() is true, does the
                    // lambda call R() and draw nothing.
                    if ((changed & 11) == 2) {
                        i52 composerImpl = (i52) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    // $checked is captured when the lambda is built, so the icon shows a checkmark
                    // or a close icon to match the checked value of the call that created it.
                    dg2.b($checked ? CheckmarkIcon.getCheckmark(PrismIcons.Filled.INSTANCE) : CloseIcon.getClose(PrismIcons.Filled.INSTANCE),
                            "", null, 0L, composer, 48, 12);
                }

                /**
                 * This generic entry point unboxes the int through Number and returns Unit.
                 */
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Without a custom size the switch is 52 x 32
            vo5.a(checked, onCheckedChange, fc5.i(currentSize != null ? currentSize.a : pd8.a(52.0f, 32.0f), pm3.p),
                    showIcon ? lk7.b(composerImpl, 1936662032, new _ZMSwitch$1(checked)) : null, enabled,
                    currentVariations.colors(composerImpl, dirty >> 12 & 14), composerImpl,
                    dirty & 126 | dirty << 3 & 57344);
        }
        // r() is queried on both the skipped and the executed paths; when it returns null, no
        // restart lambda is stored.
        in4 scope = composerImpl.r();
        if (scope != null) {
            // This captures every input so a later run can repeat the call exactly.
            final class _ZMSwitch$2 extends Lambda implements Function2 {
                final boolean $checked;
                final Function1 $onCheckedChange;
                final boolean $showIcon;
                final boolean $enabled;
                final SwitchVariations $variations;
                final ad1 $customSize;
                final int $$changed;
                final int $$default;

                public _ZMSwitch$2(boolean checkedValue, Function1 onCheckedChangeValue, boolean showIconValue,
                        boolean enabledValue, SwitchVariations variationsValue, ad1 customSizeValue, int changedValue,
                        int defaultValue) {
                    super(2);
                    $checked = checkedValue;
                    $onCheckedChange = onCheckedChangeValue;
                    $showIcon = showIconValue;
                    $enabled = enabledValue;
                    $variations = variationsValue;
                    $customSize = customSizeValue;
                    $$changed = changedValue;
                    $$default = defaultValue;
                }

                public final void invoke(Composer composer, int changed) {
                    // Bit 0 is ORed into the stored changed before it passes through u88.b; bit 0
                    // is one of the bits the skip check requires to be clear.
                    ZMPrismSwitchKt.ZMSwitch($checked, $onCheckedChange, $showIcon, $enabled, $variations, $customSize,
                            composer, u88.b($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The caller's own changed and defaultBits are stored, not dirty, so the next call
            // repeats the same defaulting and checks.
            scope.d = new _ZMSwitch$2(checked, onCheckedChange, showIcon, enabled, currentVariations, currentSize, changed, defaultBits);
        }
    }

    /**
     * Wraps the preview content in ZMPrismTheme with the Default style. The body is skipped only
     * when changed is 0 and A() returns true.
     */
    public static final void PreviewSwitch(Composer composer, int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1758598729);
        if (changed != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismSwitchKt.INSTANCE.getPreviewContent(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        // As in ZMSwitch, a restart lambda is stored whenever r() is non-null.
        in4 scope = composerImpl.r();
        if (scope != null) {
            final class _PreviewSwitch$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewSwitch$1(int changedValue) {
                    super(2);
                    $$changed = changedValue;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Bit 0 is ORed into the captured changed, so the nonzero value makes the body
                    // run instead of calling R().
                    ZMPrismSwitchKt.PreviewSwitch(composer, u88.b($$changed | 1));
                }
            }
            scope.d = new _PreviewSwitch$1(changed);
        }
    }
}
