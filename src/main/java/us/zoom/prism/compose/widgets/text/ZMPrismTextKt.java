/*
 * Renders text through BasicText after merging design tokens into a TextStyle: explicit arguments
 * win, then the given PrismTextStyle supplies font size, weight, family and line height, while
 * color falls back to the style's color and then the current content color. The AnnotatedString
 * and String overloads follow the same steps in order: record each argument's change state in
 * $dirty/$dirty1, skip when nothing changed, fill defaults inside a defaults group, resolve the
 * style, repack the flags into BasicText's layout and call it, then attach a restart block that
 * re-enters the same overload. PreviewBasicText wraps sample content in ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AnnotatedString;
import unnamed.BasicTextKt;
import unnamed.Color;
import androidx.compose.runtime.ComposerImpl;
import unnamed.ContentColorKt;
import unnamed.EmptyMap;
import unnamed.FontFamily;
import unnamed.FontStyle;
import unnamed.FontWeight;
import kotlin.jvm.internal.Lambda;
import unnamed.LocalTextStyleKt;
import unnamed.ModifierCompanion;
import unnamed.RecomposeScopeImpl;
import unnamed.RecomposeScopeImplKt;
import unnamed.TextAlign;
import unnamed.TextDecoration;
import unnamed.TextStyle;
import unnamed.TextUnit;
import kotlin.Unit;

import us.zoom.prism.compose.autogen.PrismTextStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.theme.PrismThemeStyle;

public final class ZMPrismTextKt {
    /**
     * $changed holds the first ten parameters (prismTextStyle through textDecoration) and
     * $changed1 the next nine (textAlign through style), each in a 3-bit slot starting at bit 1,
     * with bit 0 of $changed read as a force flag. $default has one bit per parameter in
     * declaration order, so fontSize, at index 4, is omitted when bit 16 is set.
     */
    public static final void ZmBasicText(PrismTextStyle prismTextStyle, AnnotatedString text, Modifier modifier, long color, TextUnit fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, TextUnit lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map<String, Object> inlineContent, Function1 onTextLayout, TextStyle style, Composer composer, final int $changed, final int $changed1, final int $default) {
        int $dirty;
        int $dirty1;
        // Both required arguments are checked before any group opens, so a null fails at once with
        // the parameter name in the message.
        Intrinsics.checkNotNullParameter(prismTextStyle, "prismTextStyle");
        Intrinsics.checkNotNullParameter(text, "text");
        ComposerImpl $composer = (ComposerImpl) composer;
        // The String overload opens its restart group with a different key.
        $composer.startRestartGroup(-928781996);
        // For the argument at index i in a word, the mask is 14<<3i. A defaulted argument gets
        // 6<<3i, a slot the caller already filled is kept, and otherwise the composer compares the
        // value with the stored one, writing 4<<3i if it changed and 2<<3i if not. For example,
        // modifier (i = 2) uses mask 896 and values 384, 256 or 128.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = $changed | ($composer.changed(prismTextStyle) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(text) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer.changed(color) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer.changed(fontSize) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer.changed(fontStyle) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= $composer.changed(fontWeight) ? 1048576 : 524288;
        }
        if (($default & 128) != 0) {
            $dirty |= 12582912;
        } else if (($changed & 29360128) == 0) {
            $dirty |= $composer.changed(fontFamily) ? 8388608 : 4194304;
        }
        if (($default & 256) != 0) {
            $dirty |= 100663296;
        } else if (($changed & 234881024) == 0) {
            $dirty |= $composer.changed(letterSpacing) ? 67108864 : 33554432;
        }
        if (($default & 512) != 0) {
            $dirty |= 805306368;
        } else if (($changed & 1879048192) == 0) {
            $dirty |= $composer.changed(textDecoration) ? 536870912 : 268435456;
        }
        // textAlign starts the second flag word at index 0 again, so its mask and values match
        // prismTextStyle's.
        if (($default & 1024) != 0) {
            $dirty1 = $changed1 | 6;
        } else if (($changed1 & 14) == 0) {
            $dirty1 = $changed1 | ($composer.changed(textAlign) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        if (($default & 2048) != 0) {
            $dirty1 |= 48;
        } else if (($changed1 & 112) == 0) {
            $dirty1 |= $composer.changed(lineHeight) ? 32 : 16;
        }
        if (($default & 4096) != 0) {
            $dirty1 |= 384;
        } else if (($changed1 & 896) == 0) {
            $dirty1 |= $composer.changed(overflow) ? 256 : 128;
        }
        if (($default & 8192) != 0) {
            $dirty1 |= 3072;
        } else if (($changed1 & 7168) == 0) {
            $dirty1 |= $composer.changed(softWrap) ? 2048 : 1024;
        }
        if (($default & 16384) != 0) {
            $dirty1 |= 24576;
        } else if (($changed1 & 57344) == 0) {
            $dirty1 |= $composer.changed(maxLines) ? 16384 : 8192;
        }
        if (($default & 32768) != 0) {
            $dirty1 |= 196608;
        } else if (($changed1 & 458752) == 0) {
            $dirty1 |= $composer.changed(minLines) ? 131072 : 65536;
        }
        // A defaulted inlineContent only marks its slot with 2 (524288 = 2<<18). A supplied map is
        // never compared, so its slot keeps whatever the caller passed.
        if (($default & 65536) != 0) {
            $dirty1 |= 524288;
        }
        if (($default & 131072) != 0) {
            $dirty1 |= 12582912;
        } else if (($changed1 & 29360128) == 0) {
            // The callback is compared with changedInstance rather than changed.
            $dirty1 |= $composer.changedInstance(onTextLayout) ? 8388608 : 4194304;
        }
        // style has no separate default branch. When it is defaulted the slot gets a provisional 2
        // (33554432 = 2<<24), and the slot is cleared again once the default is read from
        // LocalTextStyle.
        if (($changed1 & 234881024) == 0) {
            $dirty1 |= (($default & 262144) == 0 && $composer.changed(style)) ? 67108864 : 33554432;
        }
        // The inline content map is not stable, so skipping is only possible when it was left at its default
        if (($default & 65536) != 0 && ($dirty & 1533916891) == 306783378 && ($dirty1 & 191739611) == 38347922 && $composer.getSkipping()) {
            // Reached only when the force bit is clear and every slot in both words holds 2 or 6.
            // The masks test each slot's 2 bit, which must be set, and its high bit, which must be
            // clear, so a 4 from a changed argument or an empty slot prevents the skip.
            $composer.skipToGroupEnd();
        } else {
            // Defaults are computed inside a defaults group so the composer can report whether the
            // values from the last pass are still valid.
            $composer.startDefaults();
            // On a forced restart with valid defaults, the locals already hold resolved values,
            // because the restart block captured the parameters after the assignments below had
            // overwritten them. The defaults group is therefore skipped instead of running those
            // assignments again.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                // style's slot is still cleared, because its value came from a composition local
                // and was never compared.
                if (($default & 262144) != 0) {
                    $dirty1 &= -234881025;
                }
            } else {
                // Each default overwrites the parameter variable itself, and that variable is what
                // the restart block captures. A null fontSize, fontStyle, fontWeight, fontFamily,
                // textAlign or lineHeight means "not given" and is resolved or passed through
                // further down.
                if (($default & 4) != 0) {
                    modifier = ModifierCompanion.INSTANCE;
                }
                if (($default & 8) != 0) {
                    color = Color.Unspecified;
                }
                if (($default & 16) != 0) {
                    fontSize = null;
                }
                if (($default & 32) != 0) {
                    fontStyle = null;
                }
                if (($default & 64) != 0) {
                    fontWeight = null;
                }
                if (($default & 128) != 0) {
                    fontFamily = null;
                }
                if (($default & 256) != 0) {
                    letterSpacing = TextUnit.Unspecified;
                }
                if (($default & 512) != 0) {
                    textDecoration = null;
                }
                if (($default & 1024) != 0) {
                    textAlign = null;
                }
                if (($default & 2048) != 0) {
                    lineHeight = null;
                }
                if (($default & 4096) != 0) {
                    // The default overflow here is 1, the same as in the String overload.
                    overflow = 1;
                }
                if (($default & 8192) != 0) {
                    softWrap = true;
                }
                if (($default & 16384) != 0) {
                    // Integer.MAX_VALUE leaves the number of lines unbounded by this argument.
                    maxLines = Integer.MAX_VALUE;
                }
                if (($default & 32768) != 0) {
                    minLines = 1;
                }
                if (($default & 65536) != 0) {
                    inlineContent = EmptyMap.INSTANCE;
                }
                if (($default & 131072) != 0) {
                    // The shared callback object, so a defaulted onTextLayout still hands
                    // BasicText a non-null function.
                    onTextLayout = ZMPrismTextKt$ZmBasicText$1.INSTANCE;
                }
                if (($default & 262144) != 0) {
                    // Reads the ambient text style. The -234881025 mask clears bits 25–27, which
                    // form style's slot, because this value was never compared.
                    style = (TextStyle) $composer.consume(LocalTextStyleKt.LocalTextStyle);
                    $dirty1 &= -234881025;
                }
            }
            $composer.endDefaults();
            // The outer replaceable group is always entered and the inner one only when color is
            // unspecified, so the composition-local read on the fallback path sits in its own
            // group.
            $composer.startReplaceableGroup(-850592419);
            long resolvedColor;
            // Color precedence is explicit color, then style's color, then LocalContentColor. For
            // example, with color left at its default and a style whose color is unspecified, the
            // text takes the current content color.
            if (color != Color.Unspecified) {
                resolvedColor = color;
            } else {
                $composer.startReplaceableGroup(-850591402);
                resolvedColor = style.getColor();
                if (resolvedColor == Color.Unspecified) {
                    resolvedColor = ((Color) $composer.consume(ContentColorKt.LocalContentColor)).value;
                }
                $composer.end(false);
            }
            $composer.end(false);
            // For size, weight, family and line height, explicit arguments win over the
            // PrismTextStyle tokens. fontStyle, letterSpacing and textDecoration have no token
            // fallback and pass through as given.
            long resolvedFontSize = fontSize != null ? fontSize.value : prismTextStyle.getFontSize();
            FontWeight resolvedFontWeight = fontWeight == null ? prismTextStyle.getFontWeight() : fontWeight;
            // A null textAlign is passed on as 0.
            int resolvedTextAlign = textAlign != null ? textAlign.value : 0;
            long resolvedLineHeight = lineHeight != null ? lineHeight.value : prismTextStyle.getLineHeight();
            // The base is the caller's style or the ambient one, and copy builds the final style
            // from it with the resolved values.
            TextStyle resolvedStyle = TextStyle.copy(style, resolvedColor, resolvedFontSize, resolvedFontWeight, fontStyle, fontFamily == null ? prismTextStyle.getFontFamily() : fontFamily, letterSpacing, textDecoration, resolvedTextAlign, resolvedLineHeight, 16609104);
            // Repacks flags into BasicText's parameter order. Shifting $dirty right by 3 moves
            // text (slot 1) and modifier (slot 2) into slots 0 and 1, and shifting $dirty1 left by
            // 6 moves overflow, softWrap, maxLines and minLines from slots 2–5 to slots 4–7.
            int dirtyShifted = $dirty >> 3;
            int dirty1Shifted = $dirty1 << 6;
            // onTextLayout moves from slot 7 to slot 3 through >> 12 and mask 7168. style's slot
            // stays empty because resolvedStyle is a newly built value, and 134217728 sets only
            // the high bit of slot 8, which is inlineContent's slot in this BasicText call.
            BasicTextKt.BasicText(text, modifier, resolvedStyle, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent, $composer, (dirtyShifted & 14) | 134217728 | (dirtyShifted & 112) | (($dirty1 >> 12) & 7168) | (dirty1Shifted & 57344) | (dirty1Shifted & 458752) | (dirty1Shifted & 3670016) | (dirty1Shifted & 29360128));
        }
        // A non-null scope gets a restart block, so recomposition can run this overload again by
        // itself.
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            // Holds every parameter as it stands after defaults, plus the three original flag
            // words, and calls ZmBasicText again with them.
            final class ZmBasicTextRestart extends Lambda implements Function2 {
                final PrismTextStyle $prismTextStyle;
                final AnnotatedString $text;
                final Modifier $modifier;
                final long $color;
                final TextUnit $fontSize;
                final FontStyle $fontStyle;
                final FontWeight $fontWeight;
                final FontFamily $fontFamily;
                final long $letterSpacing;
                final TextDecoration $textDecoration;
                final TextAlign $textAlign;
                final TextUnit $lineHeight;
                final int $overflow;
                final boolean $softWrap;
                final int $maxLines;
                final int $minLines;
                final Map<String, Object> $inlineContent;
                final Function1 $onTextLayout;
                final TextStyle $style;
                /**
                 * Keeps the caller's flags; invoke ORs in bit 0 so that the next run is forced.
                 */
                final int $$changed;
                final int $$changed1;
                /**
                 * Reused unchanged, so the same parameters count as defaulted on every restart.
                 */
                final int $$default;

                public ZmBasicTextRestart(PrismTextStyle prismTextStyle, AnnotatedString text, Modifier modifier, long color, TextUnit fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, TextUnit lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map<String, Object> inlineContent, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults) {
                    super(2);
                    $prismTextStyle = prismTextStyle;
                    $text = text;
                    $modifier = modifier;
                    $color = color;
                    $fontSize = fontSize;
                    $fontStyle = fontStyle;
                    $fontWeight = fontWeight;
                    $fontFamily = fontFamily;
                    $letterSpacing = letterSpacing;
                    $textDecoration = textDecoration;
                    $textAlign = textAlign;
                    $lineHeight = lineHeight;
                    $overflow = overflow;
                    $softWrap = softWrap;
                    $maxLines = maxLines;
                    $minLines = minLines;
                    $inlineContent = inlineContent;
                    $onTextLayout = onTextLayout;
                    $style = style;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaults;
                }

                /**
                 * $force is not read. The force flag comes from $$changed | 1, and both words pass
                 * through updateChangedFlags before the call.
                 */
                public final void invoke(Composer composer, int $force) {
                    ZMPrismTextKt.ZmBasicText($prismTextStyle, $text, $modifier, $color, $fontSize, $fontStyle, $fontWeight, $fontFamily, $letterSpacing, $textDecoration, $textAlign, $lineHeight, $overflow, $softWrap, $maxLines, $minLines, $inlineContent, $onTextLayout, $style, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), RecomposeScopeImplKt.updateChangedFlags($$changed1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new ZmBasicTextRestart(prismTextStyle, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, $changed, $changed1, $default);
        }
    }

    /**
     * Follows the same steps as the AnnotatedString overload but has no inlineContent.
     * onTextLayout and style therefore take $default bits 16 and 17 and slots 6 and 7 of the
     * second flag word.
     */
    public static final void ZmBasicText(PrismTextStyle prismTextStyle, String text, Modifier modifier, long color, TextUnit fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, TextUnit lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer, final int $changed, final int $changed1, final int $default) {
        int $dirty;
        int $dirty1;
        Intrinsics.checkNotNullParameter(prismTextStyle, "prismTextStyle");
        Intrinsics.checkNotNullParameter(text, "text");
        ComposerImpl $composer2 = (ComposerImpl) composer;
        $composer2.startRestartGroup(-755140772);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.changed(prismTextStyle) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(text) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(color) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer2.changed(fontSize) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer2.changed(fontStyle) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= $composer2.changed(fontWeight) ? 1048576 : 524288;
        }
        if (($default & 128) != 0) {
            $dirty |= 12582912;
        } else if (($changed & 29360128) == 0) {
            $dirty |= $composer2.changed(fontFamily) ? 8388608 : 4194304;
        }
        if (($default & 256) != 0) {
            $dirty |= 100663296;
        } else if (($changed & 234881024) == 0) {
            $dirty |= $composer2.changed(letterSpacing) ? 67108864 : 33554432;
        }
        if (($default & 512) != 0) {
            $dirty |= 805306368;
        } else if (($changed & 1879048192) == 0) {
            $dirty |= $composer2.changed(textDecoration) ? 536870912 : 268435456;
        }
        if (($default & 1024) != 0) {
            $dirty1 = $changed1 | 6;
        } else if (($changed1 & 14) == 0) {
            $dirty1 = $changed1 | ($composer2.changed(textAlign) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        if (($default & 2048) != 0) {
            $dirty1 |= 48;
        } else if (($changed1 & 112) == 0) {
            $dirty1 |= $composer2.changed(lineHeight) ? 32 : 16;
        }
        if (($default & 4096) != 0) {
            $dirty1 |= 384;
        } else if (($changed1 & 896) == 0) {
            $dirty1 |= $composer2.changed(overflow) ? 256 : 128;
        }
        if (($default & 8192) != 0) {
            $dirty1 |= 3072;
        } else if (($changed1 & 7168) == 0) {
            $dirty1 |= $composer2.changed(softWrap) ? 2048 : 1024;
        }
        if (($default & 16384) != 0) {
            $dirty1 |= 24576;
        } else if (($changed1 & 57344) == 0) {
            $dirty1 |= $composer2.changed(maxLines) ? 16384 : 8192;
        }
        if (($default & 32768) != 0) {
            $dirty1 |= 196608;
        } else if (($changed1 & 458752) == 0) {
            $dirty1 |= $composer2.changed(minLines) ? 131072 : 65536;
        }
        // A defaulted onTextLayout gets 6 in its slot (1572864 = 6<<18); a supplied one is
        // compared with changedInstance.
        if (($default & 65536) != 0) {
            $dirty1 |= 1572864;
        } else if (($changed1 & 3670016) == 0) {
            $dirty1 |= $composer2.changedInstance(onTextLayout) ? 1048576 : 524288;
        }
        // When style is defaulted it gets a provisional 2 (4194304 = 2<<21), which is cleared once
        // the ambient style is read.
        if (($changed1 & 29360128) == 0) {
            $dirty1 |= (($default & 131072) == 0 && $composer2.changed(style)) ? 8388608 : 4194304;
        }
        // Without inlineContent there is no extra default check. Skipping needs the force bit
        // clear and every slot at 2 or 6, and the masks cover ten slots of $dirty and eight of
        // $dirty1.
        if (($dirty & 1533916891) == 306783378 && ($dirty1 & 23967451) == 4793490 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                // -29360129 clears bits 22–24, which are style's slot in this overload.
                if (($default & 131072) != 0) {
                    $dirty1 &= -29360129;
                }
            } else {
                if (($default & 4) != 0) {
                    modifier = ModifierCompanion.INSTANCE;
                }
                if (($default & 8) != 0) {
                    color = Color.Unspecified;
                }
                if (($default & 16) != 0) {
                    fontSize = null;
                }
                if (($default & 32) != 0) {
                    fontStyle = null;
                }
                if (($default & 64) != 0) {
                    fontWeight = null;
                }
                if (($default & 128) != 0) {
                    fontFamily = null;
                }
                if (($default & 256) != 0) {
                    letterSpacing = TextUnit.Unspecified;
                }
                if (($default & 512) != 0) {
                    textDecoration = null;
                }
                if (($default & 1024) != 0) {
                    textAlign = null;
                }
                if (($default & 2048) != 0) {
                    lineHeight = null;
                }
                if (($default & 4096) != 0) {
                    // The default overflow is 1 here, as in the AnnotatedString overload.
                    overflow = 1;
                }
                if (($default & 8192) != 0) {
                    softWrap = true;
                }
                if (($default & 16384) != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (($default & 32768) != 0) {
                    minLines = 1;
                }
                if (($default & 65536) != 0) {
                    // In this overload a defaulted callback is null and is handed to BasicText as
                    // it is.
                    onTextLayout = null;
                }
                if (($default & 131072) != 0) {
                    // Ambient style; its slot is cleared for the same reason as in the
                    // AnnotatedString overload.
                    style = (TextStyle) $composer2.consume(LocalTextStyleKt.LocalTextStyle);
                    $dirty1 &= -29360129;
                }
            }
            $composer2.endDefaults();
            // Same color fallback order as the other overload, under its own group keys.
            $composer2.startReplaceableGroup(-850540867);
            long resolvedColor;
            if (color != Color.Unspecified) {
                resolvedColor = color;
            } else {
                $composer2.startReplaceableGroup(-850539850);
                resolvedColor = style.getColor();
                if (resolvedColor == Color.Unspecified) {
                    resolvedColor = ((Color) $composer2.consume(ContentColorKt.LocalContentColor)).value;
                }
                $composer2.end(false);
            }
            $composer2.end(false);
            // Token fallbacks match the AnnotatedString overload one for one.
            long resolvedFontSize = fontSize != null ? fontSize.value : prismTextStyle.getFontSize();
            FontWeight resolvedFontWeight = fontWeight == null ? prismTextStyle.getFontWeight() : fontWeight;
            int resolvedTextAlign = textAlign != null ? textAlign.value : 0;
            long resolvedLineHeight = lineHeight != null ? lineHeight.value : prismTextStyle.getLineHeight();
            TextStyle resolvedStyle = TextStyle.copy(style, resolvedColor, resolvedFontSize, resolvedFontWeight, fontStyle, fontFamily == null ? prismTextStyle.getFontFamily() : fontFamily, letterSpacing, textDecoration, resolvedTextAlign, resolvedLineHeight, 16609104);
            // ($dirty >> 3) & 126 carries text and modifier into slots 0–1, ($dirty1 >> 9) & 7168
            // moves onTextLayout from slot 6 to slot 3, and << 6 moves overflow through minLines
            // into slots 4–7. No inlineContent bit is set for this BasicText call.
            int dirty1Shifted = $dirty1 << 6;
            BasicTextKt.BasicText(text, modifier, resolvedStyle, onTextLayout, overflow, softWrap, maxLines, minLines, $composer2, (($dirty >> 3) & 126) | (($dirty1 >> 9) & 7168) | (dirty1Shifted & 57344) | (dirty1Shifted & 458752) | (dirty1Shifted & 3670016) | (dirty1Shifted & 29360128));
        }
        RecomposeScopeImpl scope = $composer2.endRestartGroup();
        if (scope != null) {
            // Same restart shape as the AnnotatedString overload, without inlineContent.
            final class ZmBasicTextRestart extends Lambda implements Function2 {
                final PrismTextStyle $prismTextStyle;
                final String $text;
                final Modifier $modifier;
                final long $color;
                final TextUnit $fontSize;
                final FontStyle $fontStyle;
                final FontWeight $fontWeight;
                final FontFamily $fontFamily;
                final long $letterSpacing;
                final TextDecoration $textDecoration;
                final TextAlign $textAlign;
                final TextUnit $lineHeight;
                final int $overflow;
                final boolean $softWrap;
                final int $maxLines;
                final int $minLines;
                final Function1 $onTextLayout;
                final TextStyle $style;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public ZmBasicTextRestart(PrismTextStyle prismTextStyle, String text, Modifier modifier, long color, TextUnit fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, TextUnit lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults) {
                    super(2);
                    $prismTextStyle = prismTextStyle;
                    $text = text;
                    $modifier = modifier;
                    $color = color;
                    $fontSize = fontSize;
                    $fontStyle = fontStyle;
                    $fontWeight = fontWeight;
                    $fontFamily = fontFamily;
                    $letterSpacing = letterSpacing;
                    $textDecoration = textDecoration;
                    $textAlign = textAlign;
                    $lineHeight = lineHeight;
                    $overflow = overflow;
                    $softWrap = softWrap;
                    $maxLines = maxLines;
                    $minLines = minLines;
                    $onTextLayout = onTextLayout;
                    $style = style;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaults;
                }

                /**
                 * Calls the String overload again with the force bit added to the first flag word.
                 */
                public final void invoke(Composer composer3, int $force2) {
                    ZMPrismTextKt.ZmBasicText($prismTextStyle, $text, $modifier, $color, $fontSize, $fontStyle, $fontWeight, $fontFamily, $letterSpacing, $textDecoration, $textAlign, $lineHeight, $overflow, $softWrap, $maxLines, $minLines, $onTextLayout, $style, composer3, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), RecomposeScopeImplKt.updateChangedFlags($$changed1), $$default);
                }

                @Override
                public Object invoke(Object composer3, Object num) {
                    invoke((Composer) composer3, ((Number) num).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new ZmBasicTextRestart(prismTextStyle, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, $changed, $changed1, $default);
        }
    }

    /**
     * The body runs whenever any flag is set or the composer is not skipping; otherwise the whole
     * group is skipped.
     */
    public static final void PreviewBasicText(Composer composer, final int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-2096001208);
        if ($changed != 0 || !$composer.getSkipping()) {
            // 54 is 6 | 48, the slot values this code writes for defaulted arguments 0 and 1.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismTextKt.INSTANCE.getLambda1(), $composer, 54, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = $composer.endRestartGroup();
        if (scope != null) {
            final class PreviewBasicTextRestart extends Lambda implements Function2 {
                final int $$changed;

                public PreviewBasicTextRestart(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer2, Object num) {
                    invoke((Composer) composer2, ((Number) num).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int $force2) {
                    // Calls the preview again with the force bit set, so the body runs regardless
                    // of skipping.
                    ZMPrismTextKt.PreviewBasicText(composer2, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new PreviewBasicTextRestart($changed);
        }
    }
}
