/*
 * Builds three button composables and their previews on the androidx Compose runtime: a labeled
 * feature button (icon button over a text label in a column), a bare icon button, and a text
 * button with optional start and end icons. Each public composable follows the same path. It folds
 * its changed and defaults masks into a dirty mask, skips when every argument is unchanged,
 * resolves default arguments, and delegates drawing to IconButtons.iconButton or Buttons.button.
 * It then registers a restarter lambda on the restart scope, so the runtime can call the function
 * again with the same arguments. The three previews wrap stored content in ZMPrismTheme with the
 * light style.
 */
package us.zoom.prism.compose.widgets.button;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AbstractLambda;
import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.BasicButtonColors;
import unnamed.ButtonRowScope;
import unnamed.ButtonShape;
import unnamed.Buttons;
import unnamed.ChangedFlags;
import unnamed.ColumnLayout;
import unnamed.ColumnPolicy;
import unnamed.ComposableLambdas;
import unnamed.ComposerConstants;
import unnamed.CompositeKeyHashes;
import unnamed.DpSizes;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HorizontalAlignment;
import unnamed.IconButtons;
import unnamed.IconComposables;
import unnamed.KeyHashSetter;
import unnamed.LayoutGroups;
import unnamed.LayoutMaterializer;
import unnamed.LocalsMap;
import unnamed.MaterializedContent;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.PrismColor;
import unnamed.RestartScope;
import unnamed.SemanticsModifiers;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SemanticsSetters;
import unnamed.SizeModifiers;
import unnamed.SkippableNodeUpdater;
import unnamed.SlotComposer;
import unnamed.Spacers;
import unnamed.TextAlignment;
import unnamed.TextComposables;
import unnamed.TextWeight;
import kotlin.jvm.functions.Function3;
import unnamed.UiNodeSetters;
import kotlin.Unit;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

/**
 * Holds only static composable functions; each local class below captures the arguments a lambda
 * or restarter needs at the moment it is created.
 */
public final class ZMPrismButtonKt {
    /**
     * Draws the icon button sized by size, then a spacer, then the text label, all centered in a
     * column that carries the caller's modifier and the description semantics. Bits in defaults
     * mark which arguments take their default (bit 1 modifier, bit 2 enabled, bit 4
     * contentDescription, and so on up to 128 for onClick). changed carries one three-bit slot per
     * argument from the caller, starting at bit 1. Bit 0 of changed forces recomposition.
     */
    public static final void ZmFeatureButton(Modifier modifier, boolean enabled, String contentDescription, IconButtonSize size, IconButtonColors variation, String text, ImageVector icon, Function0 onClick, Composer composer, int changed, int defaults) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(1211664320);
        // Bits of dirty record which arguments changed since the last composition.
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        int dirty;
        // Modifier slot is bits 1 to 3: a defaulted argument gets 6, a compared one gets 4 if it
        // differs or 2 if not, and a slot the caller already filled is kept as is.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        // Every following argument repeats the modifier's rule one slot higher, so each constant
        // is the modifier's value times 8 per step: enabled uses 48, 32 and 16, contentDescription
        // uses 384, 256 and 128.
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerStartRestartGroup.changedBoolean(enabled) ? 32 : 16;
        }
        int descriptionDefault = defaults & 4;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 384;
            description = contentDescription;
        } else if ((changed & 896) == 0) {
            description = contentDescription;
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 256 : 128;
        } else {
            description = contentDescription;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerStartRestartGroup.changed(size) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(variation) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(text) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(icon) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            // onClick is compared by instance, so passing a new lambda object each time marks it
            // changed even if it does the same thing.
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 8388608 : 4194304;
        }
        // 4793490 is the "unchanged" value 2 placed in each of the eight slots. The mask also
        // takes bit 0 and each slot's top bit, so the test passes only with no forced
        // recomposition and every slot at 2 or the default 6. One changed argument, for example
        // text at 131072, clears its low bit and forces a full run.
        if ((dirty & 23967451) == 4793490 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Defaults are resolved only on this path; on the skip path modifier2 and description
            // keep the raw arguments, which the restarter then passes back with the same defaults
            // mask.
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (descriptionDefault != 0) {
                description = "";
            }
            // The semantics lambda is cached in the composer's slot table inside its own
            // replaceable group, so the group layout is the same whether or not a new lambda is
            // built.
            composerStartRestartGroup.startReplaceableGroup(850565080);
            // True only when the description slot holds 256, the "differs" value. A defaulted
            // description (384) or an equal one (128) reuses the cached lambda.
            boolean descriptionChanged = (dirty & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (descriptionChanged || objRememberedValue == ComposerConstants.EMPTY) {
                // Sets the node's content description to the string captured at construction,
                // which is why a changed description needs a new instance.
                final class ContentDescriptionSemantics extends AbstractLambda implements Function1 {
                    final String contentDescription;

                    public ContentDescriptionSemantics(String contentDescription) {
                        super(1);
                        this.contentDescription = contentDescription;
                    }

                    public final void invoke(SemanticsPropertyReceiver semantics) {
                        SemanticsSetters.setContentDescription(semantics, contentDescription);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((SemanticsPropertyReceiver) o);
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue = new ContentDescriptionSemantics(description);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composerStartRestartGroup.end(false);
            // The caller's modifier gets the description semantics here, on the column, while the
            // icon button itself below is built from a fresh companion modifier.
            Modifier modifierSemantics = SemanticsModifiers.semantics(modifier2, true, function1);
            // Column holding the icon button above its label, centered horizontally.
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            composerStartRestartGroup.startReplaceableGroup(-483455358);
            // Column measure policy stacks children from the top and centers each one
            // horizontally.
            ColumnPolicy measurePolicyColumn = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, centerHorizontally, composerStartRestartGroup, 48);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            // Key hash and composition locals are read before the node is created, so they
            // describe this point in the composition.
            int iHashCode = Long.hashCode(composerStartRestartGroup.compoundKeyHash);
            LocalsMap currentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            MaterializedContent content = LayoutMaterializer.materializerOf(modifierSemantics);
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused and only updated by the setters below.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.inserting) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            NodeUpdater.set(composerStartRestartGroup, measurePolicyColumn, UiNodeSetters.SET_MEASURE_POLICY);
            NodeUpdater.set(composerStartRestartGroup, currentCompositionLocalMap, UiNodeSetters.SET_LOCALS);
            KeyHashSetter setCompositeKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written on first insertion or when it differs from the
            // stored value, which avoids a rewrite on each pass.
            if (composerStartRestartGroup.inserting || !Intrinsics.areEqual(composerStartRestartGroup.rememberedValue(), iHashCode)) {
                CompositeKeyHashes.apply(iHashCode, composerStartRestartGroup, iHashCode, setCompositeKeyHash);
            }
            // The column's children are emitted between this call and endLayoutGroups below; that
            // closing call must stay after the last child so the groups and node opened above are
            // balanced.
            LayoutGroups.invokeMaterializer(0, content, new SkippableNodeUpdater(composerStartRestartGroup), composerStartRestartGroup, 2058660585);
            // The button's box size and shape both come from size, so the size enum alone decides
            // the button's geometry.
            Modifier buttonModifier = SizeModifiers.size(size.getSize(), companion);
            ButtonShape shape = size.getShape();
            // Shifting by 12 moves the variation slot (bits 13 to 15) down to bits 1 to 3, with &
            // 14 keeping just that slot. For example a changed variation (16384) becomes 4, as the
            // first-slot flag for getBorderColors.
            int variationFlags = (dirty >> 12) & 14;
            // Content lambda for the icon button: draws icon at the size's icon size with the
            // captured description, and skips itself when its flags show nothing changed.
            final class FeatureIconContent extends AbstractLambda implements Function2 {
                final IconButtonSize size;
                final ImageVector icon;
                final String contentDescription;

                public FeatureIconContent(IconButtonSize size, ImageVector icon, String contentDescription) {
                    super(2);
                    this.size = size;
                    this.icon = icon;
                    this.contentDescription = contentDescription;
                }

                public final void invoke(Composer composer, int flags) {
                    // 11 covers the force bit and the low and top bits of the first slot; a value
                    // of 2 means unchanged and not forced, so an already composed icon can be
                    // skipped.
                    if ((flags & 11) == 2) {
                        SlotComposer skipComposer = (SlotComposer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier iconModifier = SizeModifiers.size(size.getIconSize(), ModifierCompanion.INSTANCE);
                    IconComposables.icon(icon, contentDescription, iconModifier, 0L, composer, 0, 8);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The flags map this function's slots onto iconButton's. Shifting by 21 brings
            // onClick's slot (bits 22 to 24) to the first slot. Shifting left by 3 moves enabled's
            // slot (bits 4 to 6) to the third slot (bits 7 to 9), matching the argument order.
            IconButtons.iconButton(onClick, buttonModifier, enabled, shape, variation.getBorderColors(composerStartRestartGroup, variationFlags), ComposableLambdas.composableLambda(composerStartRestartGroup, 1965576682, new FeatureIconContent(size, icon, description)), composerStartRestartGroup, ((dirty >> 21) & 14) | 1572864 | ((dirty << 3) & 896), 32);
            // Gap between button and label is a height spacer whose size is read from
            // size.getCornerRadius().
            Spacers.spacer(composerStartRestartGroup, SizeModifiers.height(companion, size.getCornerRadius()));
            long spacing = size.getSpacing();
            TextWeight textStyle = size.getTextStyle();
            long contentPadding = size.getContentPadding();
            // The label's color comes from the variation's icon color. Shifting by 15 passes the
            // text slot (bits 16 to 18) as the first slot of the text call.
            TextComposables.text(text, null, variation.getIconColor(composerStartRestartGroup, variationFlags), spacing, textStyle, 0L, new TextAlignment(3), contentPadding, 0, false, 0, 0, null, composerStartRestartGroup, (dirty >> 15) & 14, 0, 129490);
            LayoutGroups.endLayoutGroups(composerStartRestartGroup, false, true, false, false);
        }
        // endRestartGroup returns null when nothing in this group read observable state, and then
        // no restarter is needed.
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Holds every argument plus the original changed and defaults masks, so a restart
            // rebuilds the exact call.
            final class FeatureButtonRestarter extends AbstractLambda implements Function2 {
                final Modifier modifier;
                final boolean enabled;
                final String contentDescription;
                final IconButtonSize size;
                final IconButtonColors variation;
                final String text;
                final ImageVector icon;
                final Function0 onClick;
                final int changedFlags;
                final int defaultFlags;

                public FeatureButtonRestarter(Modifier modifier, boolean enabled, String contentDescription, IconButtonSize size, IconButtonColors variation, String text, ImageVector icon, Function0 onClick, int changedFlags, int defaultFlags) {
                    super(2);
                    this.modifier = modifier;
                    this.enabled = enabled;
                    this.contentDescription = contentDescription;
                    this.size = size;
                    this.variation = variation;
                    this.text = text;
                    this.icon = icon;
                    this.onClick = onClick;
                    this.changedFlags = changedFlags;
                    this.defaultFlags = defaultFlags;
                }

                public final void invoke(Composer composer, int flags) {
                    // OR-ing 1 sets the force bit, so the restarted call never takes the skip
                    // branch even if all slots say unchanged.
                    ZMPrismButtonKt.ZmFeatureButton(modifier, enabled, contentDescription, size, variation, text, icon, onClick, composer, ChangedFlags.update(changedFlags | 1), defaultFlags);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Defaults are passed unchanged, so any defaulted argument is resolved again inside
            // the restarted call rather than fixed here.
            scopeUpdateScope.block = new FeatureButtonRestarter(modifier2, enabled, description, size, variation, text, icon, onClick, changed, defaults);
        }
    }

    /**
     * Preview that shows the stored home icon button content inside the light theme.
     */
    public static final void PreviewFeatureButton(Composer composer, int changed) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(91911291);
        // With no caller slot bits and the composer skipping, there is nothing to redraw; a
        // restart passes changed with bit 0 set and so always redraws.
        if (changed != 0 || !composerStartRestartGroup.getSkipping()) {
            // 54 is 6 plus 48, the values this file writes for a defaulted argument in the first
            // and second slots, given for the constant theme style and content.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$ZMPrismButtonKt.INSTANCE.getHomeIconButtons(), composerStartRestartGroup, 54, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class PreviewFeatureButtonRestarter extends AbstractLambda implements Function2 {
                final int changedFlags;

                public PreviewFeatureButtonRestarter(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZMPrismButtonKt.PreviewFeatureButton(composer, ChangedFlags.update(changedFlags | 1));
                }
            }
            scopeUpdateScope.block = new PreviewFeatureButtonRestarter(changed);
        }
    }

    /**
     * Preview that shows the stored star icon button content inside the light theme; it follows
     * PreviewFeatureButton's skip and restart rules.
     */
    public static final void PreviewIconButton(Composer composer, int changed) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(1972711268);
        if (changed != 0 || !composerStartRestartGroup.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$ZMPrismButtonKt.INSTANCE.getStarIconButtons(), composerStartRestartGroup, 54, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class PreviewIconButtonRestarter extends AbstractLambda implements Function2 {
                final int changedFlags;

                public PreviewIconButtonRestarter(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZMPrismButtonKt.PreviewIconButton(composer, ChangedFlags.update(changedFlags | 1));
                }
            }
            scopeUpdateScope.block = new PreviewIconButtonRestarter(changed);
        }
    }

    /**
     * Preview that shows the stored text button content inside the light theme, with the same skip
     * and restart rules as the other previews.
     */
    public static final void PreviewBasicButton(Composer composer, int changed) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(525065923);
        if (changed != 0 || !composerStartRestartGroup.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$ZMPrismButtonKt.INSTANCE.getTextButtons(), composerStartRestartGroup, 54, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class PreviewBasicButtonRestarter extends AbstractLambda implements Function2 {
                final int changedFlags;

                public PreviewBasicButtonRestarter(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZMPrismButtonKt.PreviewBasicButton(composer, ChangedFlags.update(changedFlags | 1));
                }
            }
            scopeUpdateScope.block = new PreviewBasicButtonRestarter(changed);
        }
    }

    /**
     * Draws a single outlined icon button: onClick, enabled and the shape and border colors from
     * size and variation go to IconButtons.iconButton. The icon is drawn at size's icon size
     * inside it. Argument slots and defaults bits work as in ZmFeatureButton, shifted down one
     * slot from icon onward because there is no text argument.
     */
    public static final void ZmIconButton(Modifier modifier, boolean enabled, String contentDescription, IconSize size, OutlineButtonColors variation, ImageVector icon, Function0 onClick, Composer composer, int changed, int defaults) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(-448922804);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerStartRestartGroup.changedBoolean(enabled) ? 32 : 16;
        }
        int descriptionDefault = defaults & 4;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 384;
            description = contentDescription;
        } else if ((changed & 896) == 0) {
            description = contentDescription;
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 256 : 128;
        } else {
            description = contentDescription;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerStartRestartGroup.changed(size) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(variation) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(icon) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 1048576 : 524288;
        }
        // 599186 is the value 2 in each of the seven slots; as in ZmFeatureButton, a skip needs
        // every slot unchanged or defaulted and bit 0 clear.
        if ((2995931 & dirty) == 599186 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // Unlike the feature button, the caller's modifier goes straight onto the icon
                // button, with size.getMinSize() chained on it below.
                modifier2 = ModifierCompanion.INSTANCE;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (descriptionDefault != 0) {
                description = "";
            }
            // Same icon drawing and skip rule as the feature button's content, but with IconSize
            // supplying the icon size.
            final class IconButtonContent extends AbstractLambda implements Function2 {
                final IconSize size;
                final ImageVector icon;
                final String contentDescription;

                public IconButtonContent(IconSize size, ImageVector icon, String contentDescription) {
                    super(2);
                    this.size = size;
                    this.icon = icon;
                    this.contentDescription = contentDescription;
                }

                public final void invoke(Composer composer, int flags) {
                    if ((flags & 11) == 2) {
                        SlotComposer skipComposer = (SlotComposer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier iconModifier = SizeModifiers.size(size.getIconSize(), ModifierCompanion.INSTANCE);
                    IconComposables.icon(icon, contentDescription, iconModifier, 0L, composer, 0, 8);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // onClick is argument six here, so its slot (bits 19 to 21) is moved down by 18 rather
            // than 21. The variation slot still starts at bit 13, so shifting by 12 as before
            // hands it to getBorderColors.
            IconButtons.iconButton(onClick, SizeModifiers.size(size.getMinSize(), modifier2), enabled, size.getShape(), variation.getBorderColors(composerStartRestartGroup, (dirty >> 12) & 14), ComposableLambdas.composableLambda(composerStartRestartGroup, 999917612, new IconButtonContent(size, icon, description)), composerStartRestartGroup, ((dirty >> 18) & 14) | 1572864 | ((dirty << 3) & 896), 32);
        }
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class IconButtonRestarter extends AbstractLambda implements Function2 {
                final Modifier modifier;
                final boolean enabled;
                final String contentDescription;
                final IconSize size;
                final OutlineButtonColors variation;
                final ImageVector icon;
                final Function0 onClick;
                final int changedFlags;
                final int defaultFlags;

                public IconButtonRestarter(Modifier modifier, boolean enabled, String contentDescription, IconSize size, OutlineButtonColors variation, ImageVector icon, Function0 onClick, int changedFlags, int defaultFlags) {
                    super(2);
                    this.modifier = modifier;
                    this.enabled = enabled;
                    this.contentDescription = contentDescription;
                    this.size = size;
                    this.variation = variation;
                    this.icon = icon;
                    this.onClick = onClick;
                    this.changedFlags = changedFlags;
                    this.defaultFlags = defaultFlags;
                }

                public final void invoke(Composer composer, int flags) {
                    ZMPrismButtonKt.ZmIconButton(modifier, enabled, contentDescription, size, variation, icon, onClick, composer, ChangedFlags.update(changedFlags | 1), defaultFlags);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The restarter captures modifier2 and description, which hold the raw arguments on
            // the skip path and the resolved defaults otherwise.
            scopeUpdateScope.block = new IconButtonRestarter(modifier2, enabled, description, size, variation, icon, onClick, changed, defaults);
        }
    }

    /**
     * Draws a text button whose row holds an optional start icon, the text and an optional end
     * icon. The three custom arguments override the weight, text color and full colors that would
     * otherwise come from size and variation. Ten arguments fill all slots of changed, so
     * customButtonColors gets its own mask changed1 and dirty1, using the first slot's values 6, 4
     * and 2.
     */
    public static final void ZmBasicButton(Modifier modifier, boolean enabled, ButtonSize size, ButtonColors variation, String text, Function0 onClick, Function2 iconStart, Function2 iconEnd, TextWeight customFontWeight, PrismColor customTextColor, BasicButtonColors customButtonColors, Composer composer, int changed, int changed1, int defaults) {
        SlotComposer composerStartRestartGroup = (SlotComposer) composer;
        composerStartRestartGroup.startRestartGroup(707595719);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerStartRestartGroup.changedBoolean(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerStartRestartGroup.changed(size) ? 256 : 128;
        }
        int variationDefault = defaults & 8;
        ButtonColors variation2;
        if (variationDefault != 0) {
            dirty |= 3072;
            variation2 = variation;
        } else if ((changed & 7168) == 0) {
            variation2 = variation;
            dirty |= composerStartRestartGroup.changed(variation) ? 2048 : 1024;
        } else {
            variation2 = variation;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(text) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 131072 : 65536;
        }
        int iconStartDefault = defaults & 64;
        if (iconStartDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(iconStart) ? 1048576 : 524288;
        }
        int iconEndDefault = defaults & 128;
        if (iconEndDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(iconEnd) ? 8388608 : 4194304;
        }
        int fontWeightDefault = defaults & 256;
        if (fontWeightDefault != 0) {
            // Font weight, text color and iconStart/iconEnd are optional overrides; when defaulted
            // they resolve to null, and the content lambda then falls back to values from size.
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerStartRestartGroup.changed(customFontWeight) ? 67108864 : 33554432;
        }
        int textColorDefault = defaults & 512;
        if (textColorDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= composerStartRestartGroup.changed(customTextColor) ? 536870912 : 268435456;
        }
        int buttonColorsDefault = defaults & 1024;
        int dirty1;
        if (buttonColorsDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerStartRestartGroup.changed(customButtonColors) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        Function2 iconStart2;
        TextWeight fontWeight2;
        BasicButtonColors buttonColors2;
        Function2 iconEnd2;
        PrismColor textColor2;
        // 306783378 is the value 2 in all ten slots of dirty. (dirty1 & 11) == 2 applies the same
        // test to customButtonColors' single slot, so a change in either mask prevents the skip.
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 11) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            // On the skip path the raw arguments are kept so that the restarter sees exactly what
            // the caller passed.
            iconStart2 = iconStart;
            fontWeight2 = customFontWeight;
            buttonColors2 = customButtonColors;
            iconEnd2 = iconEnd;
            textColor2 = customTextColor;
        } else {
            if (modifierDefault != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            enabled = enabledDefault != 0 ? true : enabled;
            if (variationDefault != 0) {
                // A defaulted variation becomes DangerButtonColors, so a call without variation
                // gets that color set.
                variation2 = ButtonColors.DangerButtonColors.INSTANCE;
            }
            iconStart2 = iconStartDefault != 0 ? null : iconStart;
            iconEnd2 = iconEndDefault != 0 ? null : iconEnd;
            TextWeight defaultedFontWeight = fontWeightDefault != 0 ? null : customFontWeight;
            textColor2 = textColorDefault != 0 ? null : customTextColor;
            buttonColors2 = buttonColorsDefault != 0 ? null : customButtonColors;
            // Minimum width and height both come from size.getMinSize(), but as a default minimum,
            // so a larger modifier size on the caller's side can still apply.
            Modifier modifierDefaultMinSize = SizeModifiers.defaultMinSize(modifier2, DpSizes.getWidth(size.getMinSize()), DpSizes.getHeight(size.getMinSize()));
            ButtonShape shape = size.getShape();
            // getColors is a composable call that runs only without customButtonColors; wrapping
            // the choice in a replaceable group keeps the slot table consistent when that choice
            // flips between passes. The shift by 9 moves the variation slot (bits 10 to 12) to the
            // first slot.
            composerStartRestartGroup.startReplaceableGroup(-309447190);
            BasicButtonColors colors = buttonColors2 == null ? variation2.getColors(composerStartRestartGroup, (dirty >> 9) & 14) : buttonColors2;
            composerStartRestartGroup.end(false);
            // Row content of the button, taking the scope, a composer and flags; all values are
            // captured when the composable lambda is built.
            final class BasicButtonContent extends AbstractLambda implements Function3 {
                final Function2 iconStart;
                final PrismColor customTextColor;
                final ButtonSize size;
                final TextWeight customFontWeight;
                final String text;
                final Function2 iconEnd;

                public BasicButtonContent(Function2 iconStart, PrismColor customTextColor, ButtonSize size, TextWeight customFontWeight, String text, Function2 iconEnd) {
                    super(3);
                    this.iconStart = iconStart;
                    this.customTextColor = customTextColor;
                    this.size = size;
                    this.customFontWeight = customFontWeight;
                    this.text = text;
                    this.iconEnd = iconEnd;
                }

                public final void invoke(ButtonRowScope scope, Composer composer, int flags) {
                    Integer zero = 0;
                    // 81 covers the force bit and the low and top bits of the second slot; a value
                    // of 16 means unchanged and not forced, so the whole row can be skipped.
                    if ((flags & 81) == 16) {
                        SlotComposer skipComposer = (SlotComposer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Function2 start = iconStart;
                    SlotComposer contentComposer = (SlotComposer) composer;
                    // The start icon and its spacer sit in a replaceable group, because adding or
                    // removing iconStart changes the number of children emitted at this position.
                    contentComposer.startReplaceableGroup(-1199581429);
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    if (start != null) {
                        start.invoke(contentComposer, zero);
                        // An 8 dp spacer separates the start icon from the text, and it is emitted
                        // only when the icon is present.
                        Spacers.spacer(contentComposer, SizeModifiers.width(companion, 8.0F));
                    }
                    contentComposer.end(false);
                    PrismColor textColor = customTextColor;
                    // Without customTextColor the text gets PrismColor.UNSPECIFIED, so its color
                    // is left to the text composable's own default handling.
                    long color = textColor != null ? textColor.value : PrismColor.UNSPECIFIED;
                    long fontSize = size.getFontSize();
                    TextWeight weight = customFontWeight;
                    // A custom weight overrides size.getFontWeight(); font size and line height
                    // always come from size.
                    TextWeight fontWeight = weight == null ? size.getFontWeight() : weight;
                    long lineHeight = size.getLineHeight();
                    TextComposables.text(text, null, color, fontSize, fontWeight, 0L, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, contentComposer, 0, 0, 129490);
                    Function2 end = iconEnd;
                    // Without an end icon the content stops after the text, so no trailing spacer
                    // is added.
                    if (end == null) {
                        return;
                    }
                    Spacers.spacer(contentComposer, SizeModifiers.width(companion, 8.0F));
                    end.invoke(contentComposer, zero);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((ButtonRowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            fontWeight2 = defaultedFontWeight;
            // The shift by 15 moves onClick's slot (bits 16 to 18) to the first slot, and the left
            // shift by 3 moves enabled to the third slot. Content padding comes from size, and
            // colors is either the custom set or the variation's.
            Buttons.button(onClick, modifierDefaultMinSize, enabled, shape, colors, null, size.getContentPadding(), ComposableLambdas.composableLambda(composerStartRestartGroup, -435467849, new BasicButtonContent(iconStart2, textColor2, size, fontWeight2, text, iconEnd2)), composerStartRestartGroup, ((dirty >> 15) & 14) | 805306368 | ((dirty << 3) & 896), 352);
        }
        RestartScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class BasicButtonRestarter extends AbstractLambda implements Function2 {
                final Modifier modifier;
                final boolean enabled;
                final ButtonSize size;
                final ButtonColors variation;
                final String text;
                final Function0 onClick;
                final Function2 iconStart;
                final Function2 iconEnd;
                final TextWeight customFontWeight;
                final PrismColor customTextColor;
                final BasicButtonColors customButtonColors;
                final int changedFlags;
                final int changedFlags1;
                final int defaultFlags;

                public BasicButtonRestarter(Modifier modifier, boolean enabled, ButtonSize size, ButtonColors variation, String text, Function0 onClick, Function2 iconStart, Function2 iconEnd, TextWeight customFontWeight, PrismColor customTextColor, BasicButtonColors customButtonColors, int changedFlags, int changedFlags1, int defaultFlags) {
                    super(2);
                    this.modifier = modifier;
                    this.enabled = enabled;
                    this.size = size;
                    this.variation = variation;
                    this.text = text;
                    this.onClick = onClick;
                    this.iconStart = iconStart;
                    this.iconEnd = iconEnd;
                    this.customFontWeight = customFontWeight;
                    this.customTextColor = customTextColor;
                    this.customButtonColors = customButtonColors;
                    this.changedFlags = changedFlags;
                    this.changedFlags1 = changedFlags1;
                    this.defaultFlags = defaultFlags;
                }

                public final void invoke(Composer composer, int flags) {
                    // changed1 gets no force bit here, since bit 0 in changed alone is enough to
                    // stop the skip; both masks are passed through ChangedFlags.update before the
                    // call.
                    ZMPrismButtonKt.ZmBasicButton(modifier, enabled, size, variation, text, onClick, iconStart, iconEnd, customFontWeight, customTextColor, customButtonColors, composer, ChangedFlags.update(changedFlags | 1), ChangedFlags.update(changedFlags1), defaultFlags);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Captures variation2 and the resolved icon, weight, color and colors values; with
            // defaults still passed, the restarted call resolves the same defaults again.
            scopeUpdateScope.block = new BasicButtonRestarter(modifier2, enabled, size, variation2, text, onClick, iconStart2, iconEnd2, fontWeight2, textColor2, buttonColors2, changed, changed1, defaults);
        }
    }
}
