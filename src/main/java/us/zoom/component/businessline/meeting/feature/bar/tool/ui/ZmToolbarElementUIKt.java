/*
 * Lays out a meeting toolbar in Compose. FloatingToolbar places a start row, a weighted middle row
 * and an end row inside one outer row, draws each item with ToolbarButton, and adds a
 * VerticalDivider wherever a non-empty middle row meets a non-empty neighbour. The middle row uses
 * ResizableMiddleItems, whose measure policy drops trailing items that do not fit and reports the
 * hidden index range through a callback, calling it only on changes tracked in three remembered
 * states. Each composable builds change flags, skips when allowed, otherwise emits its nodes, then
 * stores a restart lambda that calls it again with the same arguments.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AlphaModifiers;
import unnamed.ArrangementType;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BoxLayout;
import unnamed.BoxPolicy;
import unnamed.BoxScopeHolder;
import unnamed.ChangedFlags;
import unnamed.CollectionHelpers;
import unnamed.Colors;
import unnamed.ColumnLayout;
import unnamed.ColumnPolicy;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeHelpers;
import unnamed.ComposerConstants;
import unnamed.ComposerImplementation;
import unnamed.CompositionHashHelper;
import unnamed.ConstraintsHelper;
import unnamed.EmptyAlignmentLines;
import unnamed.Equality;
import unnamed.Failures;
import unnamed.FlatShape;
import unnamed.FontWeights;
import unnamed.GroupHelpers;
import unnamed.HorizontalAlignment;
import unnamed.IconDrawer;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutAlignments;
import unnamed.LayoutModifiers;
import unnamed.LayoutWeight;
import unnamed.LocalMap;
import unnamed.MeasurableItem;
import unnamed.MeasureOutcome;
import unnamed.MeasurePolicyBase;
import unnamed.MeasureScopeBase;
import unnamed.ModifierRoot;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeSetters;
import unnamed.PaddingModifiers;
import unnamed.PainterLoader;
import unnamed.PlaceableItem;
import unnamed.RecomposeScopeHolder;
import unnamed.RowLayout;
import unnamed.RowPolicy;
import unnamed.ScaleModes;
import unnamed.SemanticsModifiers;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SemanticsSetters;
import unnamed.ShapeFactory;
import unnamed.SizeModifiers;
import unnamed.SpacerLayout;
import unnamed.StateFactory;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextDrawer;
import unnamed.TextUnits;
import kotlin.Unit;
import unnamed.UpdaterWrapper;
import unnamed.VerticalAlignment;

import us.zoom.component.businessline.meeting.business.menu.MeetingMenu;
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem;
import us.zoom.prism.compose.theme.PrismTheme;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R$string;

public final class ZmToolbarElementUIKt {

    /**
     * Edge length given to SizeModifiers.size for every button icon, and the value returned by
     * getIconSize.
     */
    private static final float iconSize = 24;

    /**
     * The defaults mask marks omitted arguments: 1 is modifier, 2 is fullWidth, 4, 8 and 0x10 are
     * the start, middle and end lists, 0x20 is itemMore and 0x40 is the callback. A set bit makes
     * the body use the default instead: the empty modifier, fullWidth true, null lists and a null
     * more item. Bit 0x40 only affects how the callback is tracked.
     */
    public static final void FloatingToolbar(Modifier modifier, boolean fullWidth, List<ZmToolbarItem> itemsStart,
            List<ZmToolbarItem> itemsMiddle, List<ZmToolbarItem> itemsEnd, ZmToolbarItem itemMore,
            Function2 onMiddleInvisibleRangeChanged, Composer composer, int changed, int defaults) {
        VerticalAlignment rowAlignment = LayoutAlignments.ROW_VERTICAL;
        Integer zero = 0;
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-1422056271);
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier actualModifier;
        if (defaultModifier != 0) {
            // A defaulted modifier sets both slot bits (6), so the modifier is not compared on
            // this path.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        int defaultFullWidth = defaults & 2;
        if (defaultFullWidth != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // fullWidth uses the second slot (0x70) in the same way: 32 for changed and 16 for
            // unchanged.
            dirty |= composerImpl.changedBoolean(fullWidth) ? 32 : 16;
        }
        // The three lists get flag bits only when defaulted. A passed list is never compared, so
        // its slot keeps whatever bits the caller supplied.
        int defaultItemsStart = defaults & 4;
        if (defaultItemsStart != 0) {
            dirty |= 0x80;
        }
        int defaultItemsMiddle = defaults & 8;
        if (defaultItemsMiddle != 0) {
            dirty |= 0x400;
        }
        int defaultItemsEnd = defaults & 0x10;
        if (defaultItemsEnd != 0) {
            dirty |= 0x2000;
        }
        int defaultItemMore = defaults & 0x20;
        ZmToolbarItem actualItemMore;
        if (defaultItemMore != 0) {
            // The more item is compared only when the caller left its slot (0x70000) empty. 131072
            // records a change and 65536 records none.
            dirty |= 0x30000;
            actualItemMore = itemMore;
        } else if ((changed & 0x70000) == 0) {
            actualItemMore = itemMore;
            dirty |= composerImpl.changed(itemMore) ? 131072 : 65536;
        } else {
            actualItemMore = itemMore;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            // The callback is checked with changedInstance. 1048576 marks it as changed and 524288
            // as unchanged.
            dirty |= composerImpl.changedInstance(onMiddleInvisibleRangeChanged) ? 1048576 : 524288;
        }
        List startItems;
        List middleItems;
        List endItems;
        // Skipping needs all three list defaults set (0x1c == 28). Within the 0x2db6db mask, each
        // slot must also have its low bit set and its high bit clear, which is the state written
        // above for an unchanged or defaulted argument; 599186 is that pattern. Passing any list
        // therefore forces the body to run.
        if ((defaults & 0x1c) == 28 && (dirty & 0x2db6db) == 599186 && composerImpl.getSkipping()) {
            // The raw arguments are kept on the skip path only for the restart lambda, because
            // nothing is emitted here.
            composerImpl.skipToGroupEnd();
            startItems = itemsStart;
            middleItems = itemsMiddle;
            endItems = itemsEnd;
        } else {
            // Defaults are resolved only when the body runs. The restart lambda still receives the
            // original defaults mask, so a re-run resolves them the same way.
            ModifierRoot emptyModifier = ModifierRoot.INSTANCE;
            if (defaultModifier != 0) {
                actualModifier = emptyModifier;
            }
            if (defaultFullWidth != 0) {
                fullWidth = true;
            }
            if (defaultItemsStart != 0) {
                startItems = null;
            } else {
                startItems = itemsStart;
            }
            if (defaultItemsMiddle != 0) {
                middleItems = null;
            } else {
                middleItems = itemsMiddle;
            }
            if (defaultItemsEnd != 0) {
                endItems = null;
            } else {
                endItems = itemsEnd;
            }
            if (defaultItemMore != 0) {
                actualItemMore = null;
            }
            // A group counts as present only when its list is non-null and non-empty. These flags
            // decide only the dividers; for example, start [A] with a null middle list gives no
            // divider.
            boolean hasStart;
            if (startItems != null) {
                hasStart = !startItems.isEmpty();
            } else {
                hasStart = false;
            }
            boolean hasMiddle;
            if (middleItems != null) {
                hasMiddle = !middleItems.isEmpty();
            } else {
                hasMiddle = false;
            }
            boolean hasEnd = endItems != null ? !endItems.isEmpty() : false;
            // Full-width mode uses a flat shape, no horizontal padding and full width. Floating
            // mode uses corners rounded by 20, horizontal padding of 8 and a width that wraps its
            // content. The background colour is the same in both modes.
            Modifier toolbarModifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(actualModifier, Colors.fromArgb(3204448256L),
                            fullWidth ? FlatShape.INSTANCE : ShapeFactory.rounded(20.0F)),
                    fullWidth ? 0.0F : 8.0F, 0.0F, 2)
                    .then(fullWidth ? SizeModifiers.fillWidth(emptyModifier, 1.0F) : SizeModifiers.wrapWidth(emptyModifier, 3));
            composerImpl.startReplaceableGroup(693286680);
            // The outer row holds three child rows (start, middle, end) in that order. Every start
            // call below must be matched by its end or finish call for the composer's groups to
            // stay balanced.
            RowPolicy outerRowPolicy = RowLayout.rowPolicy(Arrangements.OUTER_ROW, rowAlignment, composerImpl, 54);
            composerImpl.startReplaceableGroup(-1323940314);
            // The compound key hash is folded to an int so it can be stored on the node and
            // compared with the remembered copy.
            int compositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentLocalMap();
            NodeFactory nodeFactory = NodeSetters.FACTORY;
            ComposableContent outerContent = LayoutModifiers.contentOf(toolbarModifier);
            // On first composition the layout node is created. Later passes reuse it and only
            // re-apply the measure policy and composition locals, plus the composite hash when it
            // is inserting or differs from the remembered one. The same sequence is repeated for
            // every node in this file.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.applyUpdate(composerImpl, outerRowPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            ComposeHelpers.applyUpdate(composerImpl, localMap, setLocalMap);
            NodeSetter setCompositeHash = NodeSetters.SET_COMPOSITE_HASH;
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), compositeHash)) {
                CompositionHashHelper.updateCompositeHash(compositeHash, composerImpl, compositeHash, setCompositeHash);
            }
            GroupHelpers.beginContent(composerImpl, outerContent, composerImpl, zero, 2058660585);
            // Leading group: start items followed by a divider
            composerImpl.startReplaceableGroup(693286680);
            ArrangementType groupArrangement = Arrangements.GROUPED;
            RowPolicy startRowPolicy = RowLayout.rowPolicy(groupArrangement, rowAlignment, composerImpl, 48);
            composerImpl.startReplaceableGroup(-1323940314);
            int startCompositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap startLocalMap = composerImpl.currentLocalMap();
            ComposableContent startContent = LayoutModifiers.contentOf(emptyModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.applyUpdate(composerImpl, startRowPolicy, setMeasurePolicy);
            ComposeHelpers.applyUpdate(composerImpl, startLocalMap, setLocalMap);
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), startCompositeHash)) {
                CompositionHashHelper.updateCompositeHash(startCompositeHash, composerImpl, startCompositeHash,
                        setCompositeHash);
            }
            GroupHelpers.beginContent(composerImpl, startContent, composerImpl, zero, 2058660585);
            // Start items are drawn in list order, one ToolbarButton each. A null list simply
            // produces no buttons.
            composerImpl.startReplaceableGroup(1927599871);
            if (startItems != null) {
                for (ZmToolbarItem toolbarItem : (List<ZmToolbarItem>) startItems) {
                    ToolbarButton(toolbarItem.getIconId(), toolbarItem.getNameId(), toolbarItem.getShowRedDot(),
                            toolbarItem.getEnabled(), toolbarItem.getExtraAccText(), toolbarItem.getOnClick(),
                            toolbarItem.getMenu(), composerImpl, 0, 0);
                }
            }
            composerImpl.endGroup(false);
            // The divider ends the start row only when a middle row follows. For example, start
            // [A, B] with an empty middle list draws none.
            if (hasStart && hasMiddle) {
                VerticalDivider(composerImpl, 0);
            }
            // These four ends close, innermost first, the content group, the node and the two
            // groups opened for the start row.
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
            composerImpl.endGroup(false);
            composerImpl.endGroup(false);
            // Middle group: resizable middle items and the "more" item
            LayoutWeight middleWeight = new LayoutWeight(fullWidth, 1.0F);
            composerImpl.startReplaceableGroup(693286680);
            RowPolicy middleRowPolicy = RowLayout.rowPolicy(Arrangements.CENTERED, rowAlignment, composerImpl, 54);
            composerImpl.startReplaceableGroup(-1323940314);
            int middleCompositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap middleLocalMap = composerImpl.currentLocalMap();
            NodeFactory middleNodeFactory = NodeSetters.FACTORY;
            ComposableContent middleContent = LayoutModifiers.contentOf(middleWeight);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(middleNodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter middleSetMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.applyUpdate(composerImpl, middleRowPolicy, middleSetMeasurePolicy);
            NodeSetter middleSetLocalMap = NodeSetters.SET_LOCAL_MAP;
            ComposeHelpers.applyUpdate(composerImpl, middleLocalMap, middleSetLocalMap);
            NodeSetter middleSetCompositeHash = NodeSetters.SET_COMPOSITE_HASH;
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), middleCompositeHash)) {
                CompositionHashHelper.updateCompositeHash(middleCompositeHash, composerImpl, middleCompositeHash,
                        middleSetCompositeHash);
            }
            // The middle row's content is invoked directly here, and a matching finishContent
            // closes it after the more item.
            middleContent.invoke(new UpdaterWrapper(composerImpl), composerImpl, zero);
            composerImpl.startReplaceableGroup(2058660585);
            // The trailing items get their own weight, so their width is bounded by the middle
            // row. In the flags, `dirty >> 12 & 0x380` moves the callback's bits from slot
            // 0x380000 here to slot 0x380 in ResizableMiddleItems, and 0x40 is ORed in.
            ResizableMiddleItems(new LayoutWeight(false, 1.0F), middleItems, onMiddleInvisibleRangeChanged,
                    composerImpl, dirty >> 12 & 0x380 | 0x40, 0);
            // The more item comes after the middle items, so it is always the last child of the
            // middle row.
            if (actualItemMore != null) {
                ToolbarButton(actualItemMore.getIconId(), actualItemMore.getNameId(), actualItemMore.getShowRedDot(),
                        actualItemMore.getEnabled(), actualItemMore.getExtraAccText(), actualItemMore.getOnClick(),
                        actualItemMore.getMenu(), composerImpl, 0, 0);
            }
            GroupHelpers.finishContent(composerImpl, false, true, false, false);
            // Trailing group: a divider followed by the end items
            composerImpl.startReplaceableGroup(693286680);
            // The end row mirrors the start row: same arrangement, but with the divider placed
            // before its items.
            RowPolicy endRowPolicy = RowLayout.rowPolicy(groupArrangement, rowAlignment, composerImpl, 48);
            composerImpl.startReplaceableGroup(-1323940314);
            int endCompositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap endLocalMap = composerImpl.currentLocalMap();
            ComposableContent endContent = LayoutModifiers.contentOf(emptyModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(middleNodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.applyUpdate(composerImpl, endRowPolicy, middleSetMeasurePolicy);
            ComposeHelpers.applyUpdate(composerImpl, endLocalMap, middleSetLocalMap);
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), endCompositeHash)) {
                CompositionHashHelper.updateCompositeHash(endCompositeHash, composerImpl, endCompositeHash,
                        middleSetCompositeHash);
            }
            GroupHelpers.beginContent(composerImpl, endContent, composerImpl, zero, 2058660585);
            composerImpl.startReplaceableGroup(1927644885);
            // A divider opens the end row only when a middle row precedes it. For example, middle
            // [] with end [X] draws none.
            if (hasMiddle && hasEnd) {
                VerticalDivider(composerImpl, 0);
            }
            composerImpl.endGroup(false);
            if (endItems != null) {
                for (ZmToolbarItem toolbarItem : (List<ZmToolbarItem>) endItems) {
                    ToolbarButton(toolbarItem.getIconId(), toolbarItem.getNameId(), toolbarItem.getShowRedDot(),
                            toolbarItem.getEnabled(), toolbarItem.getExtraAccText(), toolbarItem.getOnClick(),
                            toolbarItem.getMenu(), composerImpl, 0, 0);
                }
            }
            // The first finishContent closes the end row and the second closes the outer row.
            GroupHelpers.finishContent(composerImpl, false, true, false, false);
            GroupHelpers.finishContent(composerImpl, false, true, false, false);
        }
        // When a restart scope is returned, the lambda below is stored in it so the scope can call
        // FloatingToolbar again with the captured arguments.
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _FloatingToolbar$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final boolean $fullWidth;
                final List<ZmToolbarItem> $itemsStart;
                final List<ZmToolbarItem> $itemsMiddle;
                final List<ZmToolbarItem> $itemsEnd;
                final ZmToolbarItem $itemMore;
                final Function2 $onMiddleInvisibleRangeChanged;
                final int $$changed;
                final int $$default;

                public _FloatingToolbar$2(Modifier modifier, boolean fullWidth, List<ZmToolbarItem> itemsStart,
                        List<ZmToolbarItem> itemsMiddle, List<ZmToolbarItem> itemsEnd, ZmToolbarItem itemMore,
                        Function2 onMiddleInvisibleRangeChanged, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $fullWidth = fullWidth;
                    $itemsStart = itemsStart;
                    $itemsMiddle = itemsMiddle;
                    $itemsEnd = itemsEnd;
                    $itemMore = itemMore;
                    $onMiddleInvisibleRangeChanged = onMiddleInvisibleRangeChanged;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.FloatingToolbar($modifier, $fullWidth, $itemsStart, $itemsMiddle, $itemsEnd,
                            $itemMore, $onMiddleInvisibleRangeChanged, composer, ChangedFlags.update($$changed | 1),
                            $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Resolved values are captured along with the original changed and defaults masks. The
            // re-run passes `ChangedFlags.update(changed | 1)`.
            scope.updateBlock = new _FloatingToolbar$2(actualModifier, fullWidth, startItems, middleItems, endItems,
                    actualItemMore, onMiddleInvisibleRangeChanged, changed, defaults);
        }
    }

    /**
     * Preview entry with no arguments. It draws the fixed button sample from the singletons holder
     * inside the preview theme style, and skips only when changed is 0 and the composer is
     * skipping.
     */
    public static final void PreviewToolbarButton(Composer composer, int changed) {
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-1886923473);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.previewStyle,
                    ComposableSingletons$ZmToolbarElementUIKt.INSTANCE.previewToolbarButtonContent(), composerImpl, 54,
                    0);
        }
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewToolbarButton$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewToolbarButton$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.PreviewToolbarButton(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new _PreviewToolbarButton$1(changed);
        }
    }

    /**
     * Draws an empty box 2 wide and 48 tall, with padding values 8 and 6, a fixed colour and
     * corners rounded by 4. FloatingToolbar uses it between a non-empty middle row and a non-empty
     * neighbour.
     */
    private static final void VerticalDivider(Composer composer, int changed) {
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(872197169);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            BoxLayout.emptyBox(BackgroundModifiers.background(
                    SizeModifiers.height(SizeModifiers.width(
                            PaddingModifiers.paddingEdges(ModifierRoot.INSTANCE, 8.0F, 0.0F, 6.0F, 0.0F, 10), 2.0F),
                            48.0F),
                    Colors.fromArgb(2991015760L), ShapeFactory.rounded(4.0F)), composerImpl, 0);
        }
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _VerticalDivider$1 extends Lambda implements Function2 {
                final int $$changed;

                public _VerticalDivider$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.accessVerticalDivider(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new _VerticalDivider$1(changed);
        }
    }

    /**
     * Public forwarders. The restart lambdas and the middle-items content lambda reach the private
     * composables through these instead of calling them directly.
     */
    public static final void accessVerticalDivider(Composer composer, int changed) {
        VerticalDivider(composer, changed);
    }

    public static final void accessToolbarButton(int iconId, int nameId, boolean showRedDot, boolean enabled,
            String extraAccText, Function0 onClick, MeetingMenu menu, Composer composer, int changed, int defaults) {
        ToolbarButton(iconId, nameId, showRedDot, enabled, extraAccText, onClick, menu, composer, changed, defaults);
    }

    public static final void accessResizableMiddleItems(Modifier modifier, List items, Function2 onInvisibleRangeChanged,
            Composer composer, int changed, int defaults) {
        ResizableMiddleItems(modifier, items, onInvisibleRangeChanged, composer, changed, defaults);
    }

    /**
     * Returns the same 24 used for each button's icon size.
     */
    public static final float getIconSize() {
        return iconSize;
    }

    /**
     * Emits one layout whose children are one ToolbarButton per item. Its measure policy keeps the
     * longest prefix of items that fits the width and reports the hidden tail as (start, end), or
     * as (-1, -1) when nothing is hidden. Defaults bits are 1 for modifier, 2 for items and 4 for
     * the callback; a defaulted items list becomes null.
     */
    private static final void ResizableMiddleItems(Modifier modifier, List<ZmToolbarItem> items,
            Function2 onInvisibleRangeChanged, Composer composer, int changed, int defaults) {
        // -1 is the starting value of all three remembered states. The first measure with at least
        // one item therefore always reports; for example, 3 items that all fit give count 3, which
        // differs from -1, so the callback gets (-1, -1).
        Integer unset = -1;
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-462015747);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Items get a flag only when defaulted, so a passed list is never compared.
        int defaultItems = defaults & 2;
        if (defaultItems != 0) {
            dirty |= 0x10;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onInvisibleRangeChanged) ? 256 : 128;
        }
        // Skipping requires items to be defaulted, so no list was passed, and the modifier and
        // callback slots to match 146, the unchanged pattern for three slots. When a list is
        // given, the body always runs.
        if (defaultItems == 2 && (dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier = ModifierRoot.INSTANCE;
            }
            if (defaultItems != 0) {
                items = null;
            }
            // Content lambda that emits one ToolbarButton per item in list order. Each
            // ToolbarButton emits a single box node, so child i in the measure policy is item i,
            // and the reported indices refer to positions in items.
            final class _ResizableMiddleItems$content$1 extends Lambda implements Function2 {
                final List<ZmToolbarItem> $items;

                public _ResizableMiddleItems$content$1(List<ZmToolbarItem> items) {
                    super(2);
                    $items = items;
                }

                public final void invoke(Composer composer, int changed) {
                    // It skips only when `changed & 0xb` equals 2 and the composer is skipping.
                    // The call below passes 6, which meets the first part of that test.
                    if ((changed & 0xb) == 2) {
                        ComposerImplementation composerImpl = (ComposerImplementation) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    Iterable iterable = $items;
                    if (iterable != null) {
                        for (ZmToolbarItem item : (Iterable<ZmToolbarItem>) iterable) {
                            ZmToolbarElementUIKt.accessToolbarButton(item.getIconId(), item.getNameId(),
                                    item.getShowRedDot(), item.getEnabled(), item.getExtraAccText(), item.getOnClick(),
                                    item.getMenu(), composer, 0, 0);
                        }
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            ComposableContent content = ComposableLambdas.composableLambda(composerImpl, -750508098,
                    new _ResizableMiddleItems$content$1(items));
            // Each state is created once with -1 and returned from the remembered slot on later
            // compositions. The holders let the measure policy object read and replace those
            // states.
            ValueHolder lastInvisibleStart = new ValueHolder();
            composerImpl.startReplaceableGroup(-1641839673);
            Object rememberedStart = composerImpl.rememberedValue();
            LayoutAlignments empty = ComposerConstants.EMPTY;
            if (rememberedStart == empty) {
                rememberedStart = StateFactory.mutableState(unset);
                composerImpl.updateRememberedValue(rememberedStart);
            }
            MutableState startState = (MutableState) rememberedStart;
            composerImpl.endGroup(false);
            lastInvisibleStart.value = startState;
            ValueHolder lastInvisibleEnd = new ValueHolder();
            composerImpl.startReplaceableGroup(-1641837753);
            Object rememberedEnd = composerImpl.rememberedValue();
            if (rememberedEnd == empty) {
                rememberedEnd = StateFactory.mutableState(unset);
                composerImpl.updateRememberedValue(rememberedEnd);
            }
            MutableState endState = (MutableState) rememberedEnd;
            composerImpl.endGroup(false);
            lastInvisibleEnd.value = endState;
            ValueHolder lastItemCount = new ValueHolder();
            composerImpl.startReplaceableGroup(-1641835929);
            Object rememberedCount = composerImpl.rememberedValue();
            if (rememberedCount == empty) {
                rememberedCount = StateFactory.mutableState(unset);
                composerImpl.updateRememberedValue(rememberedCount);
            }
            MutableState countState = (MutableState) rememberedCount;
            composerImpl.endGroup(false);
            lastItemCount.value = countState;
            // Runs on each measure pass, not during composition, so the reported range follows the
            // width the layout is actually given.
            MeasurePolicyBase measurePolicy = new MeasurePolicyBase() {
                @Override
                public final MeasureOutcome measure_3p2s80s(MeasureScopeBase scope,
                        List<? extends MeasurableItem> measurables, long constraints) {
                    // Each child is measured once with the incoming constraints unchanged, so any
                    // single item may take up to the full maximum width.
                    ArrayList placeables = new ArrayList<>(CollectionHelpers.sizeOrDefault(measurables, 10));
                    Iterator<? extends MeasurableItem> measurableIterator = measurables.iterator();
                    while (measurableIterator.hasNext()) {
                        placeables.add(measurableIterator.next().measure(constraints));
                    }
                    // placeables keeps every measured child for counting, while visiblePlaceables
                    // is the copy that gets trimmed.
                    ArrayList visiblePlaceables = new ArrayList<>(placeables);
                    Iterator placeableIterator = visiblePlaceables.iterator();
                    boolean hasNext = placeableIterator.hasNext();
                    Integer firstInvisible = null;
                    if (hasNext) {
                        // Height is the maximum over all children, hidden ones included, so hiding
                        // items does not change the row's height.
                        int maxHeight = ((PlaceableItem) placeableIterator.next()).height;
                        while (placeableIterator.hasNext()) {
                            int height = ((PlaceableItem) placeableIterator.next()).height;
                            if (maxHeight < height) {
                                maxHeight = height;
                            }
                        }
                        int totalWidth = 0;
                        for (PlaceableItem placeable : (ArrayList<PlaceableItem>) visiblePlaceables) {
                            totalWidth += placeable.width;
                        }
                        // Drop trailing items until the remaining ones fit the available width
                        while (totalWidth > ConstraintsHelper.maxWidth(constraints) && visiblePlaceables.size() > 0) {
                            // Only the last item is removed each round, and the total is summed
                            // again. With five items 60 wide and a maximum width of 200, the total
                            // goes 300, 240, 180, leaving three visible. If even the first item is
                            // too wide, the list empties and the width drops to 0.
                            visiblePlaceables.remove(visiblePlaceables.size() - 1);
                            totalWidth = 0;
                            for (PlaceableItem placeable : (ArrayList<PlaceableItem>) visiblePlaceables) {
                                totalWidth += placeable.width;
                            }
                        }
                        // In the example, hiddenCount is 2, so invisibleStart = 5 - 2 = 3 and
                        // invisibleEnd = 5. The start index is the first hidden item and the end
                        // equals the item count.
                        int hiddenCount = placeables.size() - visiblePlaceables.size();
                        int invisibleStart = -1;
                        int invisibleEnd;
                        if (hiddenCount > 0) {
                            invisibleEnd = placeables.size();
                            int startIndex = invisibleEnd - hiddenCount;
                            Integer boxedStart = startIndex;
                            // startIndex equals the number of visible items, so it is never
                            // negative and firstInvisible is always set on this branch.
                            if (startIndex >= 0) {
                                firstInvisible = boxedStart;
                            }
                            if (firstInvisible != null) {
                                invisibleStart = firstInvisible;
                            }
                        } else {
                            // With nothing hidden, both ends are -1, the same as the initial
                            // state. A first report then happens only because the count state also
                            // starts at -1.
                            invisibleEnd = -1;
                        }
                        // Report the hidden range only when it or the item count changed
                        if (invisibleStart != ((Number) ((MutableState) lastInvisibleStart.value).getValue()).intValue()
                                || invisibleEnd != ((Number) ((MutableState) lastInvisibleEnd.value).getValue()).intValue()
                                || placeables.size() != ((Number) ((MutableState) lastItemCount.value).getValue()).intValue()) {
                            // The count is compared too, so growing from 3 to 4 items that all fit
                            // still calls back with (-1, -1). The states are written after the
                            // callback. A measure with no children never reaches this block, so
                            // the last reported range stays stored.
                            onInvisibleRangeChanged.invoke(invisibleStart, invisibleEnd);
                            ((MutableState) lastInvisibleStart.value).setValue(invisibleStart);
                            ((MutableState) lastInvisibleEnd.value).setValue(invisibleEnd);
                            ((MutableState) lastItemCount.value).setValue(placeables.size());
                        }
                        ZmToolbarElementUIKt$ResizableMiddleItems$1$3 placement = new ZmToolbarElementUIKt$ResizableMiddleItems$1$3(visiblePlaceables);
                        // The layout width is the sum of the visible widths only, 180 in the
                        // example rather than the 300 of all children.
                        return scope.layout(totalWidth, maxHeight, EmptyAlignmentLines.INSTANCE, placement);
                    }
                    // Reached only when there are no children, for example when items is null or
                    // empty. An empty layout is returned on this path.
                    return scope.layout(0, 0, EmptyAlignmentLines.INSTANCE,
                            new ZmToolbarElementUIKt$ResizableMiddleItems$1$3(visiblePlaceables));
                }
            };
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentLocalMap();
            NodeFactory nodeFactory = NodeSetters.FACTORY;
            // The node's outer modifier is the weighted one from FloatingToolbar, or the empty
            // modifier when defaulted.
            ComposableContent nodeContent = LayoutModifiers.contentOf(modifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.applyUpdate(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY);
            ComposeHelpers.applyUpdate(composerImpl, localMap, NodeSetters.SET_LOCAL_MAP);
            NodeSetter setCompositeHash = NodeSetters.SET_COMPOSITE_HASH;
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), compositeHash)) {
                CompositionHashHelper.updateCompositeHash(compositeHash, composerImpl, compositeHash, setCompositeHash);
            }
            GroupHelpers.beginContentWithUpdater(0, nodeContent, new UpdaterWrapper(composerImpl), composerImpl,
                    2058660585);
            // Passes 6 as the content lambda's changed value. Since `6 & 0xb` is 2, the item
            // buttons are skipped only if the composer is skipping.
            content.invoke(composerImpl, Integer.valueOf(6));
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
            composerImpl.endGroup(false);
        }
        // The restart lambda gets the resolved items, which is null when defaulted, together with
        // the original masks.
        List currentItems = items;
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ResizableMiddleItems$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final List<ZmToolbarItem> $items;
                final Function2 $onInvisibleRangeChanged;
                final int $$changed;
                final int $$default;

                public _ResizableMiddleItems$2(Modifier modifier, List<ZmToolbarItem> items,
                        Function2 onInvisibleRangeChanged, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $items = items;
                    $onInvisibleRangeChanged = onInvisibleRangeChanged;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.accessResizableMiddleItems($modifier, $items, $onInvisibleRangeChanged,
                            composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateBlock = new _ResizableMiddleItems$2(modifier, currentItems, onInvisibleRangeChanged, changed,
                    defaults);
        }
    }

    /**
     * Draws one 64-square box. Inside it go an optional red dot, a centred column of icon, 4 of
     * spacing and label, and the optional menu content; the box merges its children's semantics.
     * Defaults bits 1 to 0x40 follow the parameter order: showRedDot defaults to false, enabled to
     * true, and extraAccText and menu to null. iconId, nameId and onClick have no default value.
     */
    private static final void ToolbarButton(int iconId, int nameId, boolean showRedDot, boolean enabled,
            String extraAccText, Function0 onClick, MeetingMenu menu, Composer composer, int changed, int defaults) {
        Integer zero = 0;
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-1498834558);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // iconId and nameId are compared as ints, giving 4 or 32 for a change and 2 or 16 for
            // none.
            dirty = (composerImpl.changedInt(iconId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInt(nameId) ? 32 : 16;
        }
        int defaultShowRedDot = defaults & 4;
        if (defaultShowRedDot != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedBoolean(showRedDot) ? 256 : 128;
        }
        int defaultEnabled = defaults & 8;
        if (defaultEnabled != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
        }
        int defaultExtraAccText = defaults & 0x10;
        String actualExtraAccText;
        if (defaultExtraAccText != 0) {
            dirty |= 0x6000;
            actualExtraAccText = extraAccText;
        } else if ((0xe000 & changed) == 0) {
            actualExtraAccText = extraAccText;
            dirty |= composerImpl.changed(extraAccText) ? 16384 : 8192;
        } else {
            actualExtraAccText = extraAccText;
        }
        int onClickFlag;
        if ((defaults & 0x20) != 0) {
            onClickFlag = 196608;
            dirty |= onClickFlag;
        } else if ((changed & 0x70000) == 0) {
            // onClickFlag is the onClick slot. Its value 131072 is read again below to decide
            // whether the remembered click wrapper must be rebuilt.
            onClickFlag = composerImpl.changedInstance(onClick) ? 131072 : 65536;
            dirty |= onClickFlag;
        }
        int defaultMenu = defaults & 0x40;
        int menuFlag;
        if (defaultMenu != 0) {
            menuFlag = 1572864;
            dirty |= menuFlag;
        } else if ((changed & 0x380000) == 0) {
            menuFlag = composerImpl.changed(menu) ? 1048576 : 524288;
            dirty |= menuFlag;
        }
        MeetingMenu actualMenu;
        // The skip test matches when every slot reports unchanged or defaulted, using the same
        // 0x2db6db pattern as FloatingToolbar.
        if ((dirty & 0x2db6db) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            actualMenu = menu;
        } else {
            if (defaultShowRedDot != 0) {
                showRedDot = false;
            }
            if (defaultEnabled != 0) {
                enabled = true;
            }
            // actualMenu starts as null and takes menu only when the menu default bit is clear.
            actualMenu = null;
            if (defaultExtraAccText != 0) {
                actualExtraAccText = null;
            }
            if (defaultMenu == 0) {
                actualMenu = menu;
            }
            // Both strings are resolved on every run: the disabled-state text and the label name,
            // which is used both for accessibility and as the visible text.
            String stateDisabled = StringResources.string(composerImpl, R$string.zm_accessbility_btn_disabled_453189);
            Object[] formatArgs = new Object[1];
            String name = StringResources.string(composerImpl, nameId);
            formatArgs[0] = name;
            StringBuilder accTextBuilder = new StringBuilder();
            // The content description is the formatted button string for the name, followed by a
            // comma, a space and extraAccText when one is given.
            accTextBuilder.append(StringResources.formatted(R$string.zm_accessibility_button_99142, formatArgs, composerImpl));
            if (actualExtraAccText != null) {
                accTextBuilder.append(", ".concat(actualExtraAccText));
            }
            ModifierRoot emptyModifier = ModifierRoot.INSTANCE;
            final class _ToolbarButton$2 extends Lambda implements Function1 {
                final boolean $enabled;
                final String $stateDisabled;
                final StringBuilder $accTextBuilder;

                public _ToolbarButton$2(boolean enabled, String stateDisabled, StringBuilder accTextBuilder) {
                    super(1);
                    $enabled = enabled;
                    $stateDisabled = stateDisabled;
                    $accTextBuilder = accTextBuilder;
                }

                public final void invoke(SemanticsPropertyReceiver receiver) {
                    // Enabled buttons get an empty state description and disabled ones get the
                    // disabled string. The content description is read from the builder when this
                    // block runs.
                    SemanticsSetters.setStateDescription(receiver, !$enabled ? $stateDisabled : "");
                    SemanticsSetters.setContentDescription(receiver, $accTextBuilder.toString());
                }

                @Override
                public Object invoke(Object receiver) {
                    invoke((SemanticsPropertyReceiver) receiver);
                    return Unit.INSTANCE;
                }
            }
            // Disabled buttons are drawn at 0.38 alpha. The true argument merges descendant
            // semantics, so the descriptions set here speak for the whole button.
            Modifier buttonModifier = SemanticsModifiers.semanticsMerged(
                    AlphaModifiers.alpha(SizeModifiers.size(emptyModifier, 64.0F), enabled ? 1.0F : 0.38F), true,
                    new _ToolbarButton$2(enabled, stateDisabled, accTextBuilder));
            composerImpl.startReplaceableGroup(2013539120);
            Modifier clickModifier;
            // Disabled buttons get no click handling at all, only the empty modifier.
            if (enabled) {
                composerImpl.startReplaceableGroup(2013540082);
                // The wrapper is rebuilt only when onClick's slot records a change or nothing has
                // been remembered yet. Otherwise the stored wrapper, holding the onClick it was
                // built with, is reused.
                int onClickChanged = (dirty & 0x70000) == 131072 ? 1 : 0;
                Object remembered = composerImpl.rememberedValue();
                if (onClickChanged != 0 || remembered == ComposerConstants.EMPTY) {
                    final class _ToolbarButton$3$1 extends Lambda implements Function0 {
                        final Function0 $onClick;

                        public _ToolbarButton$3$1(Function0 onClick) {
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
                    remembered = new _ToolbarButton$3$1(onClick);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 clickAction = (Function0) remembered;
                composerImpl.endGroup(false);
                clickModifier = ComposeHelpers.clickable(7, emptyModifier, clickAction, false);
            } else {
                clickModifier = emptyModifier;
            }
            composerImpl.endGroup(false);
            // Click handling is applied after size, alpha and semantics, so the whole 64-square
            // area responds.
            Modifier boxModifier = buttonModifier.then(clickModifier);
            composerImpl.startReplaceableGroup(733328855);
            // The box uses the default alignment. The dot and the column each set their own
            // alignment inside it.
            BoxPolicy boxPolicy = BoxLayout.boxPolicy(LayoutAlignments.BOX_DEFAULT, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentLocalMap();
            NodeFactory nodeFactory = NodeSetters.FACTORY;
            ComposableContent boxContent = LayoutModifiers.contentOf(boxModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.applyUpdate(composerImpl, boxPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            ComposeHelpers.applyUpdate(composerImpl, localMap, setLocalMap);
            NodeSetter setCompositeHash = NodeSetters.SET_COMPOSITE_HASH;
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), compositeHash)) {
                CompositionHashHelper.updateCompositeHash(compositeHash, composerImpl, compositeHash, setCompositeHash);
            }
            GroupHelpers.beginContent(composerImpl, boxContent, composerImpl, zero, 2058660585);
            composerImpl.startReplaceableGroup(-1724716024);
            BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
            // Red dot: a circle 6 across, inset by 8 and aligned to the badge position. It is
            // emitted before the column, so it is the box's first child.
            if (showRedDot) {
                BoxLayout.emptyBox(boxScope.align(BackgroundModifiers.background(
                        SizeModifiers.size(PaddingModifiers.paddingAll(emptyModifier, 8.0F), 6.0F),
                        Colors.fromArgb(4293400381L), ShapeFactory.ROUND), LayoutAlignments.BADGE), composerImpl, 0);
            }
            composerImpl.endGroup(false);
            Modifier columnModifier = boxScope.align(emptyModifier, LayoutAlignments.CONTENT);
            HorizontalAlignment columnAlignment = LayoutAlignments.COLUMN_HORIZONTAL;
            composerImpl.startReplaceableGroup(-483455358);
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.CENTERED, columnAlignment, composerImpl, 54);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnCompositeHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap columnLocalMap = composerImpl.currentLocalMap();
            ComposableContent columnContent = LayoutModifiers.contentOf(columnModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.applyUpdate(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeHelpers.applyUpdate(composerImpl, columnLocalMap, setLocalMap);
            if (composerImpl.inserting || !Equality.matches(composerImpl.rememberedValue(), columnCompositeHash)) {
                CompositionHashHelper.updateCompositeHash(columnCompositeHash, composerImpl, columnCompositeHash,
                        setCompositeHash);
            }
            GroupHelpers.beginContent(composerImpl, columnContent, composerImpl, zero, 2058660585);
            // The icon gets an empty description, because the merged box semantics already carry
            // the button text.
            Modifier iconModifier = SizeModifiers.size(emptyModifier, iconSize);
            // `dirty & 0xe` forwards iconId's change bits to the painter loader.
            IconDrawer.drawIcon(PainterLoader.painter(iconId, composerImpl, dirty & 0xe), "", iconModifier, null,
                    ScaleModes.ICON, 0.0F, composerImpl, 25016, 104);
            SpacerLayout.spacer(composerImpl, SizeModifiers.height(emptyModifier, 4.0F));
            // The label's semantics block sets nothing; the spoken text comes from the box.
            Modifier labelModifier = SemanticsModifiers.semantics(emptyModifier,
                    ZmToolbarElementUIKt$ToolbarButton$4$1$1.INSTANCE);
            long labelColor = PrismTheme.INSTANCE.colors(composerImpl, 6).labelColor();
            long fontSize = TextUnits.sp(10);
            long lineHeight = TextUnits.sp(12);
            // The label is drawn at 10sp with a 12sp line height, in the theme's label colour.
            TextDrawer.drawText(name, labelModifier, labelColor, fontSize, FontWeights.LABEL, 0L, new TextAlignment(3),
                    lineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
            GroupHelpers.finishContent(composerImpl, false, true, false, false);
            // The menu, when present, is emitted inside the box after the column. `dirty >> 18 &
            // 0xe` moves the menu's change bits from slot 0x380000 into the first slot of Content.
            if (actualMenu != null) {
                actualMenu.Content(composerImpl, dirty >> 18 & 0xe);
            }
            GroupHelpers.finishContent(composerImpl, false, true, false, false);
        }
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ToolbarButton$5 extends Lambda implements Function2 {
                final int $iconId;
                final int $nameId;
                final boolean $showRedDot;
                final boolean $enabled;
                final String $extraAccText;
                final Function0 $onClick;
                final MeetingMenu $menu;
                final int $$changed;
                final int $$default;

                public _ToolbarButton$5(int iconId, int nameId, boolean showRedDot, boolean enabled,
                        String extraAccText, Function0 onClick, MeetingMenu menu, int changed, int defaults) {
                    super(2);
                    $iconId = iconId;
                    $nameId = nameId;
                    $showRedDot = showRedDot;
                    $enabled = enabled;
                    $extraAccText = extraAccText;
                    $onClick = onClick;
                    $menu = menu;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.accessToolbarButton($iconId, $nameId, $showRedDot, $enabled, $extraAccText,
                            $onClick, $menu, composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Resolved extraAccText and menu are captured with the original changed and defaults
            // masks, so a re-run applies the same defaults again.
            scope.updateBlock = new _ToolbarButton$5(iconId, nameId, showRedDot, enabled, actualExtraAccText, onClick,
                    actualMenu, changed, defaults);
        }
    }

    /**
     * Preview entry with no arguments. It draws the fixed toolbar sample inside the preview theme
     * style and skips only when changed is 0 and the composer is skipping.
     */
    public static final void PreviewToolbar(Composer composer, int changed) {
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-1128042851);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.previewStyle,
                    ComposableSingletons$ZmToolbarElementUIKt.INSTANCE.previewToolbarContent(), composerImpl, 54, 0);
        }
        RecomposeScopeHolder scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewToolbar$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewToolbar$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmToolbarElementUIKt.PreviewToolbar(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.updateBlock = new _PreviewToolbar$1(changed);
        }
    }
}
