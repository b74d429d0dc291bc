/*
 * Draws the multi-share switcher: a box holding a label for the currently selected sender and,
 * when the UI state asks for it, a dropdown menu that lists every share source. MultiShareSwitcher
 * reads MultiShareChooserUiState and passes the sender, the source count and the click, dismiss
 * and item-click callbacks to MultiShareSwitchLabel and MultiShareChooseMenu. Each sender kind
 * (normal, whiteboard, doc) picks a format string that wraps the sender's name, and the label and
 * the menu use the same three strings. Each composable opens a restart group and ends by
 * registering a lambda that calls itself again with the same arguments, so the runtime can
 * recompose it alone. Every size and color comes from MultiShareSwitchLabelDimens.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.AutofillHintFactory;
import unnamed.BackgroundKt;
import unnamed.BiasAlignment;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.BuilderUtils;
import unnamed.ChangedFlagsKt;
import unnamed.ClipKt;
import unnamed.ColorConstants;
import unnamed.ColorResourcesKt;
import unnamed.ColumnScope;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutGroupEnds;
import unnamed.LayoutNodeKt;
import unnamed.LineBuilder;
import kotlin.collections.CollectionsKt;
import unnamed.ModifierCompanion;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdateScope;
import unnamed.ShapeKt;
import unnamed.SizeModifierKt;
import unnamed.StringResourcesKt;
import unnamed.TextKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;

import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.uinova.compose.BaseAvatarKt;
import us.zoom.videomeetings.R;

public final class MultiShareSwitchLabelKt {
    /**
     * Preview entry point: it renders a shared preview lambda inside the Prism theme with the
     * default preset.
     */
    public static final void PreviewMultiShareSwitcher(Composer composer, int i) {
        ComposerImpl j = (ComposerImpl) composer;
        j.startRestartGroup(431838437);
        // With no change flags (i == 0) and the composer skipping, the preview body is skipped.
        if (i == 0 && j.getSkipping()) {
            j.skipToGroupEnd();
        }
        else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Preset.DEFAULT, ComposableSingletons$MultiShareSwitchLabelKt.INSTANCE.getLambda2(), j, 54, 0);
        }
        // When the runtime hands back a restart scope, its block is set to call this method again
        // with bit 0 added to the saved flags through updateChangedFlags.
        ScopeUpdateScope r = j.endRestartGroup();
        if (r != null) {
            final class _PreviewMultiShareSwitcher$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewMultiShareSwitcher$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i2) {
                    MultiShareSwitchLabelKt.PreviewMultiShareSwitcher(composer2, ChangedFlagsKt.updateChangedFlags($$changed | 1));
                }
            }
            r.block = new _PreviewMultiShareSwitcher$1(i);
        }
    }

    /**
     * Builds a Box layout node inline: it remembers a TopStart measure policy, creates or reuses
     * the node, writes the policy, the composition locals and the key hash into it, and
     * materializes the modifier. The label and the menu are then composed as the box's children.
     */
    public static final void MultiShareSwitcher(MultiShareChooserUiState multiShareChooserUiState, Composer composer, int i) {
        ComposerImpl j = (ComposerImpl) composer;
        j.startRestartGroup(47109561);
        j.startReplaceableGroup(733328855);
        BoxMeasurePolicy e = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, j, 0);
        j.startReplaceableGroup(-1323940314);
        int J = Long.hashCode(j.compoundKeyHash);
        CompositionLocalMap l = j.getCurrentCompositionLocalMap();
        ComposeUiFactory function0 = ComposeUiNode.Constructor;
        ComposableLambda a = LayoutNodeKt.modifierMaterializerOf(ModifierCompanion.INSTANCE);
        j.startReusableNode();
        // On the first composition a new node is created from the ComposeUiNode constructor; after
        // that, the existing node at this position is reused.
        if (j.inserting) {
            j.createNode(function0);
        }
        else {
            j.useNode();
        }
        UpdaterKt.set(j, e, ComposeUiNode.SetMeasurePolicy);
        UpdaterKt.set(j, l, ComposeUiNode.SetResolvedCompositionLocals);
        UpdateBlock updateBlock = ComposeUiNode.SetCompositeKeyHash;
        // The composite key hash is written on first insertion, or when it differs from the
        // remembered one, so unchanged nodes are not updated again.
        if (j.inserting || !Intrinsics.areEqual(j.rememberedValue(), J)) {
            BuilderUtils.applyCompositeKeyHash(J, j, J, updateBlock);
        }
        LineBuilder.materializeWithUpdater(0, a, new ComposeContent(j), j, 2058660585);
        SenderName selectedSender = multiShareChooserUiState.getSelectedSender();
        // The replaceable group is opened and closed whether or not a sender is selected, so the
        // group structure stays the same. With a null selected sender no label is drawn.
        j.startReplaceableGroup(711155040);
        if (selectedSender != null) {
            MultiShareSwitchLabel(selectedSender, multiShareChooserUiState.getShareSourceCountValue(), multiShareChooserUiState.getOnLabelClickAction(), j, 0);
        }
        j.end(false);
        // The menu takes part in composition only while showMenu is true; hiding it removes the
        // menu's groups.
        if (multiShareChooserUiState.getShowMenu()) {
            MultiShareChooseMenu(multiShareChooserUiState.getShareSourceNames(), multiShareChooserUiState.getSelectedIndex(), multiShareChooserUiState.getOnLabelDismissAction(), multiShareChooserUiState.getOnShareSourceClickAction(), j, 8);
        }
        // Closes the layout groups and the restart group in one call, then registers the same kind
        // of self-restart as the other composables.
        ScopeUpdateScope r = LayoutGroupEnds.endLayoutAndRestartGroup(j, false, true, false, false);
        if (r != null) {
            final class _MultiShareSwitcher$2 extends Lambda implements Function2 {
                final MultiShareChooserUiState $uiState;
                final int $$changed;

                public _MultiShareSwitcher$2(MultiShareChooserUiState uiState, int changed) {
                    super(2);
                    $uiState = uiState;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i2) {
                    MultiShareSwitchLabelKt.MultiShareSwitcher($uiState, composer2, ChangedFlagsKt.updateChangedFlags($$changed | 1));
                }
            }
            r.block = new _MultiShareSwitcher$2(multiShareChooserUiState, i);
        }
    }

    /**
     * Shows a Menu that is always expanded, sized menuWidth (280) and filled with backgroundColor
     * in a rectangle. Its content lambda adds one MenuItem per sender, and function0 handles
     * dismissal.
     */
    private static final void MultiShareChooseMenu(List<? extends SenderName> list, int i, Function0 function0, Function1 function1, Composer composer, int i2) {
        ComposerImpl j = (ComposerImpl) composer;
        j.startRestartGroup(-1340549162);
        MultiShareSwitchLabelDimens multiShareSwitchLabelDimens = MultiShareSwitchLabelDimens.INSTANCE;
        float menuWidth = multiShareSwitchLabelDimens.getMenuWidth();
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Content of the menu: for each sender it builds the label text, a remembered click
        // handler and an avatar slot, then adds a MenuItem.
        final class _MultiShareChooseMenu$1 extends Lambda implements Function3 {
            final List<SenderName> $itemScreenNameList;
            final Function1 $onItemClick;
            final int $selectedItemIndex;

            public _MultiShareChooseMenu$1(List<? extends SenderName> itemScreenNameList, Function1 onItemClick, int selectedItemIndex) {
                super(3);
                $itemScreenNameList = (List<SenderName>) itemScreenNameList;
                $onItemClick = onItemClick;
                $selectedItemIndex = selectedItemIndex;
            }

            public final void invoke(ColumnScope columnScope, Composer composer2, int i3) {
                // If the caller gave no change information for columnScope, the composer is asked:
                // 4 means changed, 2 means unchanged.
                if ((i3 & 0xe) == 0) {
                    i3 |= ((ComposerImpl) composer2).changed(columnScope) ? 4 : 2;
                }
                // (i3 & 0x5b) == 18 means the scope was reported unchanged; with the composer
                // skipping, the whole item list keeps its earlier output.
                if ((i3 & 0x5b) == 18) {
                    ComposerImpl skipComposer = (ComposerImpl) composer2;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                List<SenderName> list2 = $itemScreenNameList;
                Function1 onItemClick = $onItemClick;
                int selectedIndex = $selectedItemIndex;
                int i5 = 0;
                // The position is counted by hand. It can only go negative through int overflow,
                // and that case goes to CollectionsKt.throwIndexOverflow.
                for (Object obj : list2) {
                    int i6 = i5 + 1;
                    Function2 function2 = null;
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    SenderName senderName = (SenderName) obj;
                    ComposerImpl itemComposer = (ComposerImpl) composer2;
                    Pair pair;
                    // Each sender kind uses its own replaceable group key, so a sender whose kind
                    // changes between compositions gets its group replaced, not reused. The Pair
                    // holds the raw name (for the avatar) and the formatted label with the name as
                    // its only argument.
                    if (senderName instanceof SenderName.NormalName) {
                        itemComposer.startReplaceableGroup(-786691342);
                        pair = new Pair(senderName.getName(), StringResourcesKt.stringResource(R.string.zm_content_choose_multi_share_action_sheet_315033, new Object[]{senderName.getName()}, itemComposer));
                        itemComposer.end(false);
                    }
                    else if (senderName instanceof SenderName.WhiteBoardName) {
                        itemComposer.startReplaceableGroup(-786682142);
                        pair = new Pair(senderName.getName(), StringResourcesKt.stringResource(R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133, new Object[]{senderName.getName()}, itemComposer));
                        itemComposer.end(false);
                    }
                    else {
                        // Any SenderName other than the three handled kinds goes to
                        // a NoWhenBranchMatchedException. The empty group is opened and closed
                        // first so group starts and ends stay balanced.
                        if (!(senderName instanceof SenderName.DocName)) {
                            itemComposer.startReplaceableGroup(-786882132);
                            itemComposer.end(false);
                            throw new NoWhenBranchMatchedException();
                        }
                        itemComposer.startReplaceableGroup(-786672672);
                        pair = new Pair(senderName.getName(), StringResourcesKt.stringResource(R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757, new Object[]{senderName.getName()}, itemComposer));
                        itemComposer.end(false);
                    }
                    String contentName = (String) pair.getFirst();
                    String label = (String) pair.getSecond();
                    // The click handler is rebuilt only when onItemClick or this row's index
                    // changed, or when nothing is remembered yet. Otherwise the row keeps the same
                    // handler object across recompositions.
                    itemComposer.startReplaceableGroup(-786661982);
                    boolean f = itemComposer.changed(onItemClick) | itemComposer.changed(i5);
                    Object L = itemComposer.rememberedValue();
                    if (f || L == ComposerCompanion.EMPTY) {
                        L = new MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$1$1(onItemClick, i5);
                        itemComposer.updateRememberedValue(L);
                    }
                    Function0 function02 = (Function0) L;
                    itemComposer.end(false);
                    // The avatar slot is wrapped as a composable lambda under a fixed key and
                    // given this row's contentName.
                    ComposableLambda b = ComposableLambdaKt.composableLambda(itemComposer, -1175441600, new MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$2(contentName));
                    // Only the selected item gets a trailing icon
                    if (i5 == selectedIndex) {
                        // For example, with 3 senders and selectedIndex 1, only row 1 gets the
                        // trailing icon. With selectedIndex -1 or any value of 3 or more, no row
                        // gets one.
                        function2 = ComposableSingletons$MultiShareSwitchLabelKt.INSTANCE.getLambda1();
                    }
                    // The row shows the formatted label, runs function02 on click (so tapping row
                    // 2 calls onItemClick(2)), and puts the avatar first and the optional trailing
                    // icon last.
                    ZMPrismMenuKt.MenuItem(null, label, function02, b, function2, false, itemComposer, 3072, 33);
                    i5 = i6;
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }
        }
        // (i2 & 896) keeps the caller's change bits for the third parameter slot, which holds the
        // dismiss callback both here and in Menu. An empty list gives a menu with no items.
        ZMPrismMenuKt.Menu(BackgroundKt.background(SizeModifierKt.width(modifierCompanion, menuWidth), multiShareSwitchLabelDimens.getBackgroundColor(), RectangleShapeKt.RectangleShape), true, function0, ComposableLambdaKt.composableLambda(j, -345128312, new _MultiShareChooseMenu$1(list, function1, i)), j, (i2 & 896) | 3126, 0);
        // When the runtime hands back a restart scope, it gets a lambda that calls this menu
        // again, through access$MultiShareChooseMenu, with the same list, index and callbacks.
        ScopeUpdateScope r = j.endRestartGroup();
        if (r != null) {
            final class _MultiShareChooseMenu$2 extends Lambda implements Function2 {
                final List<SenderName> $itemScreenNameList;
                final int $selectedItemIndex;
                final Function0 $onDismissRequest;
                final Function1 $onItemClick;
                final int $$changed;

                public _MultiShareChooseMenu$2(List<? extends SenderName> itemScreenNameList, int selectedItemIndex, Function0 onDismissRequest, Function1 onItemClick, int changed) {
                    super(2);
                    $itemScreenNameList = (List<SenderName>) itemScreenNameList;
                    $selectedItemIndex = selectedItemIndex;
                    $onDismissRequest = onDismissRequest;
                    $onItemClick = onItemClick;
                    $$changed = changed;
                }

                public final void invoke(Composer composer2, int i3) {
                    MultiShareSwitchLabelKt.access$MultiShareChooseMenu($itemScreenNameList, $selectedItemIndex, $onDismissRequest, $onItemClick, composer2, ChangedFlagsKt.updateChangedFlags($$changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            r.block = new _MultiShareChooseMenu$2(list, i, function0, function1, i2);
        }
    }

    /**
     * Draws the switch label: a box with bottom padding, clickable only when there are several
     * sources, and inside it a rounded, colored row of avatar, spacer, label text, spacer and an
     * optional down chevron.
     */
    private static final void MultiShareSwitchLabel(SenderName senderName, int i, Function0 function0, Composer composer, int i2) {
        ComposerImpl j = (ComposerImpl) composer;
        j.startRestartGroup(-1362117525);
        int changed;
        // For each parameter whose slot bits in i2 are zero, the composer is asked whether it
        // changed. The name slot (0xe) gets 4 or 2, the count slot (0x70) gets 32 or 16, and the
        // callback slot (0x380) gets 256 or 128 through changedInstance.
        if ((i2 & 0xe) == 0) {
            changed = (j.changed(senderName) ? 4 : 2) | i2;
        }
        else {
            changed = i2;
        }
        if ((i2 & 0x70) == 0) {
            changed |= j.changed(i) ? 32 : 16;
        }
        if ((i2 & 0x380) == 0) {
            changed |= j.changedInstance(function0) ? 256 : 128;
        }
        // 146 equals 2 + 16 + 128, meaning all three parameters were reported unchanged. Only
        // then, with the composer skipping, is the body skipped.
        if ((changed & 0x2db) == 146 && j.getSkipping()) {
            j.skipToGroupEnd();
        }
        else {
            MultiShareSwitchLabelDimens multiShareSwitchLabelDimens = MultiShareSwitchLabelDimens.INSTANCE;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Bottom padding of smallSpacing (8) below the label.
            Modifier k = PaddingKt.padding(modifierCompanion, 0.0f, 0.0f, 0.0f, multiShareSwitchLabelDimens.getSmallSpacing(), 7);
            j.startReplaceableGroup(1383614880);
            Modifier clickModifier;
            // The label is only clickable when there is more than one share source
            if (i > 1) {
                j.startReplaceableGroup(1383616885);
                // z is true only when the callback slot reads 256 (changed). Then a new wrapper
                // around function0 is remembered in place of the old one.
                boolean z = (changed & 896) == 256;
                Object L = j.rememberedValue();
                if (z || L == ComposerCompanion.EMPTY) {
                    final class _MultiShareSwitchLabel$1$1 extends Lambda implements Function0 {
                        final Function0 $onClick;

                        public _MultiShareSwitchLabel$1$1(Function0 onClick) {
                            super(0);
                            $onClick = onClick;
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke_2() {
                            $onClick.invoke();
                        }
                    }
                    L = new _MultiShareSwitchLabel$1$1(function0);
                    j.updateRememberedValue(L);
                }
                Function0 onClick = (Function0) L;
                j.end(false);
                clickModifier = UpdaterKt.clickable(7, modifierCompanion, onClick, false);
            }
            else {
                clickModifier = modifierCompanion;
            }
            j.end(false);
            // Padding comes before clickable in the chain, so the clickable area is inside the
            // bottom padding.
            Modifier d = k.then(clickModifier);
            BiasAlignment biasAlignment = Alignment.TopStart;
            j.startReplaceableGroup(733328855);
            // The outer Box node is built with the same create-or-reuse, set-policy, set-locals,
            // key-hash and materialize steps as in MultiShareSwitcher.
            BoxMeasurePolicy e = BoxKt.rememberBoxMeasurePolicy(biasAlignment, j, 6);
            j.startReplaceableGroup(-1323940314);
            int J = Long.hashCode(j.compoundKeyHash);
            CompositionLocalMap l = j.getCurrentCompositionLocalMap();
            ComposeUiFactory function02 = ComposeUiNode.Constructor;
            ComposableLambda a = LayoutNodeKt.modifierMaterializerOf(d);
            j.startReusableNode();
            if (j.inserting) {
                j.createNode(function02);
            }
            else {
                j.useNode();
            }
            UpdaterKt.set(j, e, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(j, l, ComposeUiNode.SetResolvedCompositionLocals);
            UpdateBlock updateBlock = ComposeUiNode.SetCompositeKeyHash;
            if (j.inserting || !Intrinsics.areEqual(j.rememberedValue(), J)) {
                BuilderUtils.applyCompositeKeyHash(J, j, J, updateBlock);
            }
            LineBuilder.materialize(j, a, j, 0, 2058660585);
            // The row modifier paints the resolved labelColorRes color with rounded corners of
            // extraSmallSpacing (6), clips to the same shape, and adds symmetric padding from
            // horizontalInset (12) and iconSpacing (4).
            Modifier h = PaddingKt.symmetricPadding(ClipKt.clip(BackgroundKt.background(modifierCompanion, ColorResourcesKt.colorResource(j, multiShareSwitchLabelDimens.getLabelColorRes()), ShapeKt.roundedCornerShape(multiShareSwitchLabelDimens.getExtraSmallSpacing())), ShapeKt.roundedCornerShape(multiShareSwitchLabelDimens.getExtraSmallSpacing())), multiShareSwitchLabelDimens.getHorizontalInset(), multiShareSwitchLabelDimens.getIconSpacing());
            VerticalBiasAlignment verticalBiasAlignment = Alignment.CenterVertically;
            j.startReplaceableGroup(693286680);
            // Children are placed from the start and centered vertically within the row.
            RowMeasurePolicy a2 = RowKt.rowMeasurePolicy(Arrangement.Start, verticalBiasAlignment, j, 48);
            j.startReplaceableGroup(-1323940314);
            int J2 = Long.hashCode(j.compoundKeyHash);
            CompositionLocalMap l2 = j.getCurrentCompositionLocalMap();
            ComposableLambda a3 = LayoutNodeKt.modifierMaterializerOf(h);
            j.startReusableNode();
            if (j.inserting) {
                // The row node reuses the node factory fetched for the outer box.
                j.createNode(function02);
            }
            else {
                j.useNode();
            }
            UpdaterKt.set(j, a2, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(j, l2, ComposeUiNode.SetResolvedCompositionLocals);
            if (j.inserting || !Intrinsics.areEqual(j.rememberedValue(), J2)) {
                BuilderUtils.applyCompositeKeyHash(J2, j, J2, updateBlock);
            }
            LineBuilder.materialize(j, a3, j, 0, 2058660585);
            // A 20-unit avatar (avatarSize) with 6-unit rounded corners shows the sender's name,
            // followed by a contentInset (8) spacer.
            BaseAvatarKt.BaseAvatar(ClipKt.clip(SizeModifierKt.size(modifierCompanion, multiShareSwitchLabelDimens.getAvatarSize()), ShapeKt.roundedCornerShape(multiShareSwitchLabelDimens.getExtraSmallSpacing())), multiShareSwitchLabelDimens.getAvatarPadding(), null, senderName.getName(), j, 432, 0);
            AutofillHintFactory.spacer(j, SizeModifierKt.width(modifierCompanion, multiShareSwitchLabelDimens.getContentInset()));
            int labelRes;
            // The same mapping of kind to string as in the menu, so the label matches the selected
            // sender's menu row. An unknown kind throws NoWhenBranchMatchedException.
            if (senderName instanceof SenderName.DocName) {
                labelRes = R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757;
            }
            else if (senderName instanceof SenderName.NormalName) {
                labelRes = R.string.zm_content_choose_multi_share_action_sheet_315033;
            }
            else {
                if (!(senderName instanceof SenderName.WhiteBoardName)) {
                    throw new NoWhenBranchMatchedException();
                }
                labelRes = R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133;
            }
            String label = StringResourcesKt.stringResource(labelRes, new Object[]{senderName.getName()}, j);
            // The label is drawn in LABEL_TEXT_COLOR, with chevronPadding (12 sp) as its text-unit
            // argument.
            TextKt.text(label, null, ColorConstants.LABEL_TEXT_COLOR, multiShareSwitchLabelDimens.getChevronPadding(), null, 0L, null, 0L, 2, false, 1, 0, null, j, 3456, 3120, 120818);
            AutofillHintFactory.spacer(j, SizeModifierKt.width(modifierCompanion, multiShareSwitchLabelDimens.getIconPaddingEnd()));
            // The down chevron appears under the same rule as clickability (more than one source),
            // sized iconSize (12) and tinted ICON_TINT.
            if (i > 1) {
                ImageVector vector = ImageVectorResolver.vectorResource(R.drawable.zm_ic_down, j, 8);
                IconKt.icon(vector, null, SizeModifierKt.size(modifierCompanion, multiShareSwitchLabelDimens.getIconSize()), ColorConstants.ICON_TINT, j, 3504, 0);
            }
            // The first call closes the row's groups and the second closes the box's, in the
            // reverse of the order they were opened.
            LineBuilder.endLayoutGroups(j, false, true, false, false);
            LineBuilder.endLayoutGroups(j, false, true, false, false);
        }
        ScopeUpdateScope r = j.endRestartGroup();
        if (r != null) {
            final class _MultiShareSwitchLabel$3 extends Lambda implements Function2 {
                final SenderName $name;
                final int $shareSourceConut;
                final Function0 $onClick;
                final int $$changed;

                public _MultiShareSwitchLabel$3(SenderName name, int shareSourceCount, Function0 onClick, int changed) {
                    super(2);
                    $name = name;
                    $shareSourceConut = shareSourceCount;
                    $onClick = onClick;
                    $$changed = changed;
                }

                public final void invoke(Composer composer2, int i3) {
                    MultiShareSwitchLabelKt.access$MultiShareSwitchLabel($name, $shareSourceConut, $onClick, composer2, ChangedFlagsKt.updateChangedFlags($$changed | 1));
                }

                @Override
                public Object invoke(Object obj2, Object obj3) {
                    invoke((Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The restart lambda stores the original i2, not the computed flags, and calls back
            // through access$MultiShareSwitchLabel.
            r.block = new _MultiShareSwitchLabel$3(senderName, i, function0, i2);
        }
    }

    /**
     * A public static forwarder to the private menu composable; the menu's restart lambda calls
     * it.
     */
    public static final void access$MultiShareChooseMenu(List list, int i, Function0 function0, Function1 function1, Composer composer, int i2) {
        MultiShareChooseMenu(list, i, function0, function1, composer, i2);
    }

    /**
     * A public static forwarder to the private label composable; the label's restart lambda calls
     * it.
     */
    public static final void access$MultiShareSwitchLabel(SenderName senderName, int i, Function0 function0, Composer composer, int i2) {
        MultiShareSwitchLabel(senderName, i, function0, composer, i2);
    }
}
