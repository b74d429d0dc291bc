/*
 * Composable tab widgets built on a tab row helper. FixedTabs and ScrollableTabs pass a label
 * list, the selected index and a click callback to a fixed or scrollable tab row, while
 * AlignedScrollableTabs wraps a scrollable row in a box whose inner layout sizes the row to its
 * labels. Every variant fills the row's indicator, divider and tab slots with local lambda classes
 * that call TabIndicator, TabDivider and one tab per label, each tab's click handler remembered
 * per index. Each composable here, directly or through its private renderer, registers a restart
 * block that re-invokes a public entry point with the captured arguments.
 */
package us.zoom.prism.compose.widgets.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.CompositionMarkers;
import unnamed.TabPlacement;
import unnamed.ColorConstants;
import unnamed.PaddingKt;
import unnamed.SizeModifierKt;
import unnamed.ViewModelHelper;
import unnamed.TextAlignment;
import unnamed.BoxLayouts;
import unnamed.LayoutNodeKt;
import unnamed.UpdaterKt;
import androidx.compose.runtime.ComposerImpl;
import unnamed.RestartScope;
import unnamed.BoxPolicy;
import unnamed.Alignment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.ComposableLambdas;
import unnamed.ComposedModifiers;
import unnamed.ContentAlignment;
import unnamed.TextWidgets;
import unnamed.OffsetFactory;
import unnamed.ModifierCompanion;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.TabItems;
import unnamed.BuilderUtils;
import unnamed.ItemChange;
import unnamed.SampleRate;
import unnamed.ChangedFlags;
import unnamed.BuilderFlagHelper;
import kotlin.collections.CollectionsKt;
import unnamed.ComposeUiNode;
import unnamed.CompositionLocalMap;
import unnamed.ComposeUiFactory;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BoundaryReflector;
import unnamed.TabRows;

import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.theme.PrismThemeStyle;

/**
 * The class has no fields, so everything a call needs comes from its arguments and from the
 * composer it is given.
 */
public final class ZMPrismTabsKt {
    /**
     * Draws a scrollable tab row as wide as its labels need, up to the available width, placed
     * inside the caller's modifier by contentAlignment. defaults bits 1, 2 and 4 replace modifier,
     * contentAlignment and variation with their defaults. changed carries three change bits per
     * parameter, with modifier first at bits 1–3, so selectedTabIndex sits at bits 10–12. An index
     * outside 0 to tabs.size() - 1 leaves every tab unselected and draws no indicator.
     */
    public static final void AlignedScrollableTabs(Modifier modifier, ContentAlignment contentAlignment, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-198207674);
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Example: defaults = 5 (bits 1 and 4) uses the empty Modifier companion and
        // DefaultTabColors but keeps the caller's contentAlignment.
        Modifier resolvedModifier = (defaults & 1) != 0 ? modifierCompanion : modifier;
        if ((defaults & 2) != 0) {
            contentAlignment = Alignment.DEFAULT_ALIGNMENT;
        }
        if ((defaults & 4) != 0) {
            variation = TabColors.DefaultTabColors.INSTANCE;
        }
        // 0x7e keeps bits 1–6, which are the change bits for modifier and contentAlignment, the
        // two parameters the outer box depends on.
        int boxChanged = changed & 0x7e;
        // Outer box node
        composerImpl.startReplaceableGroup(733328855);
        // (boxChanged >> 3) & 14 moves contentAlignment's bits 4–6 down to bits 1–3, the slot of
        // the helper's first parameter. For example, 0x20 becomes 0x4.
        BoxPolicy boxPolicy = BoxLayouts.rememberMeasurePolicy(contentAlignment, composerImpl, (boxChanged >> 3) & 14);
        composerImpl.startReplaceableGroup(-1323940314);
        // The compound key hash identifies this position in the composition. It is compared with
        // the remembered value further down and written into the node only when they differ.
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeUiFactory nodeFactory = ComposeUiNode.CONSTRUCTOR;
        // The caller's modifier applies only to this outer box; the inner layout below gets the
        // bare companion instead.
        ComposableLambda materializer = LayoutNodeKt.materializerOf(resolvedModifier);
        composerImpl.startReusableNode();
        // A node is created only while the composer is inserting new content. On recomposition the
        // existing node is reused, so the update calls that follow refresh it rather than build a
        // new one.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        // The measure policy and the composition locals are set on every pass, so a changed
        // contentAlignment or local value reaches the existing node.
        UpdaterKt.set(composerImpl, boxPolicy, ComposeUiNode.SET_MEASURE_POLICY);
        UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_COMPOSITION_LOCALS);
        UpdateBlock setKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        // The key hash is written when the node is new or the remembered hash no longer matches,
        // which avoids rewriting it on every recomposition.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash);
        }
        // Everything emitted after this call, up to the closing ends after the tab row, becomes
        // content of the outer box.
        BuilderFlagHelper.invokeMaterializer(composerImpl, materializer, composerImpl, 0, 2058660585);
        // Inner layout node: tab labels followed by the tab row
        ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2 rowMeasurePolicy = ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2.INSTANCE;
        composerImpl.startReplaceableGroup(-1323940314);
        int innerHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap innerLocalMap = composerImpl.currentCompositionLocalMap();
        // The inner node takes no caller modifier; its size comes entirely from the measure
        // policy's layout call, which uses the capped label width and the row's height.
        ComposableLambda innerMaterializer = LayoutNodeKt.materializerOf(modifierCompanion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        // The inner node follows the same create, reuse and update steps as the outer box, but
        // with the label-sizing policy in place of the box policy.
        UpdaterKt.set(composerImpl, rowMeasurePolicy, ComposeUiNode.SET_MEASURE_POLICY);
        UpdaterKt.set(composerImpl, innerLocalMap, ComposeUiNode.SET_COMPOSITION_LOCALS);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), innerHashCode)) {
            BuilderUtils.applyKeyHash(innerHashCode, composerImpl, innerHashCode, setKeyHash);
        }
        BuilderFlagHelper.invokeMaterializer(composerImpl, innerMaterializer, composerImpl, 0, 2058660585);
        // One label per tab is emitted first, in list order, so that the measure policy sees them
        // before the row it takes as the last child. These labels use the same renderTabText as
        // the row's tab slots, so their widths stand in for the tabs' widths.
        composerImpl.startReplaceableGroup(2094732237);
        for (String tab : tabs) {
            renderTabText(tab, composerImpl, 0);
        }
        composerImpl.end(false);
        // The row asks for the full width, but the inner policy measures it against constraints
        // derived from the summed label width and gives the layout that width.
        Modifier fullWidth = SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0f);
        // The same row color is passed as both the third and the fourth argument of the tab row.
        long rowColor = ColorConstants.ROW_COLOR;
        // Indicator slot: it receives the tab positions from the row and draws the indicator for
        // selectedTabIndex through TabIndicator.
        final class _ZMAlignedScrollableTabs$1$1$2 extends Lambda implements Function3 {
            final int $selectedTabIndex;
            final TabColors $variation;

            public _ZMAlignedScrollableTabs$1$1$2(int selectedTabIndex, TabColors variation) {
                super(3);
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                invoke((List) p1, (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(List<TabPlacement> tabPositions, Composer composer, int changed) {
                ZMPrismTabsKt.TabIndicator($selectedTabIndex, tabPositions, $variation, composer, 64);
            }
        }
        // Divider slot: it draws TabDivider in the variation's colors and is skipped when its
        // flags report no change and the composer is skipping.
        final class _ZMAlignedScrollableTabs$1$1$3 extends Lambda implements Function2 {
            final TabColors $variation;

            public _ZMAlignedScrollableTabs$1$1$3(TabColors variation) {
                super(2);
                $variation = variation;
            }

            public final void invoke(Composer composer, int changed) {
                // Example: changed = 2 gives 2 & 0xb = 2, so the slot is skipped while the
                // composer skips. changed = 3, with bit 0 set, gives 3 and redraws the divider.
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ZMPrismTabsKt.TabDivider($variation, composer, 0);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Tab slot: it emits one tab per label in list order. Duplicate labels still get distinct
        // indices, since the index is counted by position.
        final class _ZMAlignedScrollableTabs$1$1$4 extends Lambda implements Function2 {
            final List<String> $tabs;
            final int $selectedTabIndex;
            final TabColors $variation;
            final Function1 $onClickTab;

            public _ZMAlignedScrollableTabs$1$1$4(List<String> tabs, int selectedTabIndex, TabColors variation, Function1 onClickTab) {
                super(2);
                $tabs = tabs;
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
                $onClickTab = onClickTab;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The index is counted by hand alongside the loop. The check below can only
                // trigger after Integer.MAX_VALUE labels, when the count wraps negative, and
                // throwIndexOverflow then throws instead of passing a wrapped index.
                int index = 0;
                for (String tab : $tabs) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // A tab is selected only when its position equals selectedTabIndex, so at most
                    // one tab is selected and an out-of-range index selects none.
                    boolean selected = index == $selectedTabIndex;
                    // Neither color depends on the tab, so every tab receives the same pair, read
                    // from the variation on each pass.
                    long selectedColor = $variation.getIconColor(composer, 0);
                    long unselectedColor = $variation.getBorderColor(composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The replaceable group gives each tab's remembered click handler its own
                    // slot, keyed by this call site.
                    composerImpl.startReplaceableGroup(311202154);
                    // The non-short-circuit | makes both changed() calls run, so the callback and
                    // the index are each compared with their slots on every pass.
                    boolean clickChanged = composerImpl.changed($onClickTab) | composerImpl.changedInt(index);
                    Object onClick = composerImpl.rememberedValue();
                    // A new handler is built when the callback or the index changed, or when
                    // nothing has been remembered yet (EMPTY). Otherwise the remembered handler is
                    // reused, keeping the same object across recompositions.
                    if (clickChanged || onClick == CompositionMarkers.EMPTY) {
                        onClick = new ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$1$1($onClickTab, index);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    composerImpl.end(false);
                    // The tab's content is the label slot
                    // ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$2, which draws the label
                    // through ScrollableTabText.
                    TabItems.tab(selected, (Function0) onClick, null, false, selectedColor, unselectedColor, ComposableLambdas.composableLambda(composerImpl, -48643120, new ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$2(tab)), composerImpl, 12582912);
                    index = nextIndex;
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // (changed >> 9) & 14 moves selectedTabIndex's bits 10–12 down to bits 1–3, the row's
        // first parameter; for example, 0x800 becomes 0x4. The caller's modifier bits are not
        // forwarded, because the row receives fullWidth instead of that modifier.
        TabRows.scrollableTabRow(selectedTabIndex, fullWidth, rowColor, rowColor, 0.0f, ComposableLambdas.composableLambda(composerImpl, -2090576567, new _ZMAlignedScrollableTabs$1$1$2(selectedTabIndex, variation)), ComposableLambdas.composableLambda(composerImpl, 1072744298, new _ZMAlignedScrollableTabs$1$1$3(variation)), ComposableLambdas.composableLambda(composerImpl, 505832265, new _ZMAlignedScrollableTabs$1$1$4(tabs, selectedTabIndex, variation, onClickTab)), composerImpl, ((changed >> 9) & 14) | 0xdb6db0);
        // These calls close, in reverse order, the nodes and groups opened since the outer box
        // group. Removing or reordering any of them leaves the composer's groups unbalanced.
        BuilderFlagHelper.endGroups(composerImpl, false, true, false, false);
        composerImpl.end(true);
        composerImpl.end(false);
        composerImpl.end(false);
        // endRestartGroup closes the group opened on entry. When it returns a scope, the block
        // stored below lets the composer re-run this function on its own.
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMAlignedScrollableTabs$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final ContentAlignment $contentAlignment;
                final TabColors $variation;
                final int $selectedTabIndex;
                final List<String> $tabs;
                final Function1 $onClickTab;
                final int $$changed;
                final int $$default;

                public _ZMAlignedScrollableTabs$2(Modifier modifier, ContentAlignment contentAlignment, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $contentAlignment = contentAlignment;
                    $variation = variation;
                    $selectedTabIndex = selectedTabIndex;
                    $tabs = tabs;
                    $onClickTab = onClickTab;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    // The function is re-invoked with the captured arguments and bit 0 of the
                    // stored flags set. defaults is passed unchanged, so defaulted parameters
                    // resolve to the same defaults again.
                    ZMPrismTabsKt.AlignedScrollableTabs($modifier, $contentAlignment, $variation, $selectedTabIndex, $tabs, $onClickTab, composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The capture takes resolvedModifier and the possibly defaulted contentAlignment and
            // variation, not the raw arguments.
            updateScope.block = new _ZMAlignedScrollableTabs$2(resolvedModifier, contentAlignment, variation, selectedTabIndex, tabs, onClickTab, changed, defaults);
        }
    }

    /**
     * Draws a scrollable tab row whose modifier gets padding with 52 as its first value. defaults
     * bit 1 replaces modifier with the companion and bit 2 replaces variation with
     * DefaultTabColors. selectedTabIndex's change bits sit at bits 7–9 of changed.
     */
    public static final void ScrollableTabs(Modifier modifier, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-463669167);
        Modifier resolvedModifier = (defaults & 1) != 0 ? ModifierCompanion.INSTANCE : modifier;
        if ((defaults & 2) != 0) {
            variation = TabColors.DefaultTabColors.INSTANCE;
        }
        // The padding wraps the resolved modifier, so it applies even when the caller passed none.
        // Its other three values are zero, and 14 is the mask given to the helper.
        Modifier padded = PaddingKt.paddingWithDefaults(resolvedModifier, 52.0f, 0.0f, 0.0f, 0.0f, 14);
        long rowColor = ColorConstants.ROW_COLOR;
        // Indicator slot, working as in the aligned variant: it draws TabIndicator for
        // selectedTabIndex from the positions the row provides.
        final class _ZMScrollableTabs$1 extends Lambda implements Function3 {
            final int $selectedTabIndex;
            final TabColors $variation;

            public _ZMScrollableTabs$1(int selectedTabIndex, TabColors variation) {
                super(3);
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                invoke((List) p1, (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(List<TabPlacement> tabPositions, Composer composer, int changed) {
                ZMPrismTabsKt.TabIndicator($selectedTabIndex, tabPositions, $variation, composer, 64);
            }
        }
        // Divider slot; (changed & 0xb) == 2 together with a skipping composer skips it, for
        // example when changed = 2.
        final class _ZMScrollableTabs$2 extends Lambda implements Function2 {
            final TabColors $variation;

            public _ZMScrollableTabs$2(TabColors variation) {
                super(2);
                $variation = variation;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ZMPrismTabsKt.TabDivider($variation, composer, 0);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Tab slot with the same per-tab logic as the aligned variant, using its own group key and
        // the handler class ZMPrismTabsKt$ZMScrollableTabs$3$1$1$1.
        final class _ZMScrollableTabs$3 extends Lambda implements Function2 {
            final List<String> $tabs;
            final int $selectedTabIndex;
            final TabColors $variation;
            final Function1 $onClickTab;

            public _ZMScrollableTabs$3(List<String> tabs, int selectedTabIndex, TabColors variation, Function1 onClickTab) {
                super(2);
                $tabs = tabs;
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
                $onClickTab = onClickTab;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int index = 0;
                for (String tab : $tabs) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    boolean selected = index == $selectedTabIndex;
                    long selectedColor = $variation.getIconColor(composer, 0);
                    long unselectedColor = $variation.getBorderColor(composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(224911784);
                    boolean clickChanged = composerImpl.changed($onClickTab) | composerImpl.changedInt(index);
                    Object onClick = composerImpl.rememberedValue();
                    // The handler is rebuilt only when onClickTab or the index changed, or when no
                    // value is remembered yet.
                    if (clickChanged || onClick == CompositionMarkers.EMPTY) {
                        onClick = new ZMPrismTabsKt$ZMScrollableTabs$3$1$1$1($onClickTab, index);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    composerImpl.end(false);
                    TabItems.tab(selected, (Function0) onClick, null, false, selectedColor, unselectedColor, ComposableLambdas.composableLambda(composerImpl, 760517770, new ZMPrismTabsKt$ZMScrollableTabs$3$1$2(tab)), composerImpl, 12582912);
                    index = nextIndex;
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // (changed >> 6) & 14 moves selectedTabIndex's bits 7–9 to bits 1–3; for example, 0x100
        // becomes 0x4. Modifier bits are not forwarded, because the row receives the padded
        // modifier rather than the caller's.
        TabRows.scrollableTabRow(selectedTabIndex, padded, rowColor, rowColor, 0.0f, ComposableLambdas.composableLambda(composerImpl, 1627970865, new _ZMScrollableTabs$1(selectedTabIndex, variation)), ComposableLambdas.composableLambda(composerImpl, -569159120, new _ZMScrollableTabs$2(variation)), ComposableLambdas.composableLambda(composerImpl, -1271754959, new _ZMScrollableTabs$3(tabs, selectedTabIndex, variation, onClickTab)), composerImpl, ((changed >> 6) & 14) | 0xdb6d80);
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMScrollableTabs$4 extends Lambda implements Function2 {
                final Modifier $modifier;
                final TabColors $variation;
                final int $selectedTabIndex;
                final List<String> $tabs;
                final Function1 $onClickTab;
                final int $$changed;
                final int $$default;

                public _ZMScrollableTabs$4(Modifier modifier, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $variation = variation;
                    $selectedTabIndex = selectedTabIndex;
                    $tabs = tabs;
                    $onClickTab = onClickTab;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    // The restart replays the call with bit 0 set and the same defaults mask, so
                    // defaulted values are resolved again the same way.
                    ZMPrismTabsKt.ScrollableTabs($modifier, $variation, $selectedTabIndex, $tabs, $onClickTab, composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.block = new _ZMScrollableTabs$4(resolvedModifier, variation, selectedTabIndex, tabs, onClickTab, changed, defaults);
        }
    }

    /**
     * Preview of the scrollable row. It renders the scrollable-tabs content of
     * ComposableSingletons$ZMPrismTabsKt inside ZMPrismTheme with the default style.
     */
    public static final void PreviewScrollableTabs(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(339824490);
        // The preview has no parameters, so it is skipped only when changed is 0 and the composer
        // is skipping.
        if (changed != 0 || !composerImpl.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismTabsKt.INSTANCE.getScrollableTabsContent(), composerImpl, 54, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _PreviewScrollableTabs$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewScrollableTabs$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTabsKt.PreviewScrollableTabs(composer, ChangedFlags.update($$changed | 1));
                }
            }
            updateScope.block = new _PreviewScrollableTabs$1(changed);
        }
    }

    /**
     * Preview of the fixed row. It renders the three-tabs content of
     * ComposableSingletons$ZMPrismTabsKt inside ZMPrismTheme with the default style.
     */
    public static final void PreviewFixedTabs(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-781423759);
        if (changed != 0 || !composerImpl.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismTabsKt.INSTANCE.getThreeTabsContent(), composerImpl, 54, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _PreviewFixedTabs$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewFixedTabs$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTabsKt.PreviewFixedTabs(composer, ChangedFlags.update($$changed | 1));
                }
            }
            updateScope.block = new _PreviewFixedTabs$1(changed);
        }
    }

    /**
     * Draws the fixed tab row through TabRows.fixedTabRow, passing the resolved modifier
     * unchanged. defaults bits 1 and 2 replace modifier and variation as in ScrollableTabs, and
     * selectedTabIndex's change bits sit at bits 7–9.
     */
    public static final void FixedTabs(Modifier modifier, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1534564154);
        Modifier resolvedModifier = (defaults & 1) != 0 ? ModifierCompanion.INSTANCE : modifier;
        if ((defaults & 2) != 0) {
            variation = TabColors.DefaultTabColors.INSTANCE;
        }
        long rowColor = ColorConstants.ROW_COLOR;
        final class _ZMFixedTabs$1 extends Lambda implements Function3 {
            final int $selectedTabIndex;
            final TabColors $variation;

            public _ZMFixedTabs$1(int selectedTabIndex, TabColors variation) {
                super(3);
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                invoke((List) p1, (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(List<TabPlacement> tabPositions, Composer composer, int changed) {
                ZMPrismTabsKt.TabIndicator($selectedTabIndex, tabPositions, $variation, composer, 64);
            }
        }
        // Divider slot: it draws TabDivider in the variation's colors, with the same skip rule as
        // the other divider slots.
        final class _ZMFixedTabs$2 extends Lambda implements Function2 {
            final TabColors $variation;

            public _ZMFixedTabs$2(TabColors variation) {
                super(2);
                $variation = variation;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ZMPrismTabsKt.TabDivider($variation, composer, 0);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Tab slot: one tab per label, each with a handler of class
        // ZMPrismTabsKt$ZMFixedTabs$3$1$1$1 remembered under this call site's group.
        final class _ZMFixedTabs$3 extends Lambda implements Function2 {
            final List<String> $tabs;
            final int $selectedTabIndex;
            final TabColors $variation;
            final Function1 $onClickTab;

            public _ZMFixedTabs$3(List<String> tabs, int selectedTabIndex, TabColors variation, Function1 onClickTab) {
                super(2);
                $tabs = tabs;
                $selectedTabIndex = selectedTabIndex;
                $variation = variation;
                $onClickTab = onClickTab;
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int index = 0;
                for (String tab : $tabs) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Only the tab whose position equals selectedTabIndex is selected, so an index
                    // of -1 or of tabs.size() or more leaves all of them unselected.
                    boolean selected = index == $selectedTabIndex;
                    long selectedColor = $variation.getIconColor(composer, 0);
                    long unselectedColor = $variation.getBorderColor(composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(-234396491);
                    boolean clickChanged = composerImpl.changed($onClickTab) | composerImpl.changedInt(index);
                    Object onClick = composerImpl.rememberedValue();
                    if (clickChanged || onClick == CompositionMarkers.EMPTY) {
                        onClick = new ZMPrismTabsKt$ZMFixedTabs$3$1$1$1($onClickTab, index);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    composerImpl.end(false);
                    // The content slot ZMPrismTabsKt$ZMFixedTabs$3$1$2 draws its own text rather
                    // than going through ScrollableTabText.
                    TabItems.tab(selected, (Function0) onClick, null, false, selectedColor, unselectedColor, ComposableLambdas.composableLambda(composerImpl, 1505373173, new ZMPrismTabsKt$ZMFixedTabs$3$1$2(tab)), composerImpl, 12582912);
                    index = nextIndex;
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Besides moving selectedTabIndex's bits 7–9 to 1–3, (changed << 3) & 0x70 moves
        // modifier's bits 1–3 up to 4–6, because the modifier is passed unchanged as the row's
        // second parameter. For example, modifier bits 0x4 become 0x20.
        TabRows.fixedTabRow(selectedTabIndex, resolvedModifier, rowColor, rowColor, ComposableLambdas.composableLambda(composerImpl, 54037038, new _ZMFixedTabs$1(selectedTabIndex, variation)), ComposableLambdas.composableLambda(composerImpl, 1808307983, new _ZMFixedTabs$2(variation)), ComposableLambdas.composableLambda(composerImpl, -1407117266, new _ZMFixedTabs$3(tabs, selectedTabIndex, variation, onClickTab)), composerImpl, ((changed >> 6) & 14) | 0x1b6d80 | ((changed << 3) & 0x70));
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMFixedTabs$4 extends Lambda implements Function2 {
                final Modifier $modifier;
                final TabColors $variation;
                final int $selectedTabIndex;
                final List<String> $tabs;
                final Function1 $onClickTab;
                final int $$changed;
                final int $$default;

                public _ZMFixedTabs$4(Modifier modifier, TabColors variation, int selectedTabIndex, List<String> tabs, Function1 onClickTab, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $variation = variation;
                    $selectedTabIndex = selectedTabIndex;
                    $tabs = tabs;
                    $onClickTab = onClickTab;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTabsKt.FixedTabs($modifier, $variation, $selectedTabIndex, $tabs, $onClickTab, composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.block = new _ZMFixedTabs$4(resolvedModifier, variation, selectedTabIndex, tabs, onClickTab, changed, defaults);
        }
    }

    /**
     * Preview of the aligned variant. It renders the six-tabs content of
     * ComposableSingletons$ZMPrismTabsKt inside ZMPrismTheme with the default style.
     */
    public static final void PreviewAlignedScrollableTabs(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2051658982);
        if (changed != 0 || !composerImpl.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismTabsKt.INSTANCE.getSixTabsContent(), composerImpl, 54, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _PreviewAlignedScrollableTabs$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewAlignedScrollableTabs$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTabsKt.PreviewAlignedScrollableTabs(composer, ChangedFlags.update($$changed | 1));
                }
            }
            updateScope.block = new _PreviewAlignedScrollableTabs$1(changed);
        }
    }

    /**
     * Draws one tab label as text with symmetric padding of 16 and 14, the shared text color and
     * weight, and sizes of 14 and 20 in sp. The scrollable tab slots reach it through
     * ScrollableTabText, and AlignedScrollableTabs calls it directly for its sizing labels.
     */
    private static final void renderTabText(String text, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2035976128);
        // When the caller did not supply text's change bits (changed & 14 == 0), the composer
        // compares text with its slot, giving 4 if it differs and 2 if it is equal. Example:
        // changed = 0 with the same text gives dirty = 2, so (2 & 11) == 2 and the label is
        // skipped while the composer skips. changed = 1 gives dirty = 3 and forces a redraw.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty & 14 forwards text's change bits as the first slot of the flag word passed to
            // TextWidgets.text.
            TextWidgets.text(text, PaddingKt.paddingSymmetric(ModifierCompanion.INSTANCE, 16.0f, 14.0f), ColorConstants.TEXT_COLOR, BoundaryReflector.sp(14), SampleRate.TEXT_WEIGHT, 0L, new TextAlignment(3), BoundaryReflector.sp(20), 0, false, 0, 0, null, composerImpl, (dirty & 14) | 0x30db0, 6, 129488);
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMScrollableTabText$1 extends Lambda implements Function2 {
                final String $text;
                final int $$changed;

                public _ZMScrollableTabText$1(String text, int changed) {
                    super(2);
                    $text = text;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // The restart goes through the public ScrollableTabText, which calls back into
                    // this function.
                    ZMPrismTabsKt.ScrollableTabText($text, composer, ChangedFlags.update($$changed | 1));
                }
            }
            updateScope.block = new _ZMScrollableTabText$1(text, changed);
        }
    }

    /**
     * Draws the selection indicator for selectedTabIndex from that tab's position, with second
     * argument 2.0 and the variation's background color. It has no skip check, so it runs its body
     * on every call.
     */
    private static final void renderTabIndicator(int selectedTabIndex, List<TabPlacement> tabPositions, TabColors variation, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2146063594);
        // When the index is negative or at or past the end of tabPositions, no indicator is drawn.
        if (selectedTabIndex >= 0 && selectedTabIndex < tabPositions.size()) {
            ItemChange itemChange = ItemChange.INSTANCE;
            TabPlacement position = tabPositions.get(selectedTabIndex);
            // The selected tab's placement is wrapped in an OffsetFactory and applied as a
            // composed modifier, so the indicator's modifier is derived from that tab's position.
            OffsetFactory offset = new OffsetFactory(position, (byte) 2);
            // (changed >> 6) & 14 moves the bits of variation, the third parameter at bits 7–9,
            // into the first slot for getBackgroundColor; for example, 0x100 becomes 0x4.
            itemChange.indicator(ComposedModifiers.composed(ModifierCompanion.INSTANCE, offset), 2.0f, variation.getBackgroundColor(composerImpl, (changed >> 6) & 14), composerImpl, 48);
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMTabIndicator$1 extends Lambda implements Function2 {
                final int $selectedTabIndex;
                final List<TabPlacement> $tabPositions;
                final TabColors $variation;
                final int $$changed;

                public _ZMTabIndicator$1(int selectedTabIndex, List<TabPlacement> tabPositions, TabColors variation, int changed) {
                    super(2);
                    $selectedTabIndex = selectedTabIndex;
                    $tabPositions = tabPositions;
                    $variation = variation;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    // The restart re-enters through the public TabIndicator with bit 0 of the
                    // stored flags set.
                    ZMPrismTabsKt.TabIndicator($selectedTabIndex, $tabPositions, $variation, composer, ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.block = new _ZMTabIndicator$1(selectedTabIndex, tabPositions, variation, changed);
        }
    }

    /**
     * Draws the row's divider with second argument 1.0 in the variation's content color. It is
     * skipped when variation is unchanged and the composer is skipping.
     */
    private static final void renderTabDivider(TabColors variation, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2136155637);
        // This is the same dirty rule as renderTabText, applied to variation: 4 when the composer
        // sees a different variation, 2 when it is equal.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(variation) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty & 14 forwards variation's change bits to getContentColor, so the color lookup
            // sees the same change state.
            ViewModelHelper.divider(null, 1.0f, variation.getContentColor(composerImpl, dirty & 14), composerImpl, 48, 1);
        }
        RestartScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            final class _ZMTabDivider$1 extends Lambda implements Function2 {
                final TabColors $variation;
                final int $$changed;

                public _ZMTabDivider$1(TabColors variation, int changed) {
                    super(2);
                    $variation = variation;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZMPrismTabsKt.TabDivider($variation, composer, ChangedFlags.update($$changed | 1));
                }
            }
            updateScope.block = new _ZMTabDivider$1(variation, changed);
        }
    }

    /**
     * Public entry for the indicator. The private renderer's restart block calls back here.
     */
    public static final void TabIndicator(int selectedTabIndex, List tabPositions, TabColors variation, Composer composer, int changed) {
        renderTabIndicator(selectedTabIndex, tabPositions, variation, composer, changed);
    }

    /**
     * Public entry for the divider. renderTabDivider's restart block re-enters through it.
     */
    public static final void TabDivider(TabColors variation, Composer composer, int changed) {
        renderTabDivider(variation, composer, changed);
    }

    /**
     * Public entry for a tab label. It is used by the scrollable tab slots and by renderTabText's
     * own restart block.
     */
    public static final void ScrollableTabText(String text, Composer composer, int changed) {
        renderTabText(text, composer, changed);
    }
}
