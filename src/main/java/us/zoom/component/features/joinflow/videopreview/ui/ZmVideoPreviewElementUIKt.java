/*
 * Draws parts of the video preview step of the join flow in Compose. The centre panel wraps a
 * shared preview panel with a name tag and an optional edit-name button. The bottom panel shows a
 * title, then either a VB download status row or an always-show-preview checkbox row, then sign-in
 * and join buttons and optional terms text. Each draw method opens a restart group, emits layout
 * nodes through the composer, and on closing stores a lambda in the returned scope that calls it
 * again with the same arguments. The public show* methods only forward to the private draw*
 * methods, and several restart lambdas route back through them.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.belrozo.videobox.confapp.CmmUserNameTag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AlignmentValues;
import kotlin.jvm.internal.Lambda;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BoxLayoutScope;
import unnamed.BoxPolicies;
import unnamed.BoxPolicy;
import unnamed.ButtonColorSet;
import unnamed.ButtonComposables;
import unnamed.ChangedFlags;
import unnamed.CheckboxViews;
import unnamed.ColorConversions;
import unnamed.ColorValues;
import unnamed.ColumnPolicies;
import unnamed.ColumnPolicy;
import unnamed.ComposableBlock;
import unnamed.ComposableFunction3;
import unnamed.ComposableLambdas;
import unnamed.ComposerInstance;
import unnamed.ConstraintBox;
import unnamed.ConstraintScope;
import unnamed.ConstraintScopeImpl;
import unnamed.DpCompare;
import unnamed.ElementModifiers;
import unnamed.GroupEnding;
import unnamed.GroupHelpers;
import unnamed.HorizontalAlign;
import unnamed.HorizontalArrangement;
import unnamed.HorizontalSpacingAlignment;
import unnamed.IconComposables;
import unnamed.InsetValues;
import unnamed.KeyHashUpdater;
import unnamed.LayoutModifiers;
import unnamed.LocalProvider;
import unnamed.LocalValueMap;
import unnamed.ModifierMaterializer;
import unnamed.ModifierRoot;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.ObjectCompare;
import unnamed.PaddingModifiers;
import unnamed.PainterResources;
import unnamed.Preconditions;
import unnamed.ProgressComposables;
import unnamed.RestartScope;
import unnamed.RichTextStyle;
import unnamed.RoleValue;
import unnamed.RoundedShapes;
import unnamed.RowLayoutScope;
import unnamed.RowPolicies;
import unnamed.RowPolicy;
import unnamed.SemanticsModifiers;
import unnamed.SizeModifiers;
import unnamed.SpacedArrangement;
import unnamed.SpacerHelper;
import unnamed.SpacingAlignment;
import unnamed.StringJoin;
import unnamed.StringResourceReader;
import unnamed.TextAlignValue;
import unnamed.TextComposables;
import unnamed.TextUnits;
import unnamed.TextWeight;
import unnamed.ToggleModifier;
import unnamed.UiNodeSetters;
import kotlin.Unit;
import unnamed.UpdaterWrapper;
import unnamed.VerticalAlign;
import unnamed.WeightElement;

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;
import us.zoom.component.features.joinflow.avpreview.ui.ZmAVPreviewElementUIKt;
import us.zoom.component.features.joinflow.videopreview.data.VbDownloadUiState;
import us.zoom.component.features.joinflow.videopreview.data.VideoPreviewUiState;
import us.zoom.prism.compose.theme.PrismColors;
import us.zoom.prism.compose.autogen.PrismTextStyle;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonKt;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonSize;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonStyle;
import us.zoom.prism.compose.widgets.checkbox.CheckboxStyle;
import us.zoom.prism.compose.widgets.text.ZMPrismTextKt;
import us.zoom.uinova.compose.BaseTextKt;
import us.zoom.uinova.compose.UinovaColors;
import us.zoom.videomeetings.R;

/**
 * Holds only static composable functions. Every method takes the Composer and an int bitmask of
 * parameter-change flags as trailing arguments, and drawNameTag and showNameTag also take a
 * defaults mask.
 */
public final class ZmVideoPreviewElementUIKt {
    /**
     * Draws a rounded tag: a thin accent bar, then a column holding a row with name and pronouns
     * and, below it, an optional description. If the tag reports itself invalid, nothing is
     * emitted and only the restart lambda is registered, so a later pass with a valid tag can draw
     * it.
     */
    private static final void drawNameTag(Modifier modifier, CmmUserNameTag userNameTag, Composer composer, int changed, int defaults) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(-988673972);
        ModifierRoot root = ModifierRoot.INSTANCE;
        Modifier containerModifier;
        // Bit 0 of defaults means the caller omitted the modifier, so the bare root modifier is
        // used. The centre panel passes defaults 0, so its aligned, padded modifier is kept.
        if ((defaults & 1) != 0) {
            containerModifier = root;
        } else {
            containerModifier = modifier;
        }
        // Invalid tag: the restart group is closed at once with no children. If the scope is null
        // the method simply ends with nothing drawn.
        if (!userNameTag.isValid()) {
            RestartScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                // Restart lambda for the invalid case. OR-ing 1 into the stored flags before
                // ChangedFlags.update sets bit 0. The skip tests in this class compare against
                // masks that include bit 0 (91, 0x5b), so a re-run with that bit set is not
                // skipped.
                final class _NameTagContainer$1 extends Lambda implements Function2 {
                    final Modifier $modifier;
                    final CmmUserNameTag $userNameTag;
                    final int $$changed;
                    final int $$default;

                    public _NameTagContainer$1(Modifier modifier, CmmUserNameTag userNameTag, int changed, int defaults) {
                        super(2);
                        $modifier = modifier;
                        $userNameTag = userNameTag;
                        $$changed = changed;
                        $$default = defaults;
                    }

                    public final void invoke(Composer composer, int changed) {
                        ZmVideoPreviewElementUIKt.showNameTag($modifier, $userNameTag, composer, ChangedFlags.update($$changed | 1), $$default);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // Captures the resolved containerModifier together with the original defaults.
                // Because bit 0 is still set on a re-run when the caller omitted the modifier, the
                // value is swapped for root again anyway.
                scope.block = new _NameTagContainer$1(containerModifier, userNameTag, changed, defaults);
                return;
            }
        } else {
            // The order of this chain matters. Width wraps the content. The intrinsic minimum
            // height gives the row a definite height, so the accent bar's fillMaxHeight matches
            // the text column. The tag's background colour with 6dp rounded corners is painted on
            // that box. The 8dp padding comes last, so it lies inside the coloured area.
            Modifier tagModifier = PaddingModifiers.paddingAll(BackgroundModifiers.background(LayoutModifiers.intrinsicMinHeight(SizeModifiers.wrapContentWidth(containerModifier, 3)), ColorConversions.toColor(userNameTag.getBGColor()), RoundedShapes.rounded(6.0F)), 8.0F);
            VerticalAlign centerVertically = AlignmentValues.centerVertically;
            // Outer row: children are packed from the start and centred vertically.
            composerImpl.startReplaceableGroup(693286680);
            HorizontalArrangement start = Arrangements.start;
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
            composerImpl.startReplaceableGroup(-1323940314);
            // The compound key hash and the composition locals are written into the node. The hash
            // is rewritten only on first insertion or when the remembered value differs, which
            // saves an update on most recompositions.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.getCompositionLocalMap();
            NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
            ComposableBlock materializer = ModifierMaterializer.materializerOf(tagModifier);
            composerImpl.startReusableNode();
            // On first composition a new layout node is created. Later passes reuse the existing
            // node and only refresh its measure policy, locals and key hash.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = UiNodeSetters.setLocalMap;
            NodeUpdater.set(composerImpl, localMap, setLocalMap);
            NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
            }
            // Applies the modifier materializer to the node and opens the content group for the
            // row's children. The accent spacer that follows becomes the first child.
            GroupHelpers.materializeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585);
            // Accent bar on the leading edge of the tag
            SpacerHelper.spacer(composerImpl,
                    BackgroundModifiers.background(SizeModifiers.width(PaddingModifiers.paddingEdges(root, 0.0F, 0.0F, 8.0F, 0.0F, 11), 5.0F).then(SizeModifiers.fillMaxHeight), ColorConversions.toColor(userNameTag.getAccentColor()),
                    RoundedShapes.rounded(8.0F)));
            // Inner column, top-arranged and start-aligned, with the name row above and the
            // description below.
            composerImpl.startReplaceableGroup(-483455358);
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, AlignmentValues.start, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap columnLocalMap = composerImpl.getCompositionLocalMap();
            ComposableBlock columnMaterializer = ModifierMaterializer.materializerOf(root);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
            NodeUpdater.set(composerImpl, columnLocalMap, setLocalMap);
            if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                KeyHashUpdater.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            GroupHelpers.materializeAndStart(composerImpl, columnMaterializer, composerImpl, 0, 2058660585);
            // Nested row holding the name and pronouns, aligned to the top.
            composerImpl.startReplaceableGroup(693286680);
            RowPolicy nameRowPolicy = RowPolicies.rowMeasurePolicy(start, AlignmentValues.top, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int nameRowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap nameRowLocalMap = composerImpl.getCompositionLocalMap();
            ComposableBlock nameRowMaterializer = ModifierMaterializer.materializerOf(root);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, nameRowPolicy, setMeasurePolicy);
            NodeUpdater.set(composerImpl, nameRowLocalMap, setLocalMap);
            if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), nameRowKeyHash)) {
                KeyHashUpdater.update(nameRowKeyHash, composerImpl, nameRowKeyHash, setKeyHash);
            }
            GroupHelpers.materializeAndStart(composerImpl, nameRowMaterializer, composerImpl, 0, 2058660585);
            // A replaceable group around the optional name keeps the slots of the following
            // children stable whether or not the name is emitted. The end(false) call just after
            // closes it.
            composerImpl.startReplaceableGroup(39014694);
            // An empty name emits nothing. Otherwise the name is measured at its intrinsic width
            // and drawn at 13sp semibold in the tag's text colour.
            if (userNameTag.getName().length() > 0) {
                String name = userNameTag.getName();
                Modifier nameModifier = LayoutModifiers.intrinsicWidth(root);
                long textColor = ColorConversions.toColor(userNameTag.getTextColor());
                long fontSize = TextUnits.sp(13);
                TextWeight weight = TextWeight.semiBold;
                TextComposables.text(name, nameModifier, textColor, fontSize, weight, 0L, null, 0L, 2, false, 1, 0, null, composerImpl, 199728, 3504, 116688);
            }
            composerImpl.end(false);
            // Pronouns are wrapped in parentheses, so she/her is shown as (she/her), in the same
            // 13sp semibold text colour. Empty pronouns are skipped.
            if (userNameTag.getPronouns().length() > 0) {
                TextComposables.text(StringJoin.concat("(", userNameTag.getPronouns(), ")"), null, ColorConversions.toColor(userNameTag.getTextColor()), TextUnits.sp(13), TextWeight.semiBold, 0L, null,
                        0L, 0, false, 1, 0, null, composerImpl, 199680, 3072, 122834);
            }
            // Closes the name row, returning to the column.
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
            // The description goes under the name row at 13sp with the default weight. It is
            // skipped when empty.
            if (userNameTag.getDesc().length() > 0) {
                String desc = userNameTag.getDesc();
                TextComposables.text(desc, null, ColorConversions.toColor(userNameTag.getTextColor()), TextUnits.sp(13), null, 0L, null, 0L, 0, false, 1, 0, null, composerImpl,
                        3072, 3072, 122866);
            }
            // Closes the column. The next call closes the outer row and the restart group and
            // returns the scope.
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
            RestartScope scope = GroupEnding.endWithRestart(composerImpl, false, true, false, false);
            if (scope != null) {
                // The same re-invocation as in the invalid branch, registered after the full tag
                // has been drawn.
                final class _NameTagContainer$3 extends Lambda implements Function2 {
                    final Modifier $modifier;
                    final CmmUserNameTag $userNameTag;
                    final int $$changed;
                    final int $$default;

                    public _NameTagContainer$3(Modifier modifier, CmmUserNameTag userNameTag, int changed, int defaults) {
                        super(2);
                        $modifier = modifier;
                        $userNameTag = userNameTag;
                        $$changed = changed;
                        $$default = defaults;
                    }

                    public final void invoke(Composer composer, int changed) {
                        ZmVideoPreviewElementUIKt.showNameTag($modifier, $userNameTag, composer, ChangedFlags.update($$changed | 1), $$default);
                    }

                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                scope.block = new _NameTagContainer$3(containerModifier, userNameTag, changed, defaults);
            }
        }
    }

    /**
     * Preview entry point that wraps the default-preview singleton content in the light Prism
     * theme. If changed is 0 and the composer can skip, the earlier output is reused.
     */
    public static final void previewAlwaysShowPreviewCheckContainer(Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(507144973);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.Theme, ComposableSingletons$ZmVideoPreviewElementUIKt.INSTANCE.getDefaultPreview(), composerImpl, 54, 0);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewAlwaysShowPreviewCheckContainer$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewAlwaysShowPreviewCheckContainer$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Re-runs the preview with bit 0 set, so the skip test at the top fails and
                    // the body runs again.
                    ZmVideoPreviewElementUIKt.previewAlwaysShowPreviewCheckContainer(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.block = new _PreviewAlwaysShowPreviewCheckContainer$1(changed);
        }
    }

    /**
     * Preview of the name tag samples, built the same way as the other previews.
     */
    public static final void previewNameTag(Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(1971618238);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.Theme, ComposableSingletons$ZmVideoPreviewElementUIKt.INSTANCE.getTagPreviews(), composerImpl, 54, 0);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewNameTagContainer$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewNameTagContainer$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.previewNameTag(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.block = new _PreviewNameTagContainer$1(changed);
        }
    }

    /**
     * Preview of the status messages of the download panel, in the light theme.
     */
    public static final void previewVBDownloadPanel(Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(-303588088);
        if (changed == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.Theme, ComposableSingletons$ZmVideoPreviewElementUIKt.INSTANCE.getStatusMessages(), composerImpl, 54, 0);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewVBDownloadPanel$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewVBDownloadPanel$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.previewVBDownloadPanel(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.block = new _PreviewVBDownloadPanel$1(changed);
        }
    }

    /**
     * Forwards unchanged to the private row builder. The restart lambda of that builder calls back
     * through here.
     */
    public static final void showAlwaysShowPreviewCheckContainer(VideoPreviewUiState uiState, Function1 onCheckedChange, Composer composer, int changed) {
        drawAlwaysShowPreviewCheckContainer(uiState, onCheckedChange, composer, changed);
    }

    /**
     * Forwards to drawNameTag with the defaults mask untouched, so bit 0 still selects the root
     * modifier.
     */
    public static final void showNameTag(Modifier modifier, CmmUserNameTag userNameTag, Composer composer, int changed, int defaults) {
        drawNameTag(modifier, userNameTag, composer, changed, defaults);
    }

    /**
     * Forwards to drawVbDownloadPanel. Its restart lambda re-enters through this method.
     */
    public static final void showVbDownloadPanel(VbDownloadUiState vbDownloadUIState, Composer composer, int changed) {
        drawVbDownloadPanel(vbDownloadUIState, composer, changed);
    }

    /**
     * Draws a full-width row with a checkbox and a label. Tapping anywhere on the row reports a
     * change through onCheckedChange. The row never flips its own state: both the toggle and the
     * checkbox read uiState.isAlwaysShowPreview, so what is shown changes only when a new uiState
     * arrives.
     */
    private static final void drawAlwaysShowPreviewCheckContainer(VideoPreviewUiState uiState, Function1 onCheckedChange, Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(-834895494);
        int dirty;
        // Slot for uiState (mask 14, bits 1 to 3). If the caller left it undecided, the value is
        // compared with the stored one: 4 means changed, 2 means unchanged.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slot for onCheckedChange (mask 112, bits 4 to 6). It is compared by instance: 32 means a
        // different lambda, 16 means the same one.
        if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(onCheckedChange) ? 32 : 16;
        }
        // Skips only when both slots say unchanged and bit 0 is clear. Example: same state gives 2
        // and same callback gives 16, so dirty is 18 and 18 & 91 is 18, which skips. With a new
        // state the flags are 4 | 16 = 20, and 20 & 91 is 16, so the body runs.
        if ((dirty & 91) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The row fills the width, and its semantics merge the checkbox and label into one
            // accessible node. The shared empty block adds no properties.
            Modifier semanticsModifier = SemanticsModifiers.semantics(SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F), true,
                    ZmVideoPreviewElementUIKt$AlwaysShowPreviewCheckContainer$1.INSTANCE);
            // The same flag drives the toggle's checked value here and the checkbox below, so both
            // always show one state.
            boolean checked = uiState.isAlwaysShowPreview();
            RoleValue role = new RoleValue(1);
            // The whole row toggles the checkbox state
            Modifier toggleModifier = ElementModifiers.withElement(semanticsModifier, new ToggleModifier(checked, true, role, onCheckedChange));
            HorizontalAlign start = AlignmentValues.start;
            // Leaves a 12dp gap between the checkbox and the label, laid out from the start.
            SpacedArrangement arrangement = new SpacedArrangement(12.0F, true, new HorizontalSpacingAlignment(start, (byte) 6));
            VerticalAlign centerVertically = AlignmentValues.centerVertically;
            composerImpl.startReplaceableGroup(693286680);
            // The row measure policy centres children vertically inside the toggleable row.
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, centerVertically, composerImpl, 54);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.getCompositionLocalMap();
            NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
            ComposableBlock materializer = ModifierMaterializer.materializerOf(toggleModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, rowPolicy, UiNodeSetters.setMeasurePolicy);
            NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
            NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
            }
            // Materializes the row's modifier and opens its child group, in the same pattern as
            // the other nodes in this class.
            GroupHelpers.materializeWithUpdater(0, materializer, new UpdaterWrapper(composerImpl), composerImpl, 2058660585);
            // The checkbox uses the default Prism checkbox colours, read through the composer.
            CheckboxViews.checkbox(uiState.isAlwaysShowPreview(), null, false, CheckboxStyle.Default.Colors.getColors(composerImpl, 6), composerImpl, 48);
            // The label is a localized string in the theme's text colour, 16sp medium weight with
            // a 24sp line height.
            String stringResource = StringResourceReader.stringResource(composerImpl, R.string.zm_video_preview_always_show_874220);
            long textColor = ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextColor();
            long fontSize = TextUnits.sp(16);
            TextWeight weight = TextWeight.medium;
            long lineHeight = TextUnits.sp(24);
            TextComposables.text(stringResource, null, textColor, fontSize, weight, 0L, new TextAlignValue(5), lineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129490);
            // Closes the row's child, node and replaceable groups before the restart group ends.
            GroupHelpers.endGroups(composerImpl, false, true, false, false);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Restart lambda that stores both arguments and re-enters through
            // showAlwaysShowPreviewCheckContainer.
            final class _AlwaysShowPreviewCheckContainer$3 extends Lambda implements Function2 {
                final VideoPreviewUiState $uiState;
                final Function1 $onCheckedChange;
                final int $$changed;

                public _AlwaysShowPreviewCheckContainer$3(VideoPreviewUiState uiState, Function1 onCheckedChange, int changed) {
                    super(2);
                    $uiState = uiState;
                    $onCheckedChange = onCheckedChange;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.showAlwaysShowPreviewCheckContainer($uiState, $onCheckedChange, composer, ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _AlwaysShowPreviewCheckContainer$3(uiState, onCheckedChange, changed);
        }
    }

    /**
     * Draws a box, sized by the caller's modifier, that holds the shared preview panel and, when
     * uiState allows it, an edit-name button stacked on top. The name tag is not drawn here
     * directly but handed to the preview panel as a content block. This method has no skip branch,
     * so each run rebuilds its children.
     */
    public static final void drawVideoPreviewCenterPanel(Modifier modifier, CmmUserNameTag userNameTag, VideoPreviewUiState uiState, AVPreviewUIState avPreviewUIState, Function0 onClickEditName, Function1 onAudioValueChange, Function1 onVideoValueChange, Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(718923048);
        composerImpl.startReplaceableGroup(733328855);
        // Box measure policy with top-start alignment, which is where the edit-name button ends
        // up.
        BoxPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(AlignmentValues.topStart, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap localMap = composerImpl.getCompositionLocalMap();
        NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
        ComposableBlock materializer = ModifierMaterializer.materializerOf(modifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        NodeUpdater.set(composerImpl, boxPolicy, UiNodeSetters.setMeasurePolicy);
        NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
        NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
        if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
        }
        materializer.invoke(new UpdaterWrapper(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.startReplaceableGroup(2058660585);
        // Content block for the preview panel. It puts the name tag at the bottom-start of the
        // panel's box with 12dp start padding, and passes defaults 0 so this modifier is used.
        final class _VideoPreviewCenterPanel$1$1 extends Lambda implements ComposableFunction3 {
            final CmmUserNameTag $userNameTag;

            public _VideoPreviewCenterPanel$1$1(CmmUserNameTag userNameTag) {
                super(3);
                $userNameTag = userNameTag;
            }

            public final void invoke(BoxLayoutScope boxScope, Composer composer, int changed) {
                // Checks the box-scope slot the same way as the row builder: skips only when the
                // scope is unchanged and bit 0 is clear (result 18 under mask 0x5b).
                if ((((changed & 0xe) == 0 ? changed | (((ComposerInstance) composer).changed(boxScope) ? 4 : 2) : changed) & 0x5b) == 18) {
                    ComposerInstance composerImpl = (ComposerInstance) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ZmVideoPreviewElementUIKt.showNameTag(boxScope.align(PaddingModifiers.paddingEdges(ModifierRoot.INSTANCE, 12.0F, 0.0F, 0.0F, 0.0F, 14), AlignmentValues.bottomStart), $userNameTag,
                        composer, 64, 0);
            }

            @Override
            public Object invoke(Object boxScope, Object composer, Object changed) {
                invoke((BoxLayoutScope) boxScope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // Wraps the name-tag lambda as a composable block under a fixed key before passing it on.
        ComposableBlock nameTagContent = ComposableLambdas.create(composerImpl, 1038590909, new _VideoPreviewCenterPanel$1$1(userNameTag));
        // Each parameter owns 3 bits, so shifting by 3 moves every slot down by one. The audio and
        // video callbacks sit in slots 5 and 6 here and land in slots 4 and 5, their positions in
        // showVideoPreviewPanel, which the masks 0xe000 and 0x70000 keep.
        int shiftedChanged = changed >> 3;
        // The preview panel is emitted first, so the optional button added after it is drawn above
        // it in the same box.
        ZmAVPreviewElementUIKt.showVideoPreviewPanel(false, null, 0L, avPreviewUIState, onAudioValueChange, onVideoValueChange, nameTagContent, composerImpl,
                0xe000 & shiftedChanged | 0x181000 | shiftedChanged & 0x70000, 7);
        // The edit-name button appears only when showEditNameAndTerms is true. The same flag gates
        // the terms text in the bottom panel.
        if (uiState.showEditNameAndTerms()) {
            // 12dp start and 16dp top padding, so the button sits just inside the box's top-left
            // corner.
            Modifier buttonModifier = PaddingModifiers.paddingEdges(ModifierRoot.INSTANCE, 12.0F, 16.0F, 0.0F, 0.0F, 12);
            UinovaColors uinovaColors = UinovaColors.INSTANCE;
            // Both container colours come from the same colour value, and both content colours use
            // the theme's overlay text colour.
            long containerColor = uinovaColors.getColorValue();
            long contentColor = ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getOverlayTextColor();
            long secondContainerColor = uinovaColors.getColorValue();
            long secondContentColor = ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getOverlayTextColor();
            final class _VideoPreviewCenterPanel$1$2 extends Lambda implements ComposableFunction3 {
                final VideoPreviewUiState $uiState;

                public _VideoPreviewCenterPanel$1$2(VideoPreviewUiState uiState) {
                    super(3);
                    $uiState = uiState;
                }

                public final void invoke(RowLayoutScope rowScope, Composer composer, int changed) {
                    // Skips the button content only when its flags under mask 0x51 equal 16 and
                    // the composer can skip.
                    if ((changed & 0x51) == 16) {
                        ComposerInstance composerImpl = (ComposerInstance) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The button label is the display name in the caption style, then an 8dp
                    // spacer and an edit icon, all in the overlay text colour.
                    String displayName = $uiState.getDisplayName();
                    PrismTextStyle.Caption textStyle = PrismTextStyle.Caption.INSTANCE;
                    LocalProvider colorsLocal = ZMPrismThemeKt.getLocalZMPrismColors();
                    ComposerInstance composerImpl = (ComposerInstance) composer;
                    ZMPrismTextKt.ZmBasicTextString(textStyle, displayName, null, ((PrismColors) composerImpl.consume(colorsLocal)).getOverlayTextColor(), null, null, null, null, 0L, null, null, null, 0,
                            false, 1, 0, null, null, composerImpl, 6, 24576, 245748);
                    SpacerHelper.spacer(composerImpl, SizeModifiers.width(ModifierRoot.INSTANCE, 8.0F));
                    IconComposables.icon(PainterResources.painter(R.drawable.ic_edit, composerImpl, 8), null, null, ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getOverlayTextColor(), composerImpl, 48, 4);
                }

                @Override
                public Object invoke(Object rowScope, Object composer, Object changed) {
                    invoke((RowLayoutScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Shifting right by 12 moves onClickEditName's slot (bits 13 to 15, parameter 4) into
            // bits 1 to 3, the button's first slot, which holds the click callback.
            ButtonComposables.button(onClickEditName, buttonModifier, false, null, new ButtonColorSet(containerColor, contentColor, secondContentColor, secondContainerColor), null, new InsetValues(12.0F, 10.0F, 12.0F, 10.0F),
                    ComposableLambdas.create(composerImpl, -164283591, new _VideoPreviewCenterPanel$1$2(uiState)), composerImpl, changed >> 12 & 0xe | 0x30000000, 364);
        }
        // Closes the box's groups and the restart group in one call and returns the scope for the
        // re-invocation lambda.
        RestartScope scope = GroupEnding.endWithRestart(composerImpl, false, true, false, false);
        if (scope != null) {
            // Restart lambda that keeps all seven arguments and calls drawVideoPreviewCenterPanel
            // directly, with bit 0 set.
            final class _VideoPreviewCenterPanel$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final CmmUserNameTag $userNameTag;
                final VideoPreviewUiState $uiState;
                final AVPreviewUIState $avPreviewUIState;
                final Function0 $onClickEditName;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;
                final int $$changed;

                public _VideoPreviewCenterPanel$2(Modifier modifier, CmmUserNameTag userNameTag,
                        VideoPreviewUiState uiState, AVPreviewUIState avPreviewUIState,
                        Function0 onClickEditName, Function1 onAudioValueChange, Function1 onVideoValueChange, int changed) {
                    super(2);
                    $modifier = modifier;
                    $userNameTag = userNameTag;
                    $uiState = uiState;
                    $avPreviewUIState = avPreviewUIState;
                    $onClickEditName = onClickEditName;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.drawVideoPreviewCenterPanel($modifier, $userNameTag, $uiState, $avPreviewUIState, $onClickEditName,
                            $onAudioValueChange, $onVideoValueChange, composer, ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _VideoPreviewCenterPanel$2(modifier, userNameTag, uiState, avPreviewUIState, onClickEditName, onAudioValueChange, onVideoValueChange, changed);
        }
    }

    /**
     * Draws a start-aligned column: title, then either the download status row or a spacer and the
     * always-show-preview row, then the buttons, then optional terms text. The button layout
     * depends on the space available, through a constraints box.
     */
    public static final void drawVideoPreviewBottomPanel(VbDownloadUiState vbDownloadUIState, VideoPreviewUiState uiState, Function1 onAlwaysShowCheckedChange, Function0 onClickJoinMeeting, Function0 onClickSignIn, Function1 termsAndPrivacyLinkClick, Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(-2143448703);
        ModifierRoot root = ModifierRoot.INSTANCE;
        // Padding start, top, end, bottom in that order: only the bottom gets 10dp, as the default
        // mask 7 leaves the other three at their defaults.
        Modifier panelModifier = PaddingModifiers.paddingEdges(root, 0.0F, 0.0F, 0.0F, 10.0F, 7);
        composerImpl.startReplaceableGroup(-483455358);
        HorizontalAlign start = AlignmentValues.start;
        ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap localMap = composerImpl.getCompositionLocalMap();
        NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
        ComposableBlock materializer = ModifierMaterializer.materializerOf(panelModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        NodeUpdater.set(composerImpl, columnPolicy, UiNodeSetters.setMeasurePolicy);
        NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
        NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
        if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
        }
        GroupHelpers.materializeWithUpdater(0, materializer, new UpdaterWrapper(composerImpl), composerImpl, 2058660585);
        // The title has 6dp top padding and uses the Text20Regular style in the theme text colour.
        Modifier titleModifier = PaddingModifiers.paddingEdges(root, 0.0F, 6.0F, 0.0F, 0.0F, 13);
        String title = uiState.getTitle();
        ZMPrismTextKt.ZmBasicTextString(PrismTextStyle.Text20Regular.INSTANCE, title, titleModifier, ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextColor(), null, null, null, null, 0L, null,
                null, null, 0, false, 2, 0, null, null, composerImpl, 390, 24576, 245744);
        // The two branches never show together: a visible download panel replaces both the spacer
        // and the checkbox row.
        if (vbDownloadUIState.isVisible()) {
            // Each branch has its own group key, so switching between them replaces the content
            // instead of reusing slots meant for the other branch.
            composerImpl.startReplaceableGroup(913537527);
            drawVbDownloadPanel(vbDownloadUIState, composerImpl, 8);
            composerImpl.end(false);
        } else {
            composerImpl.startReplaceableGroup(913606006);
            SpacerHelper.spacer(composerImpl, SizeModifiers.height(root, 10.0F));
            // uiState and onAlwaysShowCheckedChange occupy slots 1 and 2 here (bits 4 to 9).
            // Shifting by 3 and masking 0x7e places them in slots 0 and 1 of the row builder.
            drawAlwaysShowPreviewCheckContainer(uiState, onAlwaysShowCheckedChange, composerImpl, changed >> 3 & 0x7e);
            composerImpl.end(false);
        }
        // Button block that runs inside the constraints box. It chooses a column or a row from the
        // box's maximum width and height. In both layouts sign-in appears only when
        // isSignInVisible is true, and join always appears with the text from getJoinButtonText.
        final class _VideoPreviewBottomPanel$1$content$1 extends Lambda implements ComposableFunction3 {
            final VideoPreviewUiState $uiState;
            final Function0 $onClickSignIn;
            final Function0 $onClickJoinMeeting;

            public _VideoPreviewBottomPanel$1$content$1(VideoPreviewUiState uiState,
                    Function0 onClickSignIn, Function0 onClickJoinMeeting) {
                super(3);
                $uiState = uiState;
                $onClickSignIn = onClickSignIn;
                $onClickJoinMeeting = onClickJoinMeeting;
            }

            public final void invoke(ConstraintScope constraintScope, Composer composer, int changed) {
                // Skips only when the constraints scope is unchanged and bit 0 is clear, under the
                // same 0x5b mask as the other scoped blocks.
                if ((((changed & 0xe) == 0 ? changed | (((ComposerInstance) composer).changed(constraintScope) ? 4 : 2) : changed) & 0x5b) == 18) {
                    ComposerInstance composerImpl = (ComposerInstance) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ConstraintScopeImpl scopeImpl = (ConstraintScopeImpl) constraintScope;
                // A comparison of 0 or below means the width is not larger than the height. For
                // example, 360 by 640 dp gives a column, while 800 by 400 dp takes the row branch
                // below.
                int comparison = DpCompare.compare(scopeImpl.getMaxWidth(), scopeImpl.getMaxHeight());
                ModifierRoot root = ModifierRoot.INSTANCE;
                float weight = 1.0F;
                // Not wider than tall: stack the buttons vertically
                if (comparison <= 0) {
                    ComposerInstance composerImpl = (ComposerInstance) composer;
                    composerImpl.startReplaceableGroup(-2093697976);
                    // Full-width column with 10dp vertical padding and 10dp between buttons. Each
                    // button fills the width.
                    Modifier columnModifier = SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSymmetric(LayoutModifiers.intrinsicMinHeight(root), 0.0F, 10.0F, 1), 1.0F);
                    SpacedArrangement arrangement = new SpacedArrangement(10.0F, true, new SpacingAlignment((byte) 17));
                    VideoPreviewUiState state = $uiState;
                    Function0 signIn = $onClickSignIn;
                    Function0 joinMeeting = $onClickJoinMeeting;
                    composerImpl.startReplaceableGroup(-483455358);
                    ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, AlignmentValues.start, composerImpl, 6);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap localMap = composerImpl.getCompositionLocalMap();
                    NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
                    ComposableBlock materializer = ModifierMaterializer.materializerOf(columnModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composerImpl, columnPolicy, UiNodeSetters.setMeasurePolicy);
                    NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
                    NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
                    if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    GroupHelpers.materializeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585);
                    // A replaceable group around the optional sign-in button keeps the join
                    // button's slot stable whether or not sign-in is shown.
                    composerImpl.startReplaceableGroup(429296227);
                    if (state.isSignInVisible()) {
                        // Sign-in uses the large secondary style and calls onClickSignIn.
                        ZMPrismButtonKt.ZMPrismButton(SizeModifiers.fillMaxWidth(root, 1.0F), false, ZMPrismButtonSize.Large.INSTANCE,
                                ZMPrismButtonStyle.Secondary.INSTANCE, StringResourceReader.stringResource(composerImpl, R.string.zm_btn_login), signIn,
                                null, null, null, null, null, composerImpl, 3462, 0, 1986);
                    }
                    composerImpl.end(false);
                    // The join button passes null for its style and calls onClickJoinMeeting.
                    ZMPrismButtonKt.ZMPrismButton(SizeModifiers.fillMaxWidth(root, 1.0F), false, ZMPrismButtonSize.Large.INSTANCE, null,
                            state.getJoinButtonText(), joinMeeting, null, null, null, null, null, composerImpl, 390, 0, 1994);
                    GroupHelpers.endGroups(composerImpl, false, true, false, false);
                    // Closes the column branch group, then returns so the row branch does not run.
                    composerImpl.end(false);
                    return;
                }
                ComposerInstance composerImpl = (ComposerInstance) composer;
                // Row branch, used when the width is larger than the height. The group key differs
                // from the column branch, so switching orientation rebuilds the buttons.
                composerImpl.startReplaceableGroup(-2092604544);
                // Full-width row with 10dp vertical padding and 16dp between buttons.
                Modifier rowModifier = SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSymmetric(root, 0.0F, 10.0F, 1), 1.0F);
                SpacedArrangement arrangement = new SpacedArrangement(16.0F, true, new SpacingAlignment((byte) 17));
                VideoPreviewUiState state = $uiState;
                Function0 signIn = $onClickSignIn;
                Function0 joinMeeting = $onClickJoinMeeting;
                composerImpl.startReplaceableGroup(693286680);
                RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, AlignmentValues.top, composerImpl, 6);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValueMap localMap = composerImpl.getCompositionLocalMap();
                NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
                ComposableBlock materializer = ModifierMaterializer.materializerOf(rowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, rowPolicy, UiNodeSetters.setMeasurePolicy);
                NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
                NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
                if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
                }
                GroupHelpers.materializeAndStart(composerImpl, materializer, composerImpl, 0, 2058660585);
                composerImpl.startReplaceableGroup(429329889);
                if (state.isSignInVisible()) {
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Both buttons get weight 1, so when both are shown they split the row width
                    // equally. Join alone takes the whole width.
                    ZMPrismButtonKt.ZMPrismButton(new WeightElement(true, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F), false,
                            ZMPrismButtonSize.Large.INSTANCE, ZMPrismButtonStyle.Secondary.INSTANCE,
                            StringResourceReader.stringResource(composerImpl, R.string.zm_btn_login), signIn, null, null, null, null, null, composerImpl, 3456, 0, 1986);
                }
                composerImpl.end(false);
                if (!(1.0F > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // Join button in the row, with the same weight 1.
                ZMPrismButtonKt.ZMPrismButton(new WeightElement(true, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight), false,
                        ZMPrismButtonSize.Large.INSTANCE, null, state.getJoinButtonText(), joinMeeting, null, null, null, null,
                        null, composerImpl, 384, 0, 1994);
                GroupHelpers.endGroups(composerImpl, false, true, false, false);
                composerImpl.end(false);
            }

            @Override
            public Object invoke(Object constraintScope, Object composer, Object changed) {
                invoke((ConstraintScope) constraintScope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        ComposableBlock content = ComposableLambdas.create(composerImpl, -1322035063, new _VideoPreviewBottomPanel$1$content$1(uiState, onClickSignIn, onClickJoinMeeting));
        // Outer block given to the constraints box. It checks the scope's changed bits, then
        // passes only the scope slot (mask 0xe) on to the button block.
        final class _VideoPreviewBottomPanel$1$1 extends Lambda implements ComposableFunction3 {
            final ComposableFunction3 $content;

            public _VideoPreviewBottomPanel$1$1(ComposableFunction3 content) {
                super(3);
                $content = content;
            }

            public final void invoke(ConstraintScope constraintScope, Composer composer, int changed) {
                if ((changed & 0xe) == 0) {
                    changed |= ((ComposerInstance) composer).changed(constraintScope) ? 4 : 2;
                }
                if ((changed & 0x5b) == 18) {
                    ComposerInstance composerImpl = (ComposerInstance) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Forwards the receiver and composer to the button block, with its own slot bits
                // kept and 0x30 added in the next slot.
                $content.invoke(constraintScope, composer, changed & 0xe | 0x30);
            }

            @Override
            public Object invoke(Object constraintScope, Object composer, Object changed) {
                invoke((ConstraintScope) constraintScope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // The constraints box uses the root modifier and aligns its content to the bottom centre.
        // Its scope supplies the maximum width and height read by the button block.
        ConstraintBox.boxWithConstraints(root, AlignmentValues.bottomCenter, ComposableLambdas.create(composerImpl, -572667339, new _VideoPreviewBottomPanel$1$1(content)), composerImpl, 3126, 4);
        // Terms text is shown centred only when showEditNameAndTerms is true. Link taps go to
        // termsAndPrivacyLinkClick.
        if (uiState.showEditNameAndTerms()) {
            String termsText = uiState.getTermsText();
            HorizontalAlign centerHorizontally = AlignmentValues.centerHorizontally;
            // termsAndPrivacyLinkClick sits in slot 5 (bits 16 to 18). After the shift by 3,
            // masking 0xe000 puts it in slot 4, the callback's position in RichText.
            BaseTextKt.RichText(new RichTextStyle(centerHorizontally), termsText, null, 0L, termsAndPrivacyLinkClick, composerImpl, changed >> 3 & 0xe000, 12);
        }
        RestartScope scope = GroupEnding.endWithRestart(composerImpl, false, true, false, false);
        if (scope != null) {
            // Restart lambda that stores all six arguments and calls drawVideoPreviewBottomPanel
            // directly with bit 0 set.
            final class _VideoPreviewBottomPanel$2 extends Lambda implements Function2 {
                final VbDownloadUiState $vbDownloadUIState;
                final VideoPreviewUiState $uiState;
                final Function1 $onAlwaysShowCheckedChange;
                final Function0 $onClickJoinMeeting;
                final Function0 $onClickSignIn;
                final Function1 $termsAndPrivacyLinkClick;
                final int $$changed;

                public _VideoPreviewBottomPanel$2(VbDownloadUiState vbDownloadUIState, VideoPreviewUiState uiState,
                        Function1 onAlwaysShowCheckedChange, Function0 onClickJoinMeeting, Function0 onClickSignIn, Function1 termsAndPrivacyLinkClick, int changed) {
                    super(2);
                    $vbDownloadUIState = vbDownloadUIState;
                    $uiState = uiState;
                    $onAlwaysShowCheckedChange = onAlwaysShowCheckedChange;
                    $onClickJoinMeeting = onClickJoinMeeting;
                    $onClickSignIn = onClickSignIn;
                    $termsAndPrivacyLinkClick = termsAndPrivacyLinkClick;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.drawVideoPreviewBottomPanel($vbDownloadUIState, $uiState, $onAlwaysShowCheckedChange,
                            $onClickJoinMeeting, $onClickSignIn, $termsAndPrivacyLinkClick, composer,
                            ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _VideoPreviewBottomPanel$2(vbDownloadUIState, uiState, onAlwaysShowCheckedChange, onClickJoinMeeting, onClickSignIn, termsAndPrivacyLinkClick, changed);
        }
    }

    /**
     * Draws one row: a status indicator chosen by getStatus, followed by the status message. This
     * method has no skip branch, so it redraws on each call.
     */
    private static final void drawVbDownloadPanel(VbDownloadUiState vbDownloadUIState, Composer composer, int changed) {
        ComposerInstance composerImpl = (ComposerInstance) composer;
        composerImpl.startRestartGroup(1006983031);
        ModifierRoot root = ModifierRoot.INSTANCE;
        // 10dp top padding only, as the default mask 13 leaves start, end and bottom at their
        // defaults.
        Modifier rowModifier = PaddingModifiers.paddingEdges(root, 0.0F, 10.0F, 0.0F, 0.0F, 13);
        VerticalAlign centerVertically = AlignmentValues.centerVertically;
        // The indicator and message are 6dp apart and centred vertically.
        SpacedArrangement arrangement = new SpacedArrangement(6.0F, true, new SpacingAlignment((byte) 17));
        composerImpl.startReplaceableGroup(693286680);
        RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, centerVertically, composerImpl, 54);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap localMap = composerImpl.getCompositionLocalMap();
        NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
        ComposableBlock materializer = ModifierMaterializer.materializerOf(rowModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        NodeUpdater.set(composerImpl, rowPolicy, UiNodeSetters.setMeasurePolicy);
        NodeUpdater.set(composerImpl, localMap, UiNodeSetters.setLocalMap);
        NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
        if (composerImpl.inserting || !ObjectCompare.areEqual(composerImpl.rememberedValue(), keyHash)) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash);
        }
        GroupHelpers.materializeWithUpdater(0, materializer, new UpdaterWrapper(composerImpl), composerImpl, 2058660585);
        // Status 1 shows a progress spinner, 2 a failure icon, 3 a success icon
        int status = vbDownloadUIState.getStatus();
        // Status 1 shows a 16dp spinner in the theme text colour, with a stroke width of 2.
        if (status == 1) {
            composerImpl.startReplaceableGroup(-1607663694);
            ProgressComposables.circularProgress(SizeModifiers.size(root, 16.0F), ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextColor(), 2.0F, 0L, 0, composerImpl, 390, 24);
            composerImpl.end(false);
        } else if (status == 2) {
            composerImpl.startReplaceableGroup(-1607033216);
            IconComposables.icon(PainterResources.painter(R.drawable.icon_state_fail, composerImpl, 8), null, null, ColorValues.unspecified, composerImpl, 3120, 4);
            composerImpl.end(false);
        } else if (status == 3) {
            composerImpl.startReplaceableGroup(-1607342627);
            IconComposables.icon(PainterResources.painter(R.drawable.icon_state_success, composerImpl, 8), null, null, ColorValues.unspecified, composerImpl, 3120, 4);
            composerImpl.end(false);
        } else {
            // Any other status emits an empty group, so the message after it keeps the same slot
            // position.
            composerImpl.startReplaceableGroup(-1606795539);
            composerImpl.end(false);
        }
        String message = vbDownloadUIState.getMessage();
        long messageColor;
        // The message uses the error text colour for status 2 and the theme text colour otherwise.
        // Each branch opens its own group.
        if (vbDownloadUIState.getStatus() == 2) {
            composerImpl.startReplaceableGroup(-883109564);
            messageColor = ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getErrorTextColor();
        } else {
            composerImpl.startReplaceableGroup(-883108241);
            messageColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getTextColor();
        }
        // A single end closes whichever colour group was opened above.
        composerImpl.end(false);
        // The message is drawn at 13sp after the indicator, and it is shown even when the status
        // draws no indicator.
        TextComposables.text(message, null, messageColor, TextUnits.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 131058);
        RestartScope scope = GroupEnding.endWithRestart(composerImpl, false, true, false, false);
        if (scope != null) {
            // Restart lambda that stores the state and re-enters through showVbDownloadPanel with
            // bit 0 set.
            final class _VBDownloadPanel$2 extends Lambda implements Function2 {
                final VbDownloadUiState $vbDownloadUIState;
                final int $$changed;

                public _VBDownloadPanel$2(VbDownloadUiState vbDownloadUIState, int changed) {
                    super(2);
                    $vbDownloadUIState = vbDownloadUIState;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmVideoPreviewElementUIKt.showVbDownloadPanel($vbDownloadUIState, composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.block = new _VBDownloadPanel$2(vbDownloadUIState, changed);
        }
    }
}
