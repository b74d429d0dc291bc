/*
 * Builds the Prism menu and menu item composables, plus a preview. ZMMenu reads the current menu
 * shapes, replaces the extra-small corner with a 12-unit rounded corner, and renders a dropdown
 * menu inside a Theme that carries those shapes. ZMMenuItem fills in its defaulted arguments and
 * renders one dropdown item with a 56-unit minimum height and a text label. Each function follows
 * the same restartable pattern: it opens a restart group, folds per-parameter change flags into a
 * dirty mask, and skips the body when nothing changed and the composer allows it. When the group
 * closes, it registers a block that calls the same function again with the same arguments.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.PaddingKt;
import unnamed.SizeModifierKt;
import unnamed.TextSpec;
import androidx.compose.runtime.ComposerImpl;
import unnamed.ThemeKt;
import unnamed.ScopeUpdate;
import unnamed.MenuItemColors;
import unnamed.CornerSize;
import unnamed.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;
import unnamed.CornerSizeKt;
import unnamed.DropdownMenuKt;
import unnamed.TextKt;
import unnamed.ModifierCompanion;
import kotlin.Unit;
import unnamed.TextWeight;
import unnamed.ChangedFlagsKt;
import unnamed.MenuShapes;
import unnamed.LocalMenuShapes;
import unnamed.Spacing;
import unnamed.TextUnitKt;
import unnamed.MenuContent;

import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.theme.PrismThemeStyle;

public final class ZMPrismMenuKt {
    /**
     * In defaults, bit 1 stands for variation, 2 for text, 4 for onClick, 8 for leadingIcon, 16
     * for trailingIcon and 32 for enabled; a set bit means the caller left that argument out.
     */
    public static final void ZMMenuItem(MenuItemVariation variation, String text, Function0 onClick,
            Function2 leadingIcon, Function2 trailingIcon, boolean enabled, Composer composer, int changed,
            int defaults) {
        // Calling getClass throws NullPointerException at once if text or onClick is null, before
        // any group is opened, so neither may be null even when its default bit is set.
        text.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group opened here is closed by endRestartGroup below on both the skip path
        // and the emit path.
        composerImpl.startRestartGroup(-370263484);
        // Each parameter owns a three-bit slot: variation uses mask 14, text 112, onClick 896,
        // leadingIcon 7168, trailingIcon 57344 and enabled 458752. A defaulted argument gets its
        // whole slot filled (6 for variation). A slot the caller left at zero is filled by asking
        // the composer: 4 if variation changed, 2 if not.
        int variationDefault = defaults & 1;
        int dirty;
        MenuItemVariation menuItemVariation;
        if (variationDefault != 0) {
            dirty = changed | 6;
            menuItemVariation = variation;
        } else if ((changed & 14) == 0) {
            menuItemVariation = variation;
            dirty = (composerImpl.changed(variation) ? 4 : 2) | changed;
        } else {
            menuItemVariation = variation;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        int leadingIconDefault = defaults & 8;
        Function2 leading;
        if (leadingIconDefault != 0) {
            dirty |= 3072;
            leading = leadingIcon;
        } else if ((changed & 7168) == 0) {
            leading = leadingIcon;
            dirty |= composerImpl.changedInstance(leadingIcon) ? 2048 : 1024;
        } else {
            leading = leadingIcon;
        }
        int trailingIconDefault = defaults & 16;
        Function2 trailing;
        if (trailingIconDefault != 0) {
            dirty |= 24576;
            trailing = trailingIcon;
        } else if ((changed & 57344) == 0) {
            trailing = trailingIcon;
            dirty |= composerImpl.changedInstance(trailingIcon) ? 16384 : 8192;
        } else {
            trailing = trailingIcon;
        }
        int enabledDefault = defaults & 32;
        if (enabledDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= composerImpl.changed(enabled) ? 131072 : 65536;
        }
        // The body is skipped only when the masked dirty flags match the expected pattern and the
        // composer reports it may skip; otherwise defaults are resolved and the item is emitted.
        if ((dirty & 374491) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are resolved only on the emit path. On the skip path the locals keep the
            // passed values, but the restart block still receives defaults, so every rerun
            // resolves them again.
            if (variationDefault != 0) {
                menuItemVariation = MenuItemVariation.Default.INSTANCE;
            }
            if (leadingIconDefault != 0) {
                leading = null;
            }
            if (trailingIconDefault != 0) {
                trailing = null;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // Only the minimum height gets a nonzero value here (56); the other bounds are passed
            // as 0.
            Modifier modifier = SizeModifierKt.sizeIn(ModifierCompanion.INSTANCE, 0.0f, 56.0f, 0.0f, 0.0f, 13);
            // The item colours come from the resolved variation; dirty & 14 passes on only the
            // variation's own slot.
            MenuItemColors colors = menuItemVariation.colors(composerImpl, dirty & 14);
            Spacing padding = PaddingKt.spacing(2);
            // The label lambda captures text and draws it with a minimum width of 140, 16 sp font
            // size, normal weight and a 24 sp line height.
            final class _ZMMenuItem$1 extends Lambda implements Function2 {
                final String $text;

                public _ZMMenuItem$1(String text) {
                    super(2);
                    $text = text;
                }

                public final void invoke(Composer composer, int changed) {
                    // When the low flag bits read as unchanged (changed & 11 == 2) and the
                    // composer can skip, the label is left as it was composed last time.
                    if ((changed & 11) == 2) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier textModifier = SizeModifierKt.sizeIn(ModifierCompanion.INSTANCE, 140.0f, 0.0f, 0.0f, 0.0f,
                            14);
                    long fontSize = TextUnitKt.sp(16);
                    TextWeight weight = TextWeight.NORMAL;
                    long lineHeight = TextUnitKt.sp(24);
                    TextKt.Text($text, textModifier, 0L, fontSize, weight, 0L, new TextSpec(5), lineHeight, 0, false, 0,
                            0, null, composer, 199728, 6, 129492);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The callee's flags are rebuilt from dirty. dirty >> 3 & 112 moves onClick's slot
            // (mask 896) into the second slot, so 256 becomes 32. The leadingIcon, trailingIcon
            // and enabled slots are passed at their existing positions.
            DropdownMenuKt.DropdownMenuItem(
                    ComposableLambdaKt.composableLambda(composerImpl, 2076012660, new _ZMMenuItem$1(text)), onClick,
                    modifier, leading, trailing, enabled, colors, padding, composerImpl,
                    dirty >> 3 & 112 | 12583302 | dirty & 7168 | dirty & 57344 | dirty & 458752);
        }
        // endRestartGroup returns null when the runtime needs no restart block for this call;
        // otherwise the block set below lets the runtime recompose just this item.
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ZMMenuItem$2 extends Lambda implements Function2 {
                final MenuItemVariation $variation;
                final String $text;
                final Function0 $onClick;
                final Function2 $leadingIcon;
                final Function2 $trailingIcon;
                final boolean $enabled;
                final int $$changed;
                final int $$default;

                public _ZMMenuItem$2(MenuItemVariation variation, String text, Function0 onClick,
                        Function2 leadingIcon, Function2 trailingIcon, boolean enabled, int changed, int defaults) {
                    super(2);
                    $variation = variation;
                    $text = text;
                    $onClick = onClick;
                    $leadingIcon = leadingIcon;
                    $trailingIcon = trailingIcon;
                    $enabled = enabled;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    // The rerun passes the saved flags with the lowest bit set, run through
                    // updateChangedFlags, together with the original defaults.
                    ZMPrismMenuKt.ZMMenuItem($variation, $text, $onClick, $leadingIcon, $trailingIcon, $enabled,
                            composer, ChangedFlagsKt.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The block captures the resolved variation and icons but the caller's original
            // changed and defaults.
            scope.block = new _ZMMenuItem$2(menuItemVariation, text, onClick, leading, trailing, enabled, changed,
                    defaults);
        }
    }

    /**
     * In defaults, bit 1 stands for modifier, 2 for expanded, 4 for onDismissRequest and 8 for
     * content. The flag slots use masks 14, 112, 896 and 7168, in the same layout as ZMMenuItem.
     */
    public static final void ZMMenu(Modifier modifier, boolean expanded, Function0 onDismissRequest,
            MenuContent content, Composer composer, int changed, int defaults) {
        // A null onDismissRequest or content throws NullPointerException here, before the restart
        // group opens.
        onDismissRequest.getClass();
        content.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1478594347);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier menuModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            menuModifier = modifier;
        } else if ((changed & 14) == 0) {
            menuModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            menuModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(expanded) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onDismissRequest) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }
        // All four slots must read as unchanged and the composer must allow skipping; otherwise
        // the shapes and dropdown are rebuilt.
        if ((dirty & 5851) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // A missing modifier falls back to the empty Modifier companion.
            if (modifierDefault != 0) {
                menuModifier = ModifierCompanion.INSTANCE;
            }
            // The shapes are read from the LocalMenuShapes composition local. Only extraSmall is
            // replaced (with a 12-unit rounded corner); small, medium, large and extraLarge are
            // copied over so the dropdown keeps them.
            MenuShapes shapes = (MenuShapes) composerImpl.consume(LocalMenuShapes.local);
            CornerSize extraSmall = CornerSizeKt.rounded(12.0f);
            CornerSize small = shapes.small;
            CornerSize medium = shapes.medium;
            CornerSize large = shapes.large;
            CornerSize extraLarge = shapes.extraLarge;
            final class _ZMMenu$1 extends Lambda implements Function2 {
                final boolean $expanded;
                final Function0 $onDismissRequest;
                final Modifier $modifier;
                final MenuContent $content;

                public _ZMMenu$1(boolean expanded, Function0 onDismissRequest, Modifier modifier,
                        MenuContent content) {
                    super(2);
                    $expanded = expanded;
                    $onDismissRequest = onDismissRequest;
                    $modifier = modifier;
                    $content = content;
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 11) == 2) {
                        ComposerImpl impl = (ComposerImpl) composer;
                        if (impl.getSkipping()) {
                            impl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The dropdown receives the captured expanded, onDismissRequest, modifier and
                    // content, with null for its fourth and fifth arguments and 0 for its change
                    // flags.
                    DropdownMenuKt.DropdownMenu($expanded, $onDismissRequest, $modifier, null, null, $content,
                            composer, 0);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The rebuilt MenuShapes goes to Theme as its second argument, and the dropdown is
            // composed as Theme's content lambda.
            ThemeKt.Theme(null, new MenuShapes(extraSmall, small, medium, large, extraLarge), null,
                    ComposableLambdaKt.composableLambda(composerImpl, -373178711,
                            new _ZMMenu$1(expanded, onDismissRequest, menuModifier, content)),
                    composerImpl, 3072, 5);
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ZMMenu$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final boolean $expanded;
                final Function0 $onDismissRequest;
                final MenuContent $content;
                final int $$changed;
                final int $$default;

                public _ZMMenu$2(Modifier modifier, boolean expanded, Function0 onDismissRequest, MenuContent content,
                        int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $expanded = expanded;
                    $onDismissRequest = onDismissRequest;
                    $content = content;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    // Same rerun scheme as ZMMenuItem: the saved flags with the lowest bit set,
                    // plus the original defaults.
                    ZMPrismMenuKt.ZMMenu($modifier, $expanded, $onDismissRequest, $content, composer,
                            ChangedFlagsKt.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The block captures the resolved modifier, so after a default a rerun receives the
            // companion modifier.
            scope.block = new _ZMMenu$2(menuModifier, expanded, onDismissRequest, content, changed, defaults);
        }
    }

    public static final void PreviewMenu(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(343503984);
        // With changed equal to 0, only the composer's skipping state decides whether the preview
        // is skipped.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The preview body comes from ComposableSingletons$ZMPrismMenuKt, wrapped in the
            // default Prism theme style.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE,
                    ComposableSingletons$ZMPrismMenuKt.INSTANCE.getPreviewContent(), composerImpl, 54, 0);
        }
        ScopeUpdate scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewMenu$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewMenu$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismMenuKt.PreviewMenu(composer, ChangedFlagsKt.updateChangedFlags($$changed | 1));
                }
            }
            // Only the incoming changed value needs to be captured, because the preview takes no
            // other arguments.
            scope.block = new _PreviewMenu$1(changed);
        }
    }
}
