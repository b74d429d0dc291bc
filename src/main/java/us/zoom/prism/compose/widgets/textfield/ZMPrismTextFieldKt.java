/*
 * Renders the Prism text field. ZMTextField resolves omitted arguments to defaults and derives
 * colors, text style and state-dependent text and icon content. It then hands everything to
 * basicTextField with a decoration lambda, which picks a filled or an outlined decoration box.
 * Change tracking runs through three packed flag words, dirty, dirty1 and dirty2, with three bits
 * per parameter after a low force bit. These flags decide whether the whole call is skipped and
 * are re-packed for each callee's argument order. Each function ends by registering a restart
 * block that reruns it with the force bit set; the three previews wrap canned content in
 * ZMPrismTheme and follow the same protocol.
 */
package us.zoom.prism.compose.widgets.textfield;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.BasicTextFieldKt;
import unnamed.ClickableKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CornerSize;
import unnamed.DataSpec;
import unnamed.FilledTextFieldDecorations;
import androidx.compose.material3.IconKt;
import unnamed.InteractionSources;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyboardActions;
import unnamed.KeyboardOptions;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.MutableInteractionSource;
import unnamed.OutlinedTextFieldDecorations;
import unnamed.PaddingKt;
import unnamed.RecomposeScopeFlags;
import unnamed.ScopeUpdateScope;
import unnamed.SemanticsModifierKt;
import unnamed.SizeModifierKt;
import unnamed.SolidColorBrush;
import unnamed.TextFieldColors;
import unnamed.TextKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import unnamed.VisualTransformation;
import unnamed.VisualTransformations;

import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.filled.AlertTriangleIcon;
import us.zoom.prism.compose.icons.filled.CheckmarkIcon;
import us.zoom.prism.compose.icons.filled.CloseCircleIcon;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

/**
 * Every function here follows one protocol: begin a restart group, either skip or compose, finish
 * the group, then store a block on the returned scope so the call can be rerun on its own.
 */
public final class ZMPrismTextFieldKt {
    /**
     * The changed, changed1 and changed2 words carry caller-known change flags for parameters
     * modifier through variation, readOnly through maxLines, and minLines plus interactionSource.
     * In defaults, bit 0 (modifier) through bit 21 (interactionSource) mark the arguments the
     * caller omitted; their passed values are replaced in the defaults block below.
     */
    public static final void ZMTextField(Modifier modifier, String value, Function1 onValueChange,
            Function0 onClickClear, String hintStr, String labelStr, String supportingStr, TextFieldDimens size,
            TextFieldState state, TextFieldVariation variation, boolean readOnly, Function2 leadingIcon,
            Function2 trailingIcon, Function2 prefix, Function2 suffix, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, MutableInteractionSource interactionSource, Composer composer, int changed, int changed1,
            int changed2, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This begin must be matched by finishRestartGroup at the end on every path, including the
        // skip path, or the composer's group structure no longer lines up.
        composerImpl.beginRestartGroup(300252634);
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // Each parameter's slot is filled one of three ways. An omitted argument ORs in pattern 6.
        // A caller-known flag is kept as is. An unknown slot (0) is filled by asking the composer:
        // 4 if the value changed, 2 if it did not. For modifier in bits 1-3, an unknown flag plus
        // a changed modifier gives dirty = changed | 4.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.hasChanged(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // value sits in bits 4-6, so a change reads 32 (4 << 3) and no change reads 16 (2 <<
            // 3). Each later parameter moves three bits up, ending with variation in bits 28-30.
            dirty |= composerImpl.hasChanged(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            // Lambdas use hasChangedInstance, which compares by identity. A caller that creates a
            // new lambda on every composition therefore always reads as changed here.
            dirty |= composerImpl.hasChangedInstance(onValueChange) ? 256 : 128;
        }
        // defaultOnClickClear, like every default* local, keeps that argument's defaults bit so
        // the defaults block can test it again without re-masking.
        int defaultOnClickClear = defaults & 8;
        // 1024 is the unchanged pattern 2 in slot 3 (bits 10-12). prefix occupies the same slot in
        // dirty1, so the value is reused there.
        int unchangedPrefixBits = 1024;
        Function0 currentOnClickClear;
        if (defaultOnClickClear != 0) {
            dirty |= 0xc00;
            currentOnClickClear = onClickClear;
        } else if ((changed & 0x1c00) == 0) {
            currentOnClickClear = onClickClear;
            dirty |= composerImpl.hasChangedInstance(onClickClear) ? 2048 : 1024;
        } else {
            currentOnClickClear = onClickClear;
        }
        int defaultHint = defaults & 0x10;
        // 8192 is pattern 2 in slot 4 (bits 13-15), which suffix also occupies in dirty1.
        int unchangedSuffixBits = 8192;
        String currentHint;
        if (defaultHint != 0) {
            dirty |= 0x6000;
            currentHint = hintStr;
        } else {
            currentHint = hintStr;
            if ((changed & 0xe000) == 0) {
                dirty |= composerImpl.hasChanged(hintStr) ? 16384 : 8192;
            }
        }
        int defaultLabel = defaults & 0x20;
        String currentLabel;
        if (defaultLabel != 0) {
            dirty |= 0x30000;
            currentLabel = labelStr;
        } else {
            currentLabel = labelStr;
            if ((changed & 0x70000) == 0) {
                dirty |= composerImpl.hasChanged(labelStr) ? 131072 : 65536;
            }
        }
        int defaultSupporting = defaults & 0x40;
        String currentSupporting;
        if (defaultSupporting != 0) {
            dirty |= 0x180000;
            currentSupporting = supportingStr;
        } else {
            currentSupporting = supportingStr;
            if ((changed & 0x380000) == 0) {
                dirty |= composerImpl.hasChanged(supportingStr) ? 1048576 : 524288;
            }
        }
        int defaultSize = defaults & 0x80;
        // 4194304 is pattern 2 in slot 7 (bits 22-24), which keyboardActions occupies in dirty1.
        int unchangedKeyboardActionsBits = 4194304;
        TextFieldDimens currentSize;
        if (defaultSize != 0) {
            dirty |= 0xc00000;
            currentSize = size;
        } else {
            currentSize = size;
            if ((changed & 0x1c00000) == 0) {
                dirty |= composerImpl.hasChanged(size) ? 8388608 : 4194304;
            }
        }
        int defaultState = defaults & 0x100;
        // 33554432 is pattern 2 in slot 8 (bits 25-27), which singleLine occupies in dirty1.
        int unchangedSingleLineBits = 33554432;
        if (defaultState != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.hasChanged(state) ? 67108864 : 33554432;
        }
        int defaultVariation = defaults & 0x200;
        // 268435456 is pattern 2 in slot 9 (bits 28-30), which maxLines occupies in dirty1.
        int unchangedMaxLinesBits = 268435456;
        if (defaultVariation != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.hasChanged(variation) ? 536870912 : 268435456;
        }
        int defaultReadOnly = defaults & 0x400;
        int dirty1;
        // readOnly opens the second word, dirty1, at bits 1-3. dirty1 covers ten parameters
        // through maxLines, and dirty2 then takes minLines and interactionSource.
        if (defaultReadOnly != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.hasChanged(readOnly) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int defaultLeadingIcon = defaults & 0x800;
        if (defaultLeadingIcon != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.hasChangedInstance(leadingIcon) ? 32 : 16;
        }
        int defaultTrailingIcon = defaults & 0x1000;
        if (defaultTrailingIcon != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.hasChangedInstance(trailingIcon) ? 256 : 128;
        }
        int defaultPrefix = defaults & 0x2000;
        if (defaultPrefix != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.hasChangedInstance(prefix) ? 2048 : unchangedPrefixBits;
        }
        int defaultSuffix = defaults & 0x4000;
        if (defaultSuffix != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composerImpl.hasChangedInstance(suffix) ? 16384 : unchangedSuffixBits;
        }
        int defaultVisualTransformation = defaults & 0x8000;
        if (defaultVisualTransformation != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composerImpl.hasChanged(visualTransformation) ? 131072 : 65536;
        }
        int defaultKeyboardOptions = defaults & 0x10000;
        if (defaultKeyboardOptions != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x380000) == 0) {
            dirty1 |= composerImpl.hasChanged(keyboardOptions) ? 1048576 : 524288;
        }
        int defaultKeyboardActions = defaults & 0x20000;
        if (defaultKeyboardActions != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0x1c00000) == 0) {
            dirty1 |= composerImpl.hasChanged(keyboardActions) ? 8388608 : unchangedKeyboardActionsBits;
        }
        int defaultSingleLine = defaults & 0x40000;
        if (defaultSingleLine != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0xe000000) == 0) {
            dirty1 |= composerImpl.hasChanged(singleLine) ? 67108864 : unchangedSingleLineBits;
        }
        // maxLines has no pattern-6 case. When it is omitted, its slot is recorded as unchanged,
        // because its actual value is only derived later from singleLine. That slot is cleared
        // again once the value is known.
        if ((changed1 & 0x70000000) == 0) {
            dirty1 |= (defaults & 0x80000) == 0 && composerImpl.hasChanged(maxLines) ? 536870912
                    : unchangedMaxLinesBits;
        }
        int defaultMinLines = defaults & 0x100000;
        int dirty2;
        // dirty2 starts with minLines in bits 1-3, and interactionSource follows in bits 4-6.
        if (defaultMinLines != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty2 = changed2 | (composerImpl.hasChanged(minLines) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        int defaultInteractionSource = defaults & 0x200000;
        if (defaultInteractionSource != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x70) == 0) {
            dirty2 |= composerImpl.hasChanged(interactionSource) ? 32 : 16;
        }
        TextFieldState currentState;
        Function2 currentLeadingIcon;
        Function2 currentTrailingIcon;
        Function2 currentSuffix;
        VisualTransformation currentVisualTransformation;
        KeyboardOptions currentKeyboardOptions;
        KeyboardActions currentKeyboardActions;
        MutableInteractionSource currentInteractionSource;
        TextFieldVariation currentVariation;
        Function2 currentPrefix;
        // Nothing changed and the composer allows skipping: reuse the previous composition.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db6db) == 306783378 && (dirty2 & 0x5b) == 18
                && composerImpl.isSkipping()) {
            // The mask keeps bit 0 and the lowest and highest bit of each slot. 306783378
            // (0x12492492) is pattern 2 in all ten slots, so a slot passes when it reads unchanged
            // (2) or omitted (6) and fails on changed (4) or unknown (0). dirty2 applies the same
            // test to its two slots with 0x5b and 18. On a skip, the raw arguments are copied so
            // the restart block captures exactly what this call received.
            composerImpl.skipCurrentGroup();
            currentState = state;
            currentLeadingIcon = leadingIcon;
            currentTrailingIcon = trailingIcon;
            currentSuffix = suffix;
            currentVisualTransformation = visualTransformation;
            currentKeyboardOptions = keyboardOptions;
            currentKeyboardActions = keyboardActions;
            currentInteractionSource = interactionSource;
            currentVariation = variation;
            currentPrefix = prefix;
        } else {
            // The defaults group must be closed by finishDefaults before colors and styles are
            // computed. It lets the composer skip re-evaluating defaults on a restart.
            composerImpl.beginDefaults();
            Function2 realTrailingIcon = null;
            // Bit 0 of changed is set only by the restart block, which passes changed | 1. That
            // block captured already-resolved arguments, so while the defaults are still valid the
            // group is skipped and those arguments are used unchanged.
            if ((changed & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipCurrentGroup();
                if ((defaults & 0x80000) != 0) {
                    // Clearing bits 28-30 with 0x8fffffff resets the maxLines slot to unknown.
                    // Callees then compare the derived value themselves rather than trusting the
                    // unchanged mark set earlier.
                    dirty1 &= 0x8fffffff;
                }
                currentState = state;
                currentVariation = variation;
                currentLeadingIcon = leadingIcon;
                currentTrailingIcon = trailingIcon;
                currentPrefix = prefix;
                currentSuffix = suffix;
                currentVisualTransformation = visualTransformation;
                currentKeyboardOptions = keyboardOptions;
                currentKeyboardActions = keyboardActions;
                currentInteractionSource = interactionSource;
            } else {
                // Omitted arguments get these defaults: the empty Modifier, the no-op clear
                // action, and no hint, label or supporting text. Size defaults to Large, state to
                // Normal and variation to Outlined. The field is editable, with no icons or
                // affixes, no visual transformation, default keyboard options and actions, and
                // single-line off.
                if (defaultModifier != 0) {
                    currentModifier = ModifierCompanion.INSTANCE;
                }
                if (defaultOnClickClear != 0) {
                    currentOnClickClear = ZMPrismTextFieldKt$ZMTextField$1.INSTANCE;
                }
                if (defaultHint != 0) {
                    currentHint = null;
                }
                if (defaultLabel != 0) {
                    currentLabel = null;
                }
                if (defaultSupporting != 0) {
                    currentSupporting = null;
                }
                if (defaultSize != 0) {
                    currentSize = TextFieldDimens.Large.INSTANCE;
                }
                if (defaultState != 0) {
                    currentState = TextFieldState.Normal.INSTANCE;
                } else {
                    currentState = state;
                }
                if (defaultVariation != 0) {
                    currentVariation = TextFieldVariation.Outlined.INSTANCE;
                } else {
                    currentVariation = variation;
                }
                if (defaultReadOnly != 0) {
                    readOnly = false;
                }
                if (defaultLeadingIcon != 0) {
                    currentLeadingIcon = null;
                } else {
                    currentLeadingIcon = leadingIcon;
                }
                if (defaultTrailingIcon != 0) {
                    currentTrailingIcon = null;
                } else {
                    currentTrailingIcon = trailingIcon;
                }
                currentPrefix = defaultPrefix != 0 ? null : prefix;
                if (defaultSuffix != 0) {
                    currentSuffix = null;
                } else {
                    currentSuffix = suffix;
                }
                if (defaultVisualTransformation != 0) {
                    currentVisualTransformation = VisualTransformations.NONE;
                } else {
                    currentVisualTransformation = visualTransformation;
                }
                if (defaultKeyboardOptions != 0) {
                    currentKeyboardOptions = KeyboardOptions.DEFAULT;
                } else {
                    currentKeyboardOptions = keyboardOptions;
                }
                if (defaultKeyboardActions != 0) {
                    currentKeyboardActions = KeyboardActions.DEFAULT;
                } else {
                    currentKeyboardActions = keyboardActions;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                // An omitted maxLines follows singleLine: 1 for a single-line field, otherwise
                // Integer.MAX_VALUE. Since singleLine itself defaults to false, omitting both
                // yields Integer.MAX_VALUE.
                if ((defaults & 0x80000) != 0) {
                    if (singleLine) {
                        maxLines = 1;
                    } else {
                        maxLines = Integer.MAX_VALUE;
                    }
                    dirty1 &= 0x8fffffff;
                }
                if (defaultMinLines != 0) {
                    minLines = 1;
                }
                if (defaultInteractionSource != 0) {
                    // The default interaction source lives in its own replaceable group. The first
                    // composition finds EMPTY and creates a remembered source; later compositions
                    // get the same stored instance back, so it is not recreated on each pass.
                    composerImpl.beginReplaceableGroup(1748423725);
                    Object remembered = composerImpl.nextRememberedValue();
                    currentInteractionSource = (MutableInteractionSource) (remembered == ComposerCompanion.EMPTY
                            ? InteractionSources.createRemembered(composerImpl) : remembered);
                    composerImpl.finishGroup(false);
                } else {
                    currentInteractionSource = interactionSource;
                }
            }
            // From here on every current* local holds a resolved value, whichever branch above
            // assigned it.
            composerImpl.finishDefaults();
            // textFieldColors expects state and variation as its first two slots. dirty >> 24 &
            // 0x7e moves state from bits 25-27 to 1-3 and variation from 28-30 to 4-6, dropping
            // everything else.
            TextFieldColors colors = TextFieldStyleKt.textFieldColors(currentState, currentVariation, composerImpl,
                    dirty >> 24 & 0x7e);
            // textStyle's first argument is passed as null, with the trailing 1 marking it as
            // omitted. state moves from bits 25-27 to 4-6 (>> 21), and size from 22-24 to 7-9 (>>
            // 15), matching the second and third arguments.
            DataSpec textStyle = TextFieldStyleKt.textStyle(null, currentState, currentSize, composerImpl,
                    dirty >> 21 & 0x70 | dirty >> 15 & 0x380, 1);
            TextFieldState.Disabled disabledState = TextFieldState.Disabled.INSTANCE;
            // Only the Disabled state disables the field; every other state stays enabled.
            // readOnly is independent and passed through as resolved.
            boolean enabled = !Intrinsics.areEqual(currentState, disabledState);
            ZMPrismThemeColors theme;
            long placeHolderColor;
            // Placeholder and label colors both use textDisabled when disabled and textSecondary
            // otherwise. Each branch has its own replaceable group key, so a state change swaps
            // whole groups instead of misaligning remembered slots.
            if (Intrinsics.areEqual(currentState, disabledState)) {
                composerImpl.beginReplaceableGroup(1748434585);
                theme = ZMPrismThemeColors.INSTANCE;
                placeHolderColor = theme.getColors(composerImpl, 6).getTextDisabled();
                composerImpl.finishGroup(false);
            } else {
                composerImpl.beginReplaceableGroup(1748436375);
                theme = ZMPrismThemeColors.INSTANCE;
                placeHolderColor = theme.getColors(composerImpl, 6).getTextSecondary();
                composerImpl.finishGroup(false);
            }
            long labelColor;
            // theme is assigned in both branches above, so the label and supporting colors reuse
            // it without another lookup.
            if (Intrinsics.areEqual(currentState, disabledState)) {
                composerImpl.beginReplaceableGroup(1748440121);
                labelColor = theme.getColors(composerImpl, 6).getTextDisabled();
                composerImpl.finishGroup(false);
            } else {
                composerImpl.beginReplaceableGroup(1748441911);
                labelColor = theme.getColors(composerImpl, 6).getTextSecondary();
                composerImpl.finishGroup(false);
            }
            TextFieldState.Success successState = TextFieldState.Success.INSTANCE;
            long supportingTextColor;
            // The supporting text color is checked in order: Success, then Error, then Disabled.
            // Any other state falls through to textSecondary.
            if (Intrinsics.areEqual(currentState, successState)) {
                composerImpl.beginReplaceableGroup(1748445911);
                supportingTextColor = theme.getColors(composerImpl, 6).getTextSuccess();
                composerImpl.finishGroup(false);
            } else if (Intrinsics.areEqual(currentState, TextFieldState.Error.INSTANCE)) {
                composerImpl.beginReplaceableGroup(1748448213);
                supportingTextColor = theme.getColors(composerImpl, 6).getTextError();
                composerImpl.finishGroup(false);
            } else if (Intrinsics.areEqual(currentState, disabledState)) {
                composerImpl.beginReplaceableGroup(1748450553);
                supportingTextColor = theme.getColors(composerImpl, 6).getTextDisabled();
                composerImpl.finishGroup(false);
            } else {
                composerImpl.beginReplaceableGroup(1748452343);
                supportingTextColor = theme.getColors(composerImpl, 6).getTextSecondary();
                composerImpl.finishGroup(false);
            }
            ComposableLambda placeholder;
            // With no hint, placeholder stays null and the decoration box receives no placeholder
            // content at all.
            if (currentHint != null) {
                // The hint is drawn with a copy of the field's textStyle whose only change is the
                // placeholder color, so its size and font follow the chosen dimens and state.
                final class PlaceholderTextComposable extends Lambda implements Function2 {
                    final String $it;
                    final DataSpec $textStyle;
                    final long $placeHolderColor;

                    public PlaceholderTextComposable(String text, DataSpec style, long color) {
                        super(2);
                        $it = text;
                        $textStyle = style;
                        $placeHolderColor = color;
                    }

                    public final void invoke(Composer composer, int changed) {
                        // Flags that read 2 under mask 0xb mean no forced recomposition. If the
                        // composer may also skip, the previously composed text is kept. The label,
                        // supporting and icon lambdas below use the same test.
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.isSkipping()) {
                                composerImpl.skipCurrentGroup();
                                return;
                            }
                        }
                        TextKt.text($it, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                DataSpec.copy($textStyle, $placeHolderColor, 0L, null, null, 0L, 0L, null, 16777214),
                                composer, 0, 0, 65534);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // composableLambda registers the content under a fixed key, so the composer tracks
                // it as its own group and can recompose it apart from ZMTextField.
                placeholder = ComposableLambdaKt.composableLambda(composerImpl, 1610771357,
                        new PlaceholderTextComposable(currentHint, textStyle, placeHolderColor));
            } else {
                placeholder = null;
            }
            ComposableLambda label;
            // The label follows the placeholder pattern with labelColor. Whether label ends up
            // null also decides the extra modifier applied further down.
            if (currentLabel != null) {
                final class LabelTextComposable extends Lambda implements Function2 {
                    final String $it;
                    final DataSpec $textStyle;
                    final long $labelColor;

                    public LabelTextComposable(String text, DataSpec style, long color) {
                        super(2);
                        $it = text;
                        $textStyle = style;
                        $labelColor = color;
                    }

                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.isSkipping()) {
                                composerImpl.skipCurrentGroup();
                                return;
                            }
                        }
                        TextKt.text($it, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                DataSpec.copy($textStyle, $labelColor, 0L, null, null, 0L, 0L, null, 16777214),
                                composer, 0, 0, 65534);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                label = ComposableLambdaKt.composableLambda(composerImpl, -1896710818,
                        new LabelTextComposable(currentLabel, textStyle, labelColor));
            } else {
                label = null;
            }
            final class SupportingTextComposable extends Lambda implements Function2 {
                final String $it;
                final DataSpec $textStyle;
                final long $supportingTextColor;

                public SupportingTextComposable(String text, DataSpec style, long color) {
                    super(2);
                    $it = text;
                    $textStyle = style;
                    $supportingTextColor = color;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipCurrentGroup();
                            return;
                        }
                    }
                    TextKt.text($it, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            DataSpec.copy($textStyle, $supportingTextColor, 0L, null, null, 0L, 0L, null, 16777214),
                            composer, 0, 0, 65534);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Supporting text is wrapped only when a string exists, colored by the state chosen
            // above; otherwise the slot is null.
            ComposableLambda supportingText = currentSupporting != null
                    ? ComposableLambdaKt.composableLambda(composerImpl, 768000908,
                            new SupportingTextComposable(currentSupporting, textStyle, supportingTextColor))
                    : null;
            // A caller-supplied trailing icon wins; otherwise the state decides which icon to show.
            if (currentTrailingIcon != null) {
                realTrailingIcon = currentTrailingIcon;
            } else if (Intrinsics.areEqual(currentState, TextFieldState.Clearable.INSTANCE)) {
                // In the Clearable state, a close-circle icon is sized from the dimens and tinted
                // iconSecondary. Its click action is onClickClear, which is the no-op singleton
                // unless the caller passed one.
                final class ClearIconComposable extends Lambda implements Function2 {
                    final TextFieldDimens $size;
                    final Function0 $onClickClear;

                    public ClearIconComposable(TextFieldDimens iconSize, Function0 onClear) {
                        super(2);
                        $size = iconSize;
                        $onClickClear = onClear;
                    }

                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.isSkipping()) {
                                composerImpl.skipCurrentGroup();
                                return;
                            }
                        }
                        float iconSize = $size.getIconSize();
                        // clickable wraps the size modifier, so the tappable area is the
                        // icon-sized box that the close icon is drawn into.
                        Modifier modifier = ClickableKt.clickable(7,
                                SizeModifierKt.size(ModifierCompanion.INSTANCE, iconSize), $onClickClear, false);
                        IconKt.icon(CloseCircleIcon.getCloseCircle(PrismIcons.Filled.INSTANCE), "", modifier,
                                ZMPrismThemeColors.INSTANCE.getColors(composer, 6).getIconSecondary(), composer, 48, 0);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                realTrailingIcon = ComposableLambdaKt.composableLambda(composerImpl, -151016381,
                        new ClearIconComposable(currentSize, currentOnClickClear));
            } else if (Intrinsics.areEqual(currentState, successState)) {
                // In the Success state, a checkmark is drawn at the dimens' icon size, tinted with
                // trailingIconColor from the colors resolved for this state and variation.
                final class CheckmarkIconComposable extends Lambda implements Function2 {
                    final TextFieldDimens $size;
                    final TextFieldColors $colors;

                    public CheckmarkIconComposable(TextFieldDimens iconSize, TextFieldColors fieldColors) {
                        super(2);
                        $size = iconSize;
                        $colors = fieldColors;
                    }

                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.isSkipping()) {
                                composerImpl.skipCurrentGroup();
                                return;
                            }
                        }
                        float iconSize = $size.getIconSize();
                        Modifier modifier = SizeModifierKt.size(ModifierCompanion.INSTANCE, iconSize);
                        IconKt.icon(CheckmarkIcon.getCheckmark(PrismIcons.Filled.INSTANCE), "", modifier,
                                $colors.trailingIconColor, composer, 48, 0);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                realTrailingIcon = ComposableLambdaKt.composableLambda(composerImpl, 1287036484,
                        new CheckmarkIconComposable(currentSize, colors));
            } else if (Intrinsics.areEqual(currentState, TextFieldState.Error.INSTANCE)) {
                // In the Error state, an alert triangle is drawn in the same tint. A state
                // matching none of these branches, with no caller icon, leaves realTrailingIcon
                // null, so no trailing icon is shown.
                final class AlertIconComposable extends Lambda implements Function2 {
                    final TextFieldDimens $size;
                    final TextFieldColors $colors;

                    public AlertIconComposable(TextFieldDimens iconSize, TextFieldColors fieldColors) {
                        super(2);
                        $size = iconSize;
                        $colors = fieldColors;
                    }

                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.isSkipping()) {
                                composerImpl.skipCurrentGroup();
                                return;
                            }
                        }
                        float iconSize = $size.getIconSize();
                        Modifier modifier = SizeModifierKt.size(ModifierCompanion.INSTANCE, iconSize);
                        IconKt.icon(AlertTriangleIcon.getAlertTriangle(PrismIcons.Filled.INSTANCE), "", modifier,
                                $colors.trailingIconColor, composer, 48, 0);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                realTrailingIcon = ComposableLambdaKt.composableLambda(composerImpl, -1569877947,
                        new AlertIconComposable(currentSize, colors));
            }
            Modifier fieldModifier;
            // When a label exists, the modifier also gets a semantics modifier built with a true
            // flag and the ZMTextField$3 block, then the padding. Without a label, the caller's
            // modifier is used unchanged.
            if (label != null) {
                // Leave room above the field for the floating label.
                fieldModifier = PaddingKt.padding(
                        SemanticsModifierKt.semantics(currentModifier, true, ZMPrismTextFieldKt$ZMTextField$3.INSTANCE),
                        0.0F, 8.0F, 0.0F, 0.0F, 13);
            } else {
                fieldModifier = currentModifier;
            }
            // basicTextField invokes this decoration lambda with innerTextField, the editable text
            // itself. The lambda captures every resolved piece of content so the chosen decoration
            // box can arrange label, placeholder, icons, affixes and supporting text around it.
            final class TextFieldComposable extends Lambda implements Function3 {
                final TextFieldVariation $variation;
                final TextFieldState $state;
                final TextFieldDimens $size;
                final String $value;
                final boolean $enabled;
                final boolean $singleLine;
                final VisualTransformation $visualTransformation;
                final MutableInteractionSource $interactionSource;
                final Function2 $label;
                final Function2 $placeholder;
                final Function2 $leadingIcon;
                final Function2 $realTrailingIcon;
                final Function2 $prefix;
                final Function2 $suffix;
                final Function2 $supportingText;
                final TextFieldColors $colors;

                public TextFieldComposable(TextFieldVariation fieldVariation, TextFieldState fieldState,
                        TextFieldDimens fieldSize, String text, boolean isEnabled, boolean isSingleLine,
                        VisualTransformation transformation, MutableInteractionSource source, Function2 labelContent,
                        Function2 placeholderContent, Function2 leadingContent, Function2 trailingContent,
                        Function2 prefixContent, Function2 suffixContent, Function2 supportingContent,
                        TextFieldColors fieldColors) {
                    super(3);
                    $variation = fieldVariation;
                    $state = fieldState;
                    $size = fieldSize;
                    $value = text;
                    $enabled = isEnabled;
                    $singleLine = isSingleLine;
                    $visualTransformation = transformation;
                    $interactionSource = source;
                    $label = labelContent;
                    $placeholder = placeholderContent;
                    $leadingIcon = leadingContent;
                    $realTrailingIcon = trailingContent;
                    $prefix = prefixContent;
                    $suffix = suffixContent;
                    $supportingText = supportingContent;
                    $colors = fieldColors;
                }

                public final void invoke(Function2 innerTextField, Composer composer, int changed) {
                    if ((changed & 0xe) == 0) {
                        // innerTextField's slot is filled by identity comparison when the caller's
                        // flag is unknown. The 0x5b mask must then read 18 (unchanged, not forced)
                        // before the decoration is skipped.
                        changed |= ((ComposerImpl) composer).hasChangedInstance(innerTextField) ? 4 : 2;
                    }
                    if ((changed & 0x5b) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipCurrentGroup();
                            return;
                        }
                    }
                    // Outlined variation, success and error states draw a bordered container; others use the filled box.
                    if (!Intrinsics.areEqual($variation, TextFieldVariation.Outlined.INSTANCE)
                            && !Intrinsics.areEqual($state, TextFieldState.Success.INSTANCE)
                            && !Intrinsics.areEqual($state, TextFieldState.Error.INSTANCE)) {
                        // Filled path: the corner shape and content padding come from the dimens,
                        // and the container slot is passed as null, so no custom container lambda
                        // is supplied.
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.beginReplaceableGroup(-551826461);
                        FilledTextFieldDecorations decorations = FilledTextFieldDecorations.INSTANCE;
                        CornerSize shape = $size.getCornerSize();
                        PaddingValues contentPadding = $size.getContentPadding();
                        // changed << 3 & 0x70 moves innerTextField from slot 0 of this lambda to
                        // slot 1 of decorationBox, where it is the second argument; 0x180000 is
                        // ORed in as a fixed flag.
                        decorations.decorationBox($value, innerTextField, $enabled, $singleLine,
                                $visualTransformation, $interactionSource, $label, $placeholder, $leadingIcon,
                                $realTrailingIcon, $prefix, $suffix, $supportingText, shape, $colors, contentPadding,
                                null, composerImpl, changed << 3 & 0x70 | 0x180000, 131072);
                        composerImpl.finishGroup(false);
                        // Returning here keeps the filled and outlined replaceable groups mutually
                        // exclusive, so only one decoration box is composed per invocation.
                        return;
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Outlined path: no shape argument is passed. Instead, the container slot
                    // receives a ZMTextField$4$1 lambda that draws the bordered box with the
                    // enabled flag, source, colors and dimens captured here.
                    composerImpl.beginReplaceableGroup(-552980498);
                    OutlinedTextFieldDecorations decorations = OutlinedTextFieldDecorations.INSTANCE;
                    PaddingValues contentPadding = $size.getContentPadding();
                    String text = $value;
                    boolean isEnabled = $enabled;
                    boolean isSingleLine = $singleLine;
                    VisualTransformation transformation = $visualTransformation;
                    MutableInteractionSource source = $interactionSource;
                    Function2 labelContent = $label;
                    Function2 placeholderContent = $placeholder;
                    Function2 leadingContent = $leadingIcon;
                    Function2 trailingContent = $realTrailingIcon;
                    Function2 prefixContent = $prefix;
                    Function2 suffixContent = $suffix;
                    Function2 supportingContent = $supportingText;
                    TextFieldColors fieldColors = $colors;
                    decorations.decorationBox(text, innerTextField, isEnabled, isSingleLine, transformation, source,
                            labelContent, placeholderContent, leadingContent, trailingContent, prefixContent,
                            suffixContent, supportingContent, fieldColors, contentPadding,
                            ComposableLambdaKt.composableLambda(composerImpl, -161641198,
                                    new ZMPrismTextFieldKt$ZMTextField$4$1(isEnabled, source, fieldColors, $size)),
                            composerImpl, changed << 3 & 0x70 | 0x180000, 0);
                    composerImpl.finishGroup(false);
                }

                @Override
                public Object invoke(Object innerTextField, Object composer, Object changed) {
                    invoke((Function2) innerTextField, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The flag words are re-packed for basicTextField's argument order. value and
            // onValueChange shift down one slot (>> 3), readOnly moves from dirty1 slot 0 to slot
            // 4 (<< 12), and keyboardOptions through maxLines keep their slots. In the second
            // word, minLines stays at slot 0, visualTransformation moves to slot 1 (>> 12),
            // interactionSource to slot 3 (<< 6), and 0x30000 marks the decoration lambda in slot
            // 5 as 6. The remaining slots are left 0.
            BasicTextFieldKt.basicTextField(value, onValueChange,
                    SizeModifierKt.sizeIn(fieldModifier, 0.0F, currentSize.getMinHeight(), 0.0F, 0.0F, 13), enabled,
                    readOnly, textStyle, currentKeyboardOptions, currentKeyboardActions, singleLine, maxLines,
                    minLines, currentVisualTransformation, null, currentInteractionSource,
                    new SolidColorBrush(colors.cursorColor),
                    ComposableLambdaKt.composableLambda(composerImpl, 1354710116,
                            new TextFieldComposable(currentVariation, currentState, currentSize, value, enabled,
                                    singleLine, currentVisualTransformation, currentInteractionSource, label,
                                    placeholder, currentLeadingIcon, realTrailingIcon, currentPrefix, currentSuffix,
                                    supportingText, colors)),
                    composerImpl,
                    dirty >> 3 & 0x7e | dirty1 << 12 & 0xe000 | dirty1 & 0x380000 | dirty1 & 0x1c00000
                            | dirty1 & 0xe000000 | dirty1 & 0x70000000,
                    dirty2 & 0xe | 0x30000 | dirty1 >> 12 & 0x70 | dirty2 << 6 & 0x1c00);
        }
        // When the composer returns a scope, the block stored on it is what gets run to recompose
        // this call by itself.
        ScopeUpdateScope scope = composerImpl.finishRestartGroup();
        if (scope != null) {
            // The block captures the resolved current* values, the reassigned readOnly,
            // singleLine, maxLines and minLines, and the caller's trailingIcon rather than the
            // state-derived icon. It also keeps the original changed and defaults words, so a
            // rerun rebuilds the same call.
            final class ZMTextFieldComposable extends Lambda implements Function2 {
                final Modifier $modifier;
                final String $value;
                final Function1 $onValueChange;
                final Function0 $onClickClear;
                final String $hintStr;
                final String $labelStr;
                final String $supportingStr;
                final TextFieldDimens $size;
                final TextFieldState $state;
                final TextFieldVariation $variation;
                final boolean $readOnly;
                final Function2 $leadingIcon;
                final Function2 $trailingIcon;
                final Function2 $prefix;
                final Function2 $suffix;
                final VisualTransformation $visualTransformation;
                final KeyboardOptions $keyboardOptions;
                final KeyboardActions $keyboardActions;
                final boolean $singleLine;
                final int $maxLines;
                final int $minLines;
                final MutableInteractionSource $interactionSource;
                final int $$changed;
                final int $$changed1;
                final int $$changed2;
                final int $$default;

                public ZMTextFieldComposable(Modifier fieldModifier, String text, Function1 onChange,
                        Function0 onClear, String hint, String labelText, String supporting, TextFieldDimens fieldSize,
                        TextFieldState fieldState, TextFieldVariation fieldVariation, boolean isReadOnly,
                        Function2 leading, Function2 trailing, Function2 prefixContent, Function2 suffixContent,
                        VisualTransformation transformation, KeyboardOptions options, KeyboardActions actions,
                        boolean isSingleLine, int maxLineCount, int minLineCount, MutableInteractionSource source,
                        int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
                    super(2);
                    $modifier = fieldModifier;
                    $value = text;
                    $onValueChange = onChange;
                    $onClickClear = onClear;
                    $hintStr = hint;
                    $labelStr = labelText;
                    $supportingStr = supporting;
                    $size = fieldSize;
                    $state = fieldState;
                    $variation = fieldVariation;
                    $readOnly = isReadOnly;
                    $leadingIcon = leading;
                    $trailingIcon = trailing;
                    $prefix = prefixContent;
                    $suffix = suffixContent;
                    $visualTransformation = transformation;
                    $keyboardOptions = options;
                    $keyboardActions = actions;
                    $singleLine = isSingleLine;
                    $maxLines = maxLineCount;
                    $minLines = minLineCount;
                    $interactionSource = source;
                    $$changed = changedFlags;
                    $$changed1 = changedFlags1;
                    $$changed2 = changedFlags2;
                    $$default = defaultFlags;
                }

                public final void invoke(Composer composer, int changed) {
                    // ORing 1 into changed sets the force bit, which sends the rerun down the path
                    // that skips the defaults group while the defaults remain valid.
                    ZMPrismTextFieldKt.ZMTextField($modifier, $value, $onValueChange, $onClickClear, $hintStr,
                            $labelStr, $supportingStr, $size, $state, $variation, $readOnly, $leadingIcon,
                            $trailingIcon, $prefix, $suffix, $visualTransformation, $keyboardOptions,
                            $keyboardActions, $singleLine, $maxLines, $minLines, $interactionSource, composer,
                            RecomposeScopeFlags.updateChangedFlags($$changed | 1),
                            RecomposeScopeFlags.updateChangedFlags($$changed1),
                            RecomposeScopeFlags.updateChangedFlags($$changed2), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new ZMTextFieldComposable(currentModifier, value, onValueChange, currentOnClickClear,
                    currentHint, currentLabel, currentSupporting, currentSize, currentState, currentVariation, readOnly,
                    currentLeadingIcon, currentTrailingIcon, currentPrefix, currentSuffix, currentVisualTransformation,
                    currentKeyboardOptions, currentKeyboardActions, singleLine, maxLines, minLines,
                    currentInteractionSource, changed, changed1, changed2, defaults);
        }
    }

    /**
     * Preview composable that renders the ghost preview content inside ZMPrismTheme with the
     * Default style. It has no parameters, so it skips whenever it gets no flags and the composer
     * allows skipping.
     */
    public static final void PreviewGhostZMTextField(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.beginRestartGroup(-1388194078);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipCurrentGroup();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZMPrismTextFieldKt.INSTANCE.getGhostPreviewContent(), composerImpl, 54, 0);
        }
        ScopeUpdateScope scope = composerImpl.finishRestartGroup();
        if (scope != null) {
            final class PreviewGhostComposable extends Lambda implements Function2 {
                final int $$changed;

                public PreviewGhostComposable(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Reruns the preview with the force bit set, so a restart always composes again
                 * instead of skipping.
                 */
                public final void invoke(Composer composer, int changed) {
                    ZMPrismTextFieldKt.PreviewGhostZMTextField(composer,
                            RecomposeScopeFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new PreviewGhostComposable(changed);
        }
    }

    /**
     * Same protocol as the ghost preview, rendering the outlined preview content under the Default
     * theme style.
     */
    public static final void PreviewOutlinedZMTextField(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.beginRestartGroup(271323689);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipCurrentGroup();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZMPrismTextFieldKt.INSTANCE.getOutlinedPreviewContent(), composerImpl, 54, 0);
        }
        ScopeUpdateScope scope = composerImpl.finishRestartGroup();
        if (scope != null) {
            final class PreviewOutlinedComposable extends Lambda implements Function2 {
                final int $$changed;

                public PreviewOutlinedComposable(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTextFieldKt.PreviewOutlinedZMTextField(composer,
                            RecomposeScopeFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new PreviewOutlinedComposable(changed);
        }
    }

    /**
     * Same protocol as the other previews, rendering the field-opaque preview content under the
     * Default theme style.
     */
    public static final void PreviewFieldOpaqueZMTextField(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.beginRestartGroup(-794147698);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipCurrentGroup();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZMPrismTextFieldKt.INSTANCE.getFieldOpaquePreviewContent(), composerImpl, 54,
                    0);
        }
        ScopeUpdateScope scope = composerImpl.finishRestartGroup();
        if (scope != null) {
            final class PreviewFieldOpaqueComposable extends Lambda implements Function2 {
                final int $$changed;

                public PreviewFieldOpaqueComposable(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTextFieldKt.PreviewFieldOpaqueZMTextField(composer,
                            RecomposeScopeFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new PreviewFieldOpaqueComposable(changed);
        }
    }
}
