/*
 * Compose dialog widgets and their previews. ZMAlertDialog resolves omitted arguments from a
 * defaults bit mask, skips work when every argument is unchanged, and otherwise builds optional
 * title, text and button blocks for AlertDialogRenderer. ZMSingleSelectAlertDialog turns a list of
 * strings into DialogListItem rows with radio buttons, keeps the chosen index in a remembered
 * holder, and hands the list to ZMAlertDialog as content. ZMFullScreenDialog opens a window
 * through DialogWindows with a header row (close icon, title, confirm button) above the caller's
 * content. Each composable registers a restart lambda that calls it again with saved arguments,
 * and each preview toggles a remembered Boolean flag that starts true.
 */
package us.zoom.prism.compose.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AccessibilityRole;
import unnamed.AlertDialogRenderer;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BoxContent;
import unnamed.BoxLayouts;
import unnamed.BoxPolicy;
import unnamed.BoxScopeImpl;
import unnamed.ChangedFlags;
import unnamed.CollectionChecks;
import unnamed.ColumnLayouts;
import unnamed.ColumnPolicy;
import unnamed.ComposableBlock;
import unnamed.ComposableLambdas;
import unnamed.CompositionHelpers;
import unnamed.CompositionMarkers;
import unnamed.DialogSettings;
import unnamed.DialogWindows;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FillModifier;
import unnamed.FontWeightValue;
import unnamed.IconButtonColorFactory;
import unnamed.IconButtonStyles;
import unnamed.IconButtons;
import unnamed.IntValueHolder;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelpers;
import unnamed.LocalValues;
import unnamed.ModifierChains;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.PaddingModifiers;
import unnamed.PagerPosition;
import unnamed.RectangleShapes;
import unnamed.RestartScope;
import unnamed.RoundedShape;
import unnamed.RoundedShapes;
import unnamed.RowLayouts;
import unnamed.RowPolicy;
import unnamed.RuntimeComposer;
import unnamed.SelectableElement;
import unnamed.SemanticsBlock;
import unnamed.SemanticsModifiers;
import unnamed.ShapeValue;
import unnamed.SizeModifierKt;
import unnamed.Spacers;
import unnamed.StateFlowFactory;
import unnamed.TextAlignment;
import unnamed.TextUnits;
import unnamed.TextWidgets;
import unnamed.UiConstants;
import unnamed.UiNodeProperties;
import kotlin.Unit;
import unnamed.UpdaterHandle;
import unnamed.VerticalAlign;
import unnamed.WeightedModifierElement;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.button.ButtonSize;
import us.zoom.prism.compose.widgets.button.ButtonVariant;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonKt;
import us.zoom.prism.compose.widgets.divider.ZMPrismDividerKt;
import us.zoom.prism.compose.widgets.radiobutton.ZMPrismRadioButtonKt;

public final class ZMPrismDialogKt {
    /**
     * Draws an alert dialog. The defaults int has one bit per parameter in declaration order, bit
     * 0 for modifier through bit 12 for dismissOnClickOutside; a set bit means the caller omitted
     * that argument. changed carries three-bit change slots for the first ten parameters and
     * changed1 for the last three; they are refined into dirty and dirty1 before the skip test.
     */
    public static final void ZMAlertDialog(Modifier modifier, AlertDialogVariation variation, String confirmText,
            String dismissText, boolean confirmBtnEnabled, boolean dismissBtnEnabled, Function0 onConfirmBtnClicked,
            Function0 onDismissBtnClicked, String title, String text, Function2 content, boolean dismissOnBackPress,
            boolean dismissOnClickOutside, Composer composer, int changed, int changed1, int defaults) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        // Opens the group closed by endRestartGroup near the end; both the skipping and the
        // drawing branch fall through to that close.
        runtime.startRestartGroup(1162908470);
        // Collect which parameters changed since the last composition.
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        int dirty;
        // Parameter 0 uses bits 1-3. A defaulted argument gets the mark 6, an argument whose slot
        // the caller left at 0 gets 4 when the composer reports a change and 2 when not, and a
        // slot the caller already filled is kept as is.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (runtime.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        int variationDefault = defaults & 2;
        AlertDialogVariation actualVariation;
        // Second slot, bits 4-6: the same marks shifted left by 3, giving 0x30, 32 or 16.
        if (variationDefault != 0) {
            dirty |= 0x30;
            actualVariation = variation;
        } else if ((changed & 0x70) == 0) {
            actualVariation = variation;
            dirty |= runtime.changed(variation) ? 32 : 16;
        } else {
            actualVariation = variation;
        }
        // Kept as the unchanged mark for dismissOnClickOutside, whose slot in dirty1 also starts
        // at bit 7.
        int unchangedFlag = 128;
        // confirmText has a defaults bit, yet no value is put in its place later; the bit only
        // marks the slot for the skip test.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= runtime.changed(confirmText) ? 256 : 128;
        }
        int dismissTextDefault = defaults & 8;
        if (dismissTextDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= runtime.changed(dismissText) ? 2048 : 1024;
        }
        int confirmEnabledDefault = defaults & 0x10;
        if (confirmEnabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            // Booleans are compared with changedBoolean, the two callbacks and content with
            // changedInstance, and the strings and modifier with changed.
            dirty |= runtime.changedBoolean(confirmBtnEnabled) ? 16384 : 8192;
        }
        int dismissEnabledDefault = defaults & 0x20;
        if (dismissEnabledDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= runtime.changedBoolean(dismissBtnEnabled) ? 131072 : 65536;
        }
        int onConfirmBits;
        if ((defaults & 0x40) != 0) {
            // 1572864 is 0x180000, the mark 6 in the seventh slot (bits 19-21); 1048576 and 524288
            // are the changed and unchanged marks of that slot.
            onConfirmBits = 1572864;
            dirty |= onConfirmBits;
        } else if ((changed & 0x380000) == 0) {
            onConfirmBits = runtime.changedInstance(onConfirmBtnClicked) ? 1048576 : 524288;
            dirty |= onConfirmBits;
        }
        int onDismissDefault = defaults & 0x80;
        if (onDismissDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= runtime.changedInstance(onDismissBtnClicked) ? 8388608 : 4194304;
        }
        int titleDefault = defaults & 0x100;
        if (titleDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= runtime.changed(title) ? 67108864 : 33554432;
        }
        int textDefault = defaults & 0x200;
        if (textDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= runtime.changed(text) ? 536870912 : 268435456;
        }
        int contentDefault = defaults & 0x400;
        int dirty1;
        // content, dismissOnBackPress and dismissOnClickOutside take the three slots of dirty1,
        // filled from changed1 with the same 6, 4 and 2 marks.
        if (contentDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (runtime.changedInstance(content) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int backPressDefault = defaults & 0x800;
        if (backPressDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= runtime.changedBoolean(dismissOnBackPress) ? 32 : 16;
        }
        int clickOutsideDefault = defaults & 0x1000;
        if (clickOutsideDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= runtime.changedBoolean(dismissOnClickOutside) ? 256 : unchangedFlag;
        }
        String actualDismissText;
        Function0 actualOnDismiss;
        String actualTitle;
        String actualText;
        Function2 actualContent;
        // Skip test. Mask 0x5b6db6db keeps bit 0 plus the low and high bit of each of the ten
        // slots, and 306783378 (0x12492492) has only each slot's low bit set, so it matches only
        // when bit 0 is clear and every slot reads 2 or 6. Example: one changed string leaves 4 in
        // its slot, the low bit is 0, and the dialog is redrawn. 0x2db against 146 applies the
        // same rule to dirty1.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x2db) == 146 && runtime.isSkipping()) {
            // On skip the earlier output stays, and the raw arguments are copied only so the
            // restart block below can capture them.
            runtime.skipToGroupEnd();
            actualDismissText = dismissText;
            actualOnDismiss = onDismissBtnClicked;
            actualTitle = title;
            actualText = text;
            actualContent = content;
        } else {
            // Defaults are resolved only when drawing: modifier becomes ModifierCompanion,
            // variation becomes AlertDialogVariation.Default, the optional strings, dismiss
            // callback and content become null, both buttons become enabled and both dismiss
            // gestures become false.
            actualModifier = modifierDefault != 0 ? ModifierCompanion.INSTANCE : actualModifier;
            if (variationDefault != 0) {
                actualVariation = AlertDialogVariation.Default.INSTANCE;
            }
            if (dismissTextDefault != 0) {
                actualDismissText = null;
            } else {
                actualDismissText = dismissText;
            }
            if (confirmEnabledDefault != 0) {
                confirmBtnEnabled = true;
            }
            if (dismissEnabledDefault != 0) {
                dismissBtnEnabled = true;
            }
            if (onDismissDefault != 0) {
                actualOnDismiss = null;
            } else {
                actualOnDismiss = onDismissBtnClicked;
            }
            if (titleDefault != 0) {
                actualTitle = null;
            } else {
                actualTitle = title;
            }
            if (textDefault != 0) {
                actualText = null;
            } else {
                actualText = text;
            }
            if (contentDefault != 0) {
                actualContent = null;
            } else {
                actualContent = content;
            }
            int hasTextContent = 0;
            if (backPressDefault != 0) {
                dismissOnBackPress = false;
            }
            if (clickOutsideDefault != 0) {
                dismissOnClickOutside = false;
            }
            // A text block is needed when there is body text, extra content, or both; with both
            // null the renderer gets none.
            if (actualText != null || actualContent != null) {
                hasTextContent = 1;
            }
            // The renderer always receives a non-null dismiss request, falling back to the shared
            // no-op.
            Function0 dismissRequest = actualOnDismiss == null ? ZMPrismDialogKt$ZMAlertDialog$1.INSTANCE : actualOnDismiss;
            // Back-press and outside-click dismissal come from the resolved booleans, which
            // default to false.
            DialogSettings properties = new DialogSettings(dismissOnBackPress, dismissOnClickOutside, 4);
            ComposableBlock dismissButton;
            // With no dismiss label no dismiss button is built, even if onDismissBtnClicked is
            // set; that callback then serves only as the dismiss request.
            if (actualDismissText != null) {
                // Body of the dismiss button: a compact DialogAction ZMPrismButton with the
                // dismiss label, enabled per dismissBtnEnabled, running the caller's callback or
                // the shared no-op.
                final class DismissButton extends Lambda implements Function2 {
                    final boolean $dismissBtnEnabled;
                    final String $it;
                    final Function0 $onDismissBtnClicked;

                    public DismissButton(boolean dismissBtnEnabled, String label, Function0 onDismissBtnClicked) {
                        super(2);
                        $dismissBtnEnabled = dismissBtnEnabled;
                        $it = label;
                        $onDismissBtnClicked = onDismissBtnClicked;
                    }

                    public final void invoke(Composer composer, int changed) {
                        // Same 0xb test as the other composable bodies: exactly bit 1 set means
                        // unchanged, so a skipping composer keeps the old button.
                        if ((changed & 0xb) == 2) {
                            RuntimeComposer runtime = (RuntimeComposer) composer;
                            if (runtime.isSkipping()) {
                                runtime.skipToGroupEnd();
                                return;
                            }
                        }
                        boolean enabled = $dismissBtnEnabled;
                        ButtonVariant.DialogAction variant = ButtonVariant.DialogAction.INSTANCE;
                        ButtonSize.Compact size = ButtonSize.Compact.INSTANCE;
                        String label = $it;
                        Function0 onClick = $onDismissBtnClicked;
                        Function0 action = onClick == null ? ZMPrismDialogKt$ZMAlertDialog$2$1$1.INSTANCE : onClick;
                        FontWeightValue weight = FontWeightValue.BODY;
                        ZMPrismButtonKt.ZMPrismButton(null, enabled, variant, size, label, action, null, null,
                                FontWeightValue.LABEL, null, null, composer, 100666752, 0, 1729);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // ComposableLambdas.create wraps the body together with a fixed integer for the
                // composer; the same integer must stay with this block across passes.
                dismissButton = ComposableLambdas.create(runtime, -888301751,
                        new DismissButton(dismissBtnEnabled, actualDismissText, actualOnDismiss));
            } else {
                dismissButton = null;
            }
            // Title block: the title string at 24sp with a 32sp line height, left to the renderer
            // to color.
            final class TitleContent extends Lambda implements Function2 {
                final String $it;

                public TitleContent(String titleText) {
                    super(2);
                    $it = titleText;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    long fontSize = TextUnits.sp(24);
                    FontWeightValue fontWeight = FontWeightValue.BODY;
                    long lineHeight = TextUnits.sp(32);
                    TextWidgets.text($it, null, 0L, fontSize, fontWeight, 0L, new TextAlignment(5), lineHeight, 0,
                            false, 0, 0, null, composer, 199680, 6, 129494);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // No title block at all when the title is null, so the renderer lays out no title area
            // from this call.
            ComposableBlock titleBlock = actualTitle != null
                    ? ComposableLambdas.create(runtime, -1044567636, new TitleContent(actualTitle)) : null;
            // Text block: a full-width column holding the body text, when present, at 14sp with a
            // 20sp line height, followed by the caller's extra content, when present.
            final class TextContent extends Lambda implements Function2 {
                final String $text;
                final Function2 $content;

                public TextContent(String text, Function2 content) {
                    super(2);
                    $text = text;
                    $content = content;
                }

                public final void invoke(Composer composer, int changed) {
                    Integer zero = 0;
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier columnModifier = SizeModifierKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
                    String bodyText = $text;
                    Function2 extraContent = $content;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    // Opens the column's groups and node; LayoutHelpers.endContent at the end of
                    // this body is the matching close, so the two must stay paired.
                    runtime.startReplaceableGroup(-483455358);
                    ColumnPolicy policy = ColumnLayouts.measurePolicy(Arrangements.TOP, UiConstants.START, runtime, 0);
                    runtime.startReplaceableGroup(-1323940314);
                    int keyHash = Long.hashCode(runtime.compoundKeyHash);
                    LocalValues locals = runtime.currentLocalValues();
                    NodeFactory factory = UiNodeProperties.CONSTRUCTOR;
                    ComposableBlock skippable = ModifierMaterializer.materialize(columnModifier);
                    runtime.startReusableNode();
                    // A new layout node is created while the composer is inserting (first pass)
                    // and the existing one is reused afterwards.
                    if (runtime.inserting) {
                        runtime.createNode(factory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, policy, UiNodeProperties.SET_MEASURE_POLICY);
                    NodeUpdater.set(runtime, locals, UiNodeProperties.SET_LOCAL_VALUES);
                    NodeSetter setKeyHash = UiNodeProperties.SET_KEY_HASH;
                    // The compound key hash is written to the node only on insertion or when it
                    // differs from the remembered copy, sparing a write on every pass.
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), keyHash)) {
                        CompositionHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash);
                    }
                    LayoutHelpers.startContent(runtime, skippable, runtime, zero, 2058660585);
                    // The optional text sits in its own replaceable group, closed right after it,
                    // so the content call that follows keeps a stable position when the text
                    // appears or goes away.
                    runtime.startReplaceableGroup(-475096218);
                    if (bodyText != null) {
                        long fontSize = TextUnits.sp(14);
                        FontWeightValue fontWeight = FontWeightValue.BODY;
                        long lineHeight = TextUnits.sp(20);
                        TextWidgets.text(bodyText, null, 0L, fontSize, fontWeight, 0L, new TextAlignment(5),
                                lineHeight, 0, false, 0, 0, null, runtime, 199680, 6, 129494);
                    }
                    runtime.endGroup(false);
                    if (extraContent != null) {
                        // The extra content gets change flags 0, so it runs its own change checks.
                        extraContent.invoke(runtime, zero);
                    }
                    LayoutHelpers.endContent(runtime, false, true, false, false);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            ComposableBlock textBlock = hasTextContent != 0
                    ? ComposableLambdas.create(runtime, 1628500711, new TextContent(actualText, actualContent)) : null;
            // Corner radius 28 for the dialog surface.
            RoundedShape shape = RoundedShapes.rounded(28.0F);
            // Moves the variation's slot (bits 4-6) down to bits 1-3, so colors sees the
            // variation's own change state in its first slot. Example: an unchanged variation
            // holds 16 there, and 16 >> 3 & 0xe gives 2.
            int variationChanged = dirty >> 3 & 0xe;
            // colors is called once for each of the three colors, each time with the same flags.
            long containerColor = actualVariation.colors(runtime, variationChanged).containerColor();
            long titleColor = actualVariation.colors(runtime, variationChanged).titleColor();
            long textColor = actualVariation.colors(runtime, variationChanged).textColor();
            // Body of the confirm button: a compact DialogAction button with the confirm label and
            // callback passed as given, so a null onConfirmBtnClicked reaches ZMPrismButton as
            // null. Unlike the dismiss button it is built on every drawing pass.
            final class ConfirmButton extends Lambda implements Function2 {
                final boolean $confirmBtnEnabled;
                final String $confirmText;
                final Function0 $onConfirmBtnClicked;

                public ConfirmButton(boolean confirmBtnEnabled, String confirmText, Function0 onConfirmBtnClicked) {
                    super(2);
                    $confirmBtnEnabled = confirmBtnEnabled;
                    $confirmText = confirmText;
                    $onConfirmBtnClicked = onConfirmBtnClicked;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    boolean enabled = $confirmBtnEnabled;
                    ButtonVariant.DialogAction variant = ButtonVariant.DialogAction.INSTANCE;
                    ButtonSize.Compact size = ButtonSize.Compact.INSTANCE;
                    String label = $confirmText;
                    Function0 onClick = $onConfirmBtnClicked;
                    FontWeightValue weight = FontWeightValue.BODY;
                    ZMPrismButtonKt.ZMPrismButton(null, enabled, variant, size, label, onClick, null, null,
                            FontWeightValue.LABEL, null, null, composer, 100666752, 0, 1729);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Only the modifier's flags are forwarded: dirty << 6 & 0x380 moves bits 1-3 to bits
            // 7-9, the slot of the third argument. Example: a defaulted modifier has 6 in its
            // slot, and 6 << 6 gives 384 (0x180). The | 0x30 puts the mark 6 in the second slot,
            // the confirm block built here, and the first slot stays 0.
            AlertDialogRenderer.render(dismissRequest,
                    ComposableLambdas.create(runtime, -629837954,
                            new ConfirmButton(confirmBtnEnabled, confirmText, onConfirmBtnClicked)),
                    actualModifier, dismissButton, titleBlock, textBlock, shape, containerColor, 0L, titleColor,
                    textColor, properties, runtime, dirty << 6 & 0x380 | 0x30);
        }
        // When this returns null no restart block is registered; otherwise the block below reruns
        // the whole call.
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Holds every argument for a rerun. It is built with the resolved values but with the
            // original changed, changed1 and defaults, so the rerun resolves omitted arguments
            // again through the same bits.
            final class AlertDialogRestart extends Lambda implements Function2 {
                final Modifier $modifier;
                final AlertDialogVariation $variation;
                final String $confirmText;
                final String $dismissText;
                final boolean $confirmBtnEnabled;
                final boolean $dismissBtnEnabled;
                final Function0 $onConfirmBtnClicked;
                final Function0 $onDismissBtnClicked;
                final String $title;
                final String $text;
                final Function2 $content;
                final boolean $dismissOnBackPress;
                final boolean $dismissOnClickOutside;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public AlertDialogRestart(Modifier modifier, AlertDialogVariation variation, String confirmText,
                        String dismissText, boolean confirmBtnEnabled, boolean dismissBtnEnabled,
                        Function0 onConfirmBtnClicked, Function0 onDismissBtnClicked, String title, String text,
                        Function2 content, boolean dismissOnBackPress, boolean dismissOnClickOutside, int changed,
                        int changed1, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $variation = variation;
                    $confirmText = confirmText;
                    $dismissText = dismissText;
                    $confirmBtnEnabled = confirmBtnEnabled;
                    $dismissBtnEnabled = dismissBtnEnabled;
                    $onConfirmBtnClicked = onConfirmBtnClicked;
                    $onDismissBtnClicked = onDismissBtnClicked;
                    $title = title;
                    $text = text;
                    $content = content;
                    $dismissOnBackPress = dismissOnBackPress;
                    $dismissOnClickOutside = dismissOnClickOutside;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    // Bit 0 of the saved first flags word is set before ChangedFlags.update is
                    // applied; the second word goes through update without it.
                    ZMPrismDialogKt.ZMAlertDialog($modifier, $variation, $confirmText, $dismissText,
                            $confirmBtnEnabled, $dismissBtnEnabled, $onConfirmBtnClicked, $onDismissBtnClicked,
                            $title, $text, $content, $dismissOnBackPress, $dismissOnClickOutside, composer,
                            ChangedFlags.update($$changed | 1), ChangedFlags.update($$changed1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // confirmText and onConfirmBtnClicked are passed raw, since no default ever replaces
            // them.
            scope.updateBlock = new AlertDialogRestart(actualModifier, actualVariation, confirmText, actualDismissText,
                    confirmBtnEnabled, dismissBtnEnabled, onConfirmBtnClicked, actualOnDismiss, actualTitle,
                    actualText, actualContent, dismissOnBackPress, dismissOnClickOutside, changed, changed1, defaults);
        }
    }

    /**
     * Preview of ZMFullScreenDialog in the Light theme: a Show Dialog button and, while the
     * remembered flag is true, a full-screen dialog titled Dialog Title with a Save action and a
     * close icon.
     */
    public static final void PreviewFullScreenDialog(Composer composer, int changed) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(-1949328980);
        // The preview has no parameters, so it can skip only when the flags word is 0 and the
        // composer is skipping.
        if (changed == 0 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
        } else {
            // The flag is created once: on the first pass the slot reads EMPTY, so new state
            // holding true is stored, and later passes get the same instance back; the dialog is
            // therefore open when the preview first appears.
            runtime.startReplaceableGroup(-1001505979);
            Object remembered = runtime.rememberedValue();
            if (remembered == CompositionMarkers.EMPTY) {
                remembered = StateFlowFactory.createState(Boolean.TRUE);
                runtime.updateRememberedValue(remembered);
            }
            MutableState showDialog = (MutableState) remembered;
            runtime.endGroup(false);
            // Themed preview body; it captures the remembered flag and hands it to the three
            // callback objects.
            final class PreviewFullScreenContent extends Lambda implements Function2 {
                final MutableState $showDialog$delegate;

                public PreviewFullScreenContent(MutableState showDialog) {
                    super(2);
                    $showDialog$delegate = showDialog;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    ButtonVariant.Standalone variant = ButtonVariant.Standalone.INSTANCE;
                    ButtonSize.Regular size = ButtonSize.Regular.INSTANCE;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    // Each callback is remembered in its own group with no key, so it is built
                    // once and keeps pointing at the same state instance.
                    runtime.startReplaceableGroup(448027660);
                    MutableState state = $showDialog$delegate;
                    Object remembered = runtime.rememberedValue();
                    UiConstants empty = CompositionMarkers.EMPTY;
                    if (remembered == empty) {
                        remembered = new ZMPrismDialogKt$PreviewFullScreenDialog$1$1$1(state);
                        runtime.updateRememberedValue(remembered);
                    }
                    Function0 onShow = (Function0) remembered;
                    runtime.endGroup(false);
                    ZMPrismButtonKt.ZMPrismButton(null, false, variant, size, "Show Dialog", onShow, null, null, null,
                            null, null, runtime, 224640, 0, 1987);
                    // Reading the flag here ties this body to the state, so a write from any of
                    // the callbacks recomposes it and adds or removes the dialog.
                    if (ZMPrismDialogKt.isFullScreenDialogShown($showDialog$delegate)) {
                        runtime.startReplaceableGroup(448033005);
                        MutableState confirmState = $showDialog$delegate;
                        Object rememberedConfirm = runtime.rememberedValue();
                        if (rememberedConfirm == empty) {
                            rememberedConfirm = new ZMPrismDialogKt$PreviewFullScreenDialog$1$2$1(confirmState);
                            runtime.updateRememberedValue(rememberedConfirm);
                        }
                        Function0 onConfirm = (Function0) rememberedConfirm;
                        runtime.endGroup(false);
                        // Confirm and dismiss get separately remembered instances even though both
                        // write false.
                        runtime.startReplaceableGroup(448035021);
                        MutableState dismissState = $showDialog$delegate;
                        Object rememberedDismiss = runtime.rememberedValue();
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = new ZMPrismDialogKt$PreviewFullScreenDialog$1$3$1(dismissState);
                            runtime.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismiss = (Function0) rememberedDismiss;
                        runtime.endGroup(false);
                        // The trailing 1 is the defaults word: bit 0 is set, so the null variation
                        // is replaced by FullScreenDialogVariation.Default.
                        ZMPrismDialogKt.ZMFullScreenDialog(null, "Save", onConfirm, onDismiss, "Dialog Title", "close",
                                ComposableSingletons$ZMPrismDialogKt.INSTANCE.getFullScreenPreviewContent(), runtime,
                                1797552, 1);
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The body runs inside ZMPrismTheme with the Light style, so the dialog colors come
            // from that theme.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE,
                    ComposableLambdas.create(runtime, -1074516733, new PreviewFullScreenContent(showDialog)), runtime,
                    54, 0);
        }
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Restart block for the preview; it reruns it with bit 0 of the saved flags set before
            // ChangedFlags.update.
            final class PreviewFullScreenRestart extends Lambda implements Function2 {
                final int $$changed;

                public PreviewFullScreenRestart(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.PreviewFullScreenDialog(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new PreviewFullScreenRestart(changed);
        }
    }

    /**
     * Preview of ZMSingleSelectAlertDialog in the Light theme: a Show Dialog button and, while the
     * remembered flag is true, a three-item single-choice dialog with Confirm and Dismiss buttons.
     */
    public static final void PreviewSingleSelectAlertDialog(Composer composer, int changed) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(556144835);
        if (changed == 0 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
        } else {
            // Rebuilt on every pass that is not skipped; the loop runs for 1, 2 and 3, giving List
            // Item 1 to List Item 3.
            ArrayList list = new ArrayList<>();
            for (int number = 1; number < 4; number++) {
                list.add("List Item " + number);
            }
            // Same remember pattern as the other previews: the flag starts true and survives later
            // passes.
            runtime.startReplaceableGroup(-1249927336);
            Object remembered = runtime.rememberedValue();
            if (remembered == CompositionMarkers.EMPTY) {
                remembered = StateFlowFactory.createState(Boolean.TRUE);
                runtime.updateRememberedValue(remembered);
            }
            MutableState showDialog = (MutableState) remembered;
            runtime.endGroup(false);
            // Preview body that captures the item list and the flag; the list is a fresh ArrayList
            // from the enclosing pass.
            final class PreviewSingleSelectContent extends Lambda implements Function2 {
                final List<String> $listItems;
                final MutableState $showDialog$delegate;

                public PreviewSingleSelectContent(List<String> listItems, MutableState showDialog) {
                    super(2);
                    $listItems = listItems;
                    $showDialog$delegate = showDialog;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    ButtonVariant.Standalone variant = ButtonVariant.Standalone.INSTANCE;
                    ButtonSize.Regular size = ButtonSize.Regular.INSTANCE;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    runtime.startReplaceableGroup(2106641311);
                    MutableState state = $showDialog$delegate;
                    Object remembered = runtime.rememberedValue();
                    UiConstants empty = CompositionMarkers.EMPTY;
                    if (remembered == empty) {
                        remembered = new ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$1$1(state);
                        runtime.updateRememberedValue(remembered);
                    }
                    Function0 onShow = (Function0) remembered;
                    runtime.endGroup(false);
                    ZMPrismButtonKt.ZMPrismButton(null, false, variant, size, "Show Dialog", onShow, null, null, null,
                            null, null, runtime, 224640, 0, 1987);
                    // Reading the flag here makes this body recompose when a callback writes it.
                    if (ZMPrismDialogKt.isSingleSelectDialogShown($showDialog$delegate)) {
                        runtime.startReplaceableGroup(2106648288);
                        MutableState confirmState = $showDialog$delegate;
                        Object rememberedConfirm = runtime.rememberedValue();
                        if (rememberedConfirm == empty) {
                            rememberedConfirm = new ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$2$1(confirmState);
                            runtime.updateRememberedValue(rememberedConfirm);
                        }
                        Function0 onConfirm = (Function0) rememberedConfirm;
                        runtime.endGroup(false);
                        runtime.startReplaceableGroup(2106650272);
                        MutableState dismissState = $showDialog$delegate;
                        Object rememberedDismiss = runtime.rememberedValue();
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = new ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$3$1(dismissState);
                            runtime.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismiss = (Function0) rememberedDismiss;
                        runtime.endGroup(false);
                        // Defaults word 24627 (0x6033) sets bits 0, 1, 4, 5, 13 and 14, so
                        // modifier and variation take their defaults, both buttons end up enabled
                        // despite the false arguments, and both dismiss gestures end up false.
                        // Index 1 preselects List Item 2, and the listener is the shared no-op.
                        ZMPrismDialogKt.ZMSingleSelectAlertDialog(null, null, "Confirm", "Dismiss", false, false,
                                onConfirm, onDismiss, "Dialog Title",
                                "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made. ",
                                $listItems, 1, ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$4.INSTANCE, false,
                                false, runtime, 920128896, 440, 24627);
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE,
                    ComposableLambdas.create(runtime, 1456235916, new PreviewSingleSelectContent(list, showDialog)),
                    runtime, 54, 0);
        }
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Restart block for this preview, built like the other preview restarts.
            final class PreviewSingleSelectRestart extends Lambda implements Function2 {
                final int $$changed;

                public PreviewSingleSelectRestart(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.PreviewSingleSelectAlertDialog(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new PreviewSingleSelectRestart(changed);
        }
    }

    /**
     * Public accessors used by the preview bodies and callback classes; each only forwards to a
     * private read or write helper on the same MutableState.
     */
    public static final boolean isAlertDialogShown(MutableState state) {
        return readAlertState(state);
    }

    public static final boolean isFullScreenDialogShown(MutableState state) {
        return readFullScreenState(state);
    }

    public static final boolean isSingleSelectDialogShown(MutableState state) {
        return readSingleSelectState(state);
    }

    /**
     * Writes the new flag into the state; the preview body that read it then recomposes, which
     * opens or closes the dialog.
     */
    public static final void setAlertDialogShown(MutableState state, boolean shown) {
        writeAlertState(state, shown);
    }

    public static final void setFullScreenDialogShown(MutableState state, boolean shown) {
        writeFullScreenState(state, shown);
    }

    public static final void setSingleSelectDialogShown(MutableState state, boolean shown) {
        writeSingleSelectState(state, shown);
    }

    /**
     * Single-choice list dialog. Unlike ZMAlertDialog it runs no skip test of its own: it resolves
     * defaults at once (bit 0 modifier, 1 variation, 3 dismissText, 4 and 5 button enabling, 7
     * onDismissBtnClicked, 8 title, 9 text, 12 onListItemClicked, 13 dismissOnBackPress, 14
     * dismissOnClickOutside), keeps the selection in a remembered holder, and leaves all drawing
     * to ZMAlertDialog with the list as content.
     */
    public static final void ZMSingleSelectAlertDialog(Modifier modifier, AlertDialogVariation variation,
            String confirmText, String dismissText, boolean confirmBtnEnabled, boolean dismissBtnEnabled,
            Function0 onConfirmBtnClicked, Function0 onDismissBtnClicked, String title, String text, List<String> items,
            int defaultSelectedIndex, Function1 onListItemClicked, boolean dismissOnBackPress,
            boolean dismissOnClickOutside, Composer composer, int changed, int changed1, int defaults) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(-1644927874);
        Modifier actualModifier;
        if ((defaults & 1) != 0) {
            actualModifier = ModifierCompanion.INSTANCE;
        } else {
            actualModifier = modifier;
        }
        AlertDialogVariation actualVariation;
        if ((defaults & 2) != 0) {
            actualVariation = AlertDialogVariation.Default.INSTANCE;
        } else {
            actualVariation = variation;
        }
        String actualDismissText = (defaults & 8) != 0 ? null : dismissText;
        // Starts true and takes the caller's value only when bit 5 shows the argument was given.
        boolean actualDismissEnabled = true;
        if ((defaults & 0x10) != 0) {
            confirmBtnEnabled = true;
        }
        if ((defaults & 0x20) == 0) {
            actualDismissEnabled = dismissBtnEnabled;
        }
        Function0 actualOnDismiss;
        if ((defaults & 0x80) != 0) {
            actualOnDismiss = null;
        } else {
            actualOnDismiss = onDismissBtnClicked;
        }
        String actualTitle;
        if ((defaults & 0x100) != 0) {
            actualTitle = null;
        } else {
            actualTitle = title;
        }
        String actualText;
        if ((defaults & 0x200) != 0) {
            actualText = null;
        } else {
            actualText = text;
        }
        Function1 actualOnItemClicked;
        if ((defaults & 0x1000) != 0) {
            actualOnItemClicked = null;
        } else {
            actualOnItemClicked = onListItemClicked;
        }
        // A defaulted back press resolves to false, the same default ZMAlertDialog would pick.
        boolean actualBackPress = (defaults & 0x2000) != 0 ? false : dismissOnBackPress;
        if ((defaults & 0x4000) != 0) {
            dismissOnClickOutside = false;
        }
        // The selection is remembered once for this call site: defaultSelectedIndex seeds it on
        // the first pass only, so a later change to that argument does not move the selection. An
        // out-of-range seed such as -1 simply leaves no row selected.
        runtime.startReplaceableGroup(-684142886);
        Object remembered = runtime.rememberedValue();
        if (remembered == CompositionMarkers.EMPTY) {
            remembered = new PagerPosition(defaultSelectedIndex);
            runtime.updateRememberedValue(remembered);
        }
        // readSelectedIndex and writeSelectedIndex cast this holder back to PagerPosition, the
        // type created just above.
        IntValueHolder selectedIndex = (IntValueHolder) remembered;
        runtime.endGroup(false);
        // List body: a full-width column with one DialogListItem per entry, where the row whose
        // index equals the stored selection is drawn selected and every row but the last draws a
        // divider under itself.
        final class ListContent extends Lambda implements Function2 {
            final List<String> $items;
            final Function1 $onListItemClicked;
            final IntValueHolder $selectedIndex$delegate;

            public ListContent(List<String> items, Function1 onListItemClicked, IntValueHolder selectedIndex) {
                super(2);
                $items = items;
                $onListItemClicked = onListItemClicked;
                $selectedIndex$delegate = selectedIndex;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    if (runtime.isSkipping()) {
                        runtime.skipToGroupEnd();
                        return;
                    }
                }
                // The column's modifier is full width with a semantics block attached before it is
                // materialized below.
                Modifier listModifier = SemanticsModifiers.semantics(
                        SizeModifierKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), false,
                        new SemanticsBlock((byte) 13));
                List<String> list = $items;
                Function1 onItemClicked = $onListItemClicked;
                IntValueHolder selectedState = $selectedIndex$delegate;
                RuntimeComposer runtime = (RuntimeComposer) composer;
                runtime.startReplaceableGroup(-483455358);
                ColumnPolicy policy = ColumnLayouts.measurePolicy(Arrangements.TOP, UiConstants.START, runtime, 0);
                runtime.startReplaceableGroup(-1323940314);
                int keyHash = Long.hashCode(runtime.compoundKeyHash);
                LocalValues locals = runtime.currentLocalValues();
                NodeFactory factory = UiNodeProperties.CONSTRUCTOR;
                ComposableBlock skippable = ModifierMaterializer.materialize(listModifier);
                runtime.startReusableNode();
                if (runtime.inserting) {
                    runtime.createNode(factory);
                } else {
                    runtime.useNode();
                }
                NodeUpdater.set(runtime, policy, UiNodeProperties.SET_MEASURE_POLICY);
                NodeUpdater.set(runtime, locals, UiNodeProperties.SET_LOCAL_VALUES);
                NodeSetter setKeyHash = UiNodeProperties.SET_KEY_HASH;
                if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), keyHash)) {
                    CompositionHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash);
                }
                // Here the node's modifier is applied through startContentWithUpdater with an
                // UpdaterHandle, where the other layouts call startContent; endContent after the
                // loop is the matching close.
                LayoutHelpers.startContentWithUpdater(0, skippable, new UpdaterHandle(runtime), runtime, 2058660585);
                Iterator<String> iterator = list.iterator();
                int index = 0;
                // Manual iteration with a running index: nextIndex is taken before the body so the
                // counter moves on exactly once per element.
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    boolean showDivider = true;
                    if (!hasNext) {
                        break;
                    }
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // A negative index can only come from int overflow after Integer.MAX_VALUE
                    // elements; throwIndexOverflow is called in that case.
                    if (index < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    String itemText = (String) item;
                    // The selection is read from the holder on each pass. Example: with the holder
                    // at 1 in the three-item preview, only index 1 is selected, and index 2 skips
                    // its divider because 2 >= 3 - 1.
                    boolean selected = ZMPrismDialogKt.getSelectedIndex(selectedState) == index;
                    // The last item has no divider below it.
                    if (index >= list.size() - 1) {
                        showDivider = false;
                    }
                    runtime.startReplaceableGroup(1749361217);
                    // The non-short-circuit | runs both change checks every time, so the composer
                    // reads its slots in a fixed order; || would skip the second check whenever
                    // the first is true.
                    boolean invalid = runtime.changedInt(index) | runtime.changed(onItemClicked);
                    Object rememberedClick = runtime.rememberedValue();
                    // The row's click action is rebuilt on the first pass or when its index or the
                    // listener changed; otherwise the remembered one is reused. The holder is left
                    // out of the check because it is the same remembered instance for the life of
                    // this call site.
                    if (invalid || rememberedClick == CompositionMarkers.EMPTY) {
                        rememberedClick = new ZMPrismDialogKt$ZMSingleSelectAlertDialog$listComposable$1$1$1$1$1(index,
                                onItemClicked, selectedState);
                        runtime.updateRememberedValue(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    runtime.endGroup(false);
                    // Flags 0 and defaults 0: every argument is given explicitly, and the row runs
                    // its own change checks.
                    ZMPrismDialogKt.DialogListItem(selected, showDivider, itemText, onClick, runtime, 0, 0);
                    index = nextIndex;
                }
                LayoutHelpers.endContent(runtime, false, true, false, false);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // content is null for an empty list, so ZMAlertDialog then builds a text block only when
        // text is given. Calling isEmpty on a null items list would throw NullPointerException.
        ZMAlertDialog(actualModifier, actualVariation, confirmText, actualDismissText, confirmBtnEnabled,
                actualDismissEnabled, onConfirmBtnClicked, actualOnDismiss, actualTitle, actualText,
                !items.isEmpty()
                ? ComposableLambdas.create(runtime, 1251795016,
                        new ListContent(items, actualOnItemClicked, selectedIndex)) : null,
                actualBackPress, dismissOnClickOutside, runtime, changed & 0x7ffffffe, changed1 >> 6 & 0x3f0, 0);
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Captures the resolved values with the original flags and defaults, like the alert
            // dialog's restart block; items and defaultSelectedIndex are kept so the rerun
            // rebuilds the same list.
            final class SingleSelectRestart extends Lambda implements Function2 {
                final Modifier $modifier;
                final AlertDialogVariation $variation;
                final String $confirmText;
                final String $dismissText;
                final boolean $confirmBtnEnabled;
                final boolean $dismissBtnEnabled;
                final Function0 $onConfirmBtnClicked;
                final Function0 $onDismissBtnClicked;
                final String $title;
                final String $text;
                final List<String> $items;
                final int $defaultSelectedIndex;
                final Function1 $onListItemClicked;
                final boolean $dismissOnBackPress;
                final boolean $dismissOnClickOutside;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public SingleSelectRestart(Modifier modifier, AlertDialogVariation variation, String confirmText,
                        String dismissText, boolean confirmBtnEnabled, boolean dismissBtnEnabled,
                        Function0 onConfirmBtnClicked, Function0 onDismissBtnClicked, String title, String text,
                        List<String> items, int defaultSelectedIndex, Function1 onListItemClicked,
                        boolean dismissOnBackPress, boolean dismissOnClickOutside, int changed, int changed1,
                        int defaults) {
                    super(2);
                    $modifier = modifier;
                    $variation = variation;
                    $confirmText = confirmText;
                    $dismissText = dismissText;
                    $confirmBtnEnabled = confirmBtnEnabled;
                    $dismissBtnEnabled = dismissBtnEnabled;
                    $onConfirmBtnClicked = onConfirmBtnClicked;
                    $onDismissBtnClicked = onDismissBtnClicked;
                    $title = title;
                    $text = text;
                    $items = items;
                    $defaultSelectedIndex = defaultSelectedIndex;
                    $onListItemClicked = onListItemClicked;
                    $dismissOnBackPress = dismissOnBackPress;
                    $dismissOnClickOutside = dismissOnClickOutside;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.ZMSingleSelectAlertDialog($modifier, $variation, $confirmText, $dismissText,
                            $confirmBtnEnabled, $dismissBtnEnabled, $onConfirmBtnClicked, $onDismissBtnClicked,
                            $title, $text, $items, $defaultSelectedIndex, $onListItemClicked, $dismissOnBackPress,
                            $dismissOnClickOutside, composer, ChangedFlags.update($$changed | 1),
                            ChangedFlags.update($$changed1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateBlock = new SingleSelectRestart(actualModifier, actualVariation, confirmText,
                    actualDismissText, confirmBtnEnabled, actualDismissEnabled, onConfirmBtnClicked, actualOnDismiss,
                    actualTitle, actualText, items, defaultSelectedIndex, actualOnItemClicked, actualBackPress,
                    dismissOnClickOutside, changed, changed1, defaults);
        }
    }

    /**
     * Draws one selectable list row: an outer column made selectable with the click action,
     * holding a row of the text and a radio button and, under it, an optional full-width divider.
     * Defaults bits: 0 selected (false) and 1 showDivider (true); bits 2 and 3 only mark their
     * slots for the skip test.
     */
    private static final void renderDialogListItem(boolean selected, boolean showDivider, String text,
            Function0 onClick, Composer composer, int changed, int defaults) {
        Integer zero = 0;
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(1997000007);
        int selectedDefault = defaults & 1;
        int dirty;
        if (selectedDefault != 0) {
            // Four three-bit slots in the same scheme as ZMAlertDialog: selected in bits 1-3,
            // showDivider 4-6, text 7-9, onClick 10-12.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (runtime.changedBoolean(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dividerDefault = defaults & 2;
        if (dividerDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= runtime.changedBoolean(showDivider) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= runtime.changed(text) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= runtime.changedInstance(onClick) ? 2048 : 1024;
        }
        // Skip test over the four slots: mask 0x16db against 1170 (0x492) needs bit 0 clear and
        // each slot at 2 or 6.
        if ((dirty & 0x16db) == 1170 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
        } else {
            if (selectedDefault != 0) {
                selected = false;
            }
            if (dividerDefault != 0) {
                showDivider = true;
            }
            AccessibilityRole role = new AccessibilityRole(3);
            // The selectable element carrying selected and onClick goes on the outer column, which
            // holds both the row and the divider.
            SelectableElement selectable = new SelectableElement(selected, role, onClick);
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            Modifier itemModifier = ModifierChains.then(root, selectable);
            runtime.startReplaceableGroup(-483455358);
            ColumnPolicy policy = ColumnLayouts.measurePolicy(Arrangements.TOP, UiConstants.START, runtime, 0);
            runtime.startReplaceableGroup(-1323940314);
            int keyHash = Long.hashCode(runtime.compoundKeyHash);
            LocalValues locals = runtime.currentLocalValues();
            NodeFactory factory = UiNodeProperties.CONSTRUCTOR;
            ComposableBlock skippable = ModifierMaterializer.materialize(itemModifier);
            runtime.startReusableNode();
            if (runtime.inserting) {
                runtime.createNode(factory);
            } else {
                runtime.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeProperties.SET_MEASURE_POLICY;
            NodeUpdater.set(runtime, policy, setMeasurePolicy);
            NodeSetter setLocalValues = UiNodeProperties.SET_LOCAL_VALUES;
            NodeUpdater.set(runtime, locals, setLocalValues);
            NodeSetter setKeyHash = UiNodeProperties.SET_KEY_HASH;
            if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash);
            }
            LayoutHelpers.startContent(runtime, skippable, runtime, zero, 2058660585);
            // Height constraint of 56 for the line itself, with its children centred vertically.
            Modifier rowModifier = SizeModifierKt.heightInDefault(root, 56.0F, 0.0F, 2);
            VerticalAlign verticalAlign = UiConstants.CENTER_VERTICALLY;
            runtime.startReplaceableGroup(693286680);
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.START, verticalAlign, runtime, 48);
            runtime.startReplaceableGroup(-1323940314);
            int rowKeyHash = Long.hashCode(runtime.compoundKeyHash);
            LocalValues rowLocals = runtime.currentLocalValues();
            ComposableBlock rowSkippable = ModifierMaterializer.materialize(rowModifier);
            runtime.startReusableNode();
            if (runtime.inserting) {
                runtime.createNode(factory);
            } else {
                runtime.useNode();
            }
            NodeUpdater.set(runtime, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(runtime, rowLocals, setLocalValues);
            if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), rowKeyHash)) {
                CompositionHelpers.updateKeyHash(rowKeyHash, runtime, rowKeyHash, setKeyHash);
            }
            rowSkippable.invoke(new UpdaterHandle(runtime), runtime, zero);
            runtime.startReplaceableGroup(2058660585);
            // Weight 1 gives the text the width left over after the spacer and the radio button.
            WeightedModifierElement weight = new WeightedModifierElement(true, 1.0F);
            long fontSize = TextUnits.sp(16);
            FontWeightValue fontWeight = FontWeightValue.BODY;
            long lineHeight = TextUnits.sp(24);
            // dirty >> 6 & 0xe moves the text slot (bits 7-9) to bits 1-3, the slot of the text
            // call's first argument; example: an unchanged text holds 128 there, and 128 >> 6
            // gives 2.
            TextWidgets.text(text, weight, 0L, fontSize, fontWeight, 0L, new TextAlignment(5), lineHeight, 0, false, 0,
                    0, null, runtime, dirty >> 6 & 0xe | 0x30c00, 6, 129492);
            Spacers.spacer(runtime, SizeModifierKt.width(root, 16.0F));
            // dirty << 9 & 0x1c00 moves the selected slot (bits 1-3) to bits 10-12, because
            // selected is the radio button's fourth argument; example: changed selected holds 4,
            // and 4 << 9 gives 2048.
            ZMPrismRadioButtonKt.ZMPrismRadioButton(null, false, null, selected, null, runtime,
                    dirty << 9 & 0x1c00 | 0x6000, 7);
            // Closes the row before the divider so the divider sits under it inside the column.
            LayoutHelpers.endContent(runtime, false, true, false, false);
            if (showDivider) {
                ZMPrismDividerKt.ZMPrismDivider(SizeModifierKt.fillMaxWidth(root, 1.0F), null, runtime, 6, 2);
            }
            // Closes the outer column opened at the start of this branch.
            LayoutHelpers.endContent(runtime, false, true, false, false);
        }
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Restart block for a row; it reruns through DialogListItem with the captured
            // arguments and original defaults.
            final class DialogListItemRestart extends Lambda implements Function2 {
                final boolean $selected;
                final boolean $showDivider;
                final String $text;
                final Function0 $onClick;
                final int $$changed;
                final int $$default;

                public DialogListItemRestart(boolean selected, boolean showDivider, String text, Function0 onClick,
                        int changed, int defaults) {
                    super(2);
                    $selected = selected;
                    $showDivider = showDivider;
                    $text = text;
                    $onClick = onClick;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.DialogListItem($selected, $showDivider, $text, $onClick, composer,
                            ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateBlock = new DialogListItemRestart(selected, showDivider, text, onClick, changed, defaults);
        }
    }

    /**
     * Accessors for the selection holder, used by ListContent to read the selection and by each
     * row's click action to write it.
     */
    public static final int getSelectedIndex(IntValueHolder selectedIndex) {
        return readSelectedIndex(selectedIndex);
    }

    public static final void setSelectedIndex(IntValueHolder selectedIndex, int index) {
        writeSelectedIndex(selectedIndex, index);
    }

    /**
     * Public entry point for a list row; it only forwards to renderDialogListItem, whose restart
     * block calls back here.
     */
    public static final void DialogListItem(boolean selected, boolean showDivider, String text, Function0 onClick,
            Composer composer, int changed, int defaults) {
        renderDialogListItem(selected, showDivider, text, onClick, composer, changed, defaults);
    }

    /**
     * Stores the Boolean boxed in the MutableState; readers of the state in composition see the
     * new value.
     */
    private static final void writeFullScreenState(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    /**
     * Unboxing throws NullPointerException if the state holds null; the previews only ever store
     * true or false.
     */
    private static final boolean readFullScreenState(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Preview of ZMAlertDialog in the Light theme: a Show Dialog button and, while the remembered
     * flag is true, a titled dialog with body text and Confirm and Dismiss buttons.
     */
    public static final void PreviewAlertDialog(Composer composer, int changed) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(-1784982465);
        if (changed == 0 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
        } else {
            // The flag starts true, so the dialog is open on the first pass, and remembering keeps
            // the same state instance afterwards.
            runtime.startReplaceableGroup(-1651087076);
            Object remembered = runtime.rememberedValue();
            if (remembered == CompositionMarkers.EMPTY) {
                remembered = StateFlowFactory.createState(Boolean.TRUE);
                runtime.updateRememberedValue(remembered);
            }
            MutableState showDialog = (MutableState) remembered;
            runtime.endGroup(false);
            // Preview body capturing the flag; its three callbacks are remembered once each in
            // separate groups.
            final class PreviewAlertContent extends Lambda implements Function2 {
                final MutableState $showDialog$delegate;

                public PreviewAlertContent(MutableState showDialog) {
                    super(2);
                    $showDialog$delegate = showDialog;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    ButtonVariant.Standalone variant = ButtonVariant.Standalone.INSTANCE;
                    ButtonSize.Regular size = ButtonSize.Regular.INSTANCE;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    runtime.startReplaceableGroup(2011131747);
                    MutableState state = $showDialog$delegate;
                    Object remembered = runtime.rememberedValue();
                    UiConstants empty = CompositionMarkers.EMPTY;
                    if (remembered == empty) {
                        remembered = new ZMPrismDialogKt$PreviewAlertDialog$1$1$1(state);
                        runtime.updateRememberedValue(remembered);
                    }
                    Function0 onShow = (Function0) remembered;
                    runtime.endGroup(false);
                    ZMPrismButtonKt.ZMPrismButton(null, false, variant, size, "Show Dialog", onShow, null, null, null,
                            null, null, runtime, 224640, 0, 1987);
                    // Reading the flag here subscribes this body, so the callbacks' writes add or
                    // remove the dialog.
                    if (ZMPrismDialogKt.isAlertDialogShown($showDialog$delegate)) {
                        runtime.startReplaceableGroup(2011138340);
                        MutableState confirmState = $showDialog$delegate;
                        Object rememberedConfirm = runtime.rememberedValue();
                        if (rememberedConfirm == empty) {
                            rememberedConfirm = new ZMPrismDialogKt$PreviewAlertDialog$1$2$1(confirmState);
                            runtime.updateRememberedValue(rememberedConfirm);
                        }
                        Function0 onConfirm = (Function0) rememberedConfirm;
                        runtime.endGroup(false);
                        runtime.startReplaceableGroup(2011140324);
                        MutableState dismissState = $showDialog$delegate;
                        Object rememberedDismiss = runtime.rememberedValue();
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = new ZMPrismDialogKt$PreviewAlertDialog$1$3$1(dismissState);
                            runtime.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismiss = (Function0) rememberedDismiss;
                        runtime.endGroup(false);
                        // Defaults word 7219 (0x1C33) sets bits 0, 1, 4, 5, 10, 11 and 12, so
                        // modifier, variation, both enabled flags, content and both dismiss
                        // gestures take their defaults. The buttons therefore end up enabled even
                        // though false is passed, and content resolves to null.
                        ZMPrismDialogKt.ZMAlertDialog(null, null, "Confirm", "Dismiss", false, false, onConfirm,
                                onDismiss, "Dialog Title",
                                "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made. ",
                                null, false, false, runtime, 920128896, 0, 7219);
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE,
                    ComposableLambdas.create(runtime, 1694484104, new PreviewAlertContent(showDialog)), runtime, 54,
                    0);
        }
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            // Restart block for this preview, built like the other preview restarts.
            final class PreviewAlertRestart extends Lambda implements Function2 {
                final int $$changed;

                public PreviewAlertRestart(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.PreviewAlertDialog(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new PreviewAlertRestart(changed);
        }
    }

    /**
     * Writes the alert preview's flag; setAlertDialogShown is the only caller.
     */
    private static final void writeAlertState(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    private static final void writeSingleSelectState(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    /**
     * Full-screen dialog. Defaults bits: 0 variation (Default), 1 confirmText (empty), 2
     * onConfirmBtnClicked (null), 3 onDismissIconClicked (null), 4 title (empty), 5 dismissIconDes
     * (empty); bit 6 for content only marks its slot for the skip test. The seven parameters fill
     * dirty in the same three-bit slots as ZMAlertDialog.
     */
    public static final void ZMFullScreenDialog(FullScreenDialogVariation variation, String confirmText,
            Function0 onConfirmBtnClicked, Function0 onDismissIconClicked, String title, String dismissIconDes,
            BoxContent content, Composer composer, int changed, int defaults) {
        RuntimeComposer runtime = (RuntimeComposer) composer;
        runtime.startRestartGroup(281791113);
        int variationDefault = defaults & 1;
        int dirty;
        FullScreenDialogVariation actualVariation;
        if (variationDefault != 0) {
            dirty = changed | 6;
            actualVariation = variation;
        } else if ((changed & 0xe) == 0) {
            actualVariation = variation;
            dirty = (runtime.changed(variation) ? 4 : 2) | changed;
        } else {
            actualVariation = variation;
            dirty = changed;
        }
        int confirmTextDefault = defaults & 2;
        String actualConfirmText;
        if (confirmTextDefault != 0) {
            dirty |= 0x30;
            actualConfirmText = confirmText;
        } else if ((changed & 0x70) == 0) {
            actualConfirmText = confirmText;
            dirty |= runtime.changed(confirmText) ? 32 : 16;
        } else {
            actualConfirmText = confirmText;
        }
        int onConfirmDefault = defaults & 4;
        Function0 actualOnConfirm;
        if (onConfirmDefault != 0) {
            dirty |= 0x180;
            actualOnConfirm = onConfirmBtnClicked;
        } else if ((changed & 0x380) == 0) {
            actualOnConfirm = onConfirmBtnClicked;
            dirty |= runtime.changedInstance(onConfirmBtnClicked) ? 256 : 128;
        } else {
            actualOnConfirm = onConfirmBtnClicked;
        }
        int onDismissDefault = defaults & 8;
        Function0 actualOnDismiss;
        if (onDismissDefault != 0) {
            dirty |= 0xc00;
            actualOnDismiss = onDismissIconClicked;
        } else if ((changed & 0x1c00) == 0) {
            actualOnDismiss = onDismissIconClicked;
            dirty |= runtime.changedInstance(onDismissIconClicked) ? 2048 : 1024;
        } else {
            actualOnDismiss = onDismissIconClicked;
        }
        int titleDefault = defaults & 0x10;
        String actualTitle;
        if (titleDefault != 0) {
            dirty |= 0x6000;
            actualTitle = title;
        } else if ((0xe000 & changed) == 0) {
            actualTitle = title;
            dirty |= runtime.changed(title) ? 16384 : 8192;
        } else {
            actualTitle = title;
        }
        int iconDesDefault = defaults & 0x20;
        String actualIconDes;
        if (iconDesDefault != 0) {
            dirty |= 0x30000;
            actualIconDes = dismissIconDes;
        } else if ((0x70000 & changed) == 0) {
            actualIconDes = dismissIconDes;
            dirty |= runtime.changed(dismissIconDes) ? 131072 : 65536;
        } else {
            actualIconDes = dismissIconDes;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= runtime.changedInstance(content) ? 1048576 : 524288;
        }
        // Skip test over the seven slots: mask 0x2db6db against 599186 (0x92492) needs bit 0 clear
        // and every slot at 2 or 6.
        if ((dirty & 0x2db6db) == 599186 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
        } else {
            if (variationDefault != 0) {
                actualVariation = FullScreenDialogVariation.Default.INSTANCE;
            }
            if (confirmTextDefault != 0) {
                actualConfirmText = "";
            }
            if (onConfirmDefault != 0) {
                actualOnConfirm = null;
            }
            if (onDismissDefault != 0) {
                actualOnDismiss = null;
            }
            if (titleDefault != 0) {
                actualTitle = "";
            }
            if (iconDesDefault != 0) {
                actualIconDes = "";
            }
            // Window body: a column filling the window with the variation's background, holding a
            // header row of height 56 and a padded box that hosts the caller's content.
            final class FullScreenContent extends Lambda implements Function2 {
                final FullScreenDialogVariation $variation;
                final Function0 $onDismissIconClicked;
                final String $title;
                final Function0 $onConfirmBtnClicked;
                final String $dismissIconDes;
                final String $confirmText;
                final BoxContent $content;

                public FullScreenContent(FullScreenDialogVariation variation, Function0 onDismissIconClicked,
                        String title, Function0 onConfirmBtnClicked, String dismissIconDes, String confirmText,
                        BoxContent content) {
                    super(2);
                    $variation = variation;
                    $onDismissIconClicked = onDismissIconClicked;
                    $title = title;
                    $onConfirmBtnClicked = onConfirmBtnClicked;
                    $dismissIconDes = dismissIconDes;
                    $confirmText = confirmText;
                    $content = content;
                }

                public final void invoke(Composer composer, int changed) {
                    Integer zero = 0;
                    if ((changed & 0xb) == 2) {
                        RuntimeComposer runtime = (RuntimeComposer) composer;
                        if (runtime.isSkipping()) {
                            runtime.skipToGroupEnd();
                            return;
                        }
                    }
                    FillModifier fillMaxSize = SizeModifierKt.FILL_MAX_SIZE;
                    // colors is called with flags 0 each time a color is needed, here and for the
                    // header, icon and title colors.
                    long backgroundColor = $variation.colors(composer, 0).backgroundColor();
                    ShapeValue rectangle = RectangleShapes.RECTANGLE;
                    Modifier columnModifier = BackgroundModifiers.background(fillMaxSize, backgroundColor, rectangle);
                    FullScreenDialogVariation variation = $variation;
                    Function0 onDismiss = $onDismissIconClicked;
                    String titleText = $title;
                    Function0 onConfirm = $onConfirmBtnClicked;
                    String iconDescription = $dismissIconDes;
                    String confirmLabel = $confirmText;
                    BoxContent boxContent = $content;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    runtime.startReplaceableGroup(-483455358);
                    ColumnPolicy policy = ColumnLayouts.measurePolicy(Arrangements.TOP, UiConstants.START, runtime, 0);
                    runtime.startReplaceableGroup(-1323940314);
                    int keyHash = Long.hashCode(runtime.compoundKeyHash);
                    LocalValues locals = runtime.currentLocalValues();
                    NodeFactory factory = UiNodeProperties.CONSTRUCTOR;
                    ComposableBlock skippable = ModifierMaterializer.materialize(columnModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(factory);
                    } else {
                        runtime.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeProperties.SET_MEASURE_POLICY;
                    NodeUpdater.set(runtime, policy, setMeasurePolicy);
                    NodeSetter setLocalValues = UiNodeProperties.SET_LOCAL_VALUES;
                    NodeUpdater.set(runtime, locals, setLocalValues);
                    NodeSetter setKeyHash = UiNodeProperties.SET_KEY_HASH;
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), keyHash)) {
                        CompositionHelpers.updateKeyHash(keyHash, runtime, keyHash, setKeyHash);
                    }
                    LayoutHelpers.startContent(runtime, skippable, runtime, zero, 2058660585);
                    ModifierCompanion root = ModifierCompanion.INSTANCE;
                    // Header bar: dismiss icon, title and confirm button.
                    Modifier headerModifier = PaddingModifiers.horizontalPadding(
                            BackgroundModifiers.background(SizeModifierKt.height(root, 56.0F),
                                    variation.colors(runtime, 0).headerColor(), rectangle),
                            16.0F, 0.0F, 2);
                    VerticalAlign verticalAlign = UiConstants.CENTER_VERTICALLY;
                    runtime.startReplaceableGroup(693286680);
                    RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.START, verticalAlign, runtime, 48);
                    runtime.startReplaceableGroup(-1323940314);
                    int rowKeyHash = Long.hashCode(runtime.compoundKeyHash);
                    LocalValues rowLocals = runtime.currentLocalValues();
                    ComposableBlock rowSkippable = ModifierMaterializer.materialize(headerModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(factory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, rowPolicy, setMeasurePolicy);
                    NodeUpdater.set(runtime, rowLocals, setLocalValues);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), rowKeyHash)) {
                        CompositionHelpers.updateKeyHash(rowKeyHash, runtime, rowKeyHash, setKeyHash);
                    }
                    LayoutHelpers.startContent(runtime, rowSkippable, runtime, zero, 2058660585);
                    runtime.startReplaceableGroup(-1786734248);
                    // The icon button is drawn only when there is a dismiss callback; the 10-wide
                    // spacer after it is drawn in both cases.
                    if (onDismiss != null) {
                        // The button is 24 wide and holds the 20-wide close icon, tinted with the
                        // variation's icon color.
                        IconButtons.iconButton(onDismiss, SizeModifierKt.size(root, 24.0F), false, null,
                                IconButtonColorFactory.create(IconButtonStyles.DEFAULTS,
                                        variation.colors(runtime, 0).iconColor(), runtime, 6),
                                ComposableLambdas.create(runtime, 258833221,
                                        new ZMPrismDialogKt$ZMFullScreenDialog$2$1$1$1$1(iconDescription)),
                                runtime, 1572912, 44);
                    }
                    runtime.endGroup(false);
                    Spacers.spacer(runtime, SizeModifierKt.width(root, 10.0F));
                    WeightedModifierElement weight = new WeightedModifierElement(true, 1.0F);
                    long titleColor = variation.colors(runtime, 0).titleColor();
                    long fontSize = TextUnits.sp(20);
                    FontWeightValue fontWeight = FontWeightValue.BODY;
                    long lineHeight = TextUnits.sp(28);
                    // Title at 20sp with a 28sp line height in the variation's title color; an
                    // omitted title draws an empty string.
                    TextWidgets.text(titleText, weight, titleColor, fontSize, fontWeight, 0L, new TextAlignment(5),
                            lineHeight, 0, false, 0, 0, null, runtime, 199680, 6, 129488);
                    Spacers.spacer(runtime, SizeModifierKt.width(root, 10.0F));
                    // With no confirm callback there is no confirm button, and the weighted title
                    // takes the freed width.
                    if (onConfirm != null) {
                        // Unlike the alert dialog's buttons, this one uses the Header variant and
                        // receives root as its modifier.
                        ZMPrismButtonKt.ZMPrismButton(root, false, ButtonVariant.Header.INSTANCE,
                                ButtonSize.Compact.INSTANCE, confirmLabel, onConfirm, null, null, fontWeight, null,
                                null, runtime, 100666758, 0, 1730);
                    }
                    LayoutHelpers.endContent(runtime, false, true, false, false);
                    // The content box fills the remaining space with 16 of horizontal padding and
                    // aligns children to the top start.
                    Modifier boxModifier = PaddingModifiers.horizontalPadding(fillMaxSize, 16.0F, 0.0F, 2);
                    runtime.startReplaceableGroup(733328855);
                    BoxPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, runtime, 0);
                    runtime.startReplaceableGroup(-1323940314);
                    int boxKeyHash = Long.hashCode(runtime.compoundKeyHash);
                    LocalValues boxLocals = runtime.currentLocalValues();
                    ComposableBlock boxSkippable = ModifierMaterializer.materialize(boxModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(factory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, boxPolicy, setMeasurePolicy);
                    NodeUpdater.set(runtime, boxLocals, setLocalValues);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), boxKeyHash)) {
                        CompositionHelpers.updateKeyHash(boxKeyHash, runtime, boxKeyHash, setKeyHash);
                    }
                    LayoutHelpers.startContent(runtime, boxSkippable, runtime, zero, 2058660585);
                    // The caller's content runs in the box scope with change flags 6.
                    boxContent.invoke(BoxScopeImpl.INSTANCE, runtime, 6);
                    // These closing calls pair with the start calls of the box and then of the
                    // outer column; adding or moving a layout between them means changing this
                    // sequence to match.
                    runtime.endGroup(false);
                    LayoutHelpers.endContent(runtime, true, false, false, false);
                    runtime.endGroup(true);
                    runtime.endGroup(false);
                    runtime.endGroup(false);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The window's dismiss request is the shared no-op, so whatever request the window
            // raises is ignored here, and closing depends on what the caller's callbacks change.
            DialogWindows.show(ZMPrismDialogKt$ZMFullScreenDialog$1.INSTANCE, new DialogSettings(false, 20),
                    ComposableLambdas.create(runtime, -1330086574,
                            new FullScreenContent(actualVariation, actualOnDismiss, actualTitle, actualOnConfirm,
                                    actualIconDes, actualConfirmText, content)),
                    runtime, 438, 0);
        }
        RestartScope scope = runtime.endRestartGroup();
        if (scope != null) {
            final class FullScreenRestart extends Lambda implements Function2 {
                final FullScreenDialogVariation $variation;
                final String $confirmText;
                final Function0 $onConfirmBtnClicked;
                final Function0 $onDismissIconClicked;
                final String $title;
                final String $dismissIconDes;
                final BoxContent $content;
                final int $$changed;
                final int $$default;

                public FullScreenRestart(FullScreenDialogVariation variation, String confirmText,
                        Function0 onConfirmBtnClicked, Function0 onDismissIconClicked, String title,
                        String dismissIconDes, BoxContent content, int changed, int defaults) {
                    super(2);
                    $variation = variation;
                    $confirmText = confirmText;
                    $onConfirmBtnClicked = onConfirmBtnClicked;
                    $onDismissIconClicked = onDismissIconClicked;
                    $title = title;
                    $dismissIconDes = dismissIconDes;
                    $content = content;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismDialogKt.ZMFullScreenDialog($variation, $confirmText, $onConfirmBtnClicked,
                            $onDismissIconClicked, $title, $dismissIconDes, $content, composer,
                            ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures the resolved values with the original flags and defaults so a rerun
            // resolves omitted arguments the same way.
            scope.updateBlock = new FullScreenRestart(actualVariation, actualConfirmText, actualOnConfirm,
                    actualOnDismiss, actualTitle, actualIconDes, content, changed, defaults);
        }
    }

    /**
     * Unboxing throws NullPointerException if the state holds null.
     */
    private static final boolean readSingleSelectState(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * The cast assumes the PagerPosition created in ZMSingleSelectAlertDialog; any other
     * IntValueHolder fails with ClassCastException.
     */
    private static final int readSelectedIndex(IntValueHolder selectedIndex) {
        return ((PagerPosition) selectedIndex).getIntValue();
    }

    private static final void writeSelectedIndex(IntValueHolder selectedIndex, int index) {
        ((PagerPosition) selectedIndex).setIntValue(index);
    }

    /**
     * Unboxing throws NullPointerException if the state holds null; PreviewAlertDialog stores only
     * Booleans.
     */
    private static final boolean readAlertState(MutableState state) {
        return (Boolean) state.getValue();
    }
}
