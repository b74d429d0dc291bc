/*
 * Builds a draggable bottom control panel in Compose. bottomBar stacks several children in one
 * column that is clickable as a whole to run onDrag: a drag indicator, a formatted duration, a
 * recording row with a live wave view, and a row of toolbar buttons. The item decides the button
 * row. A null start button selects controlBar, which places center and end buttons in a
 * ConstraintLayout; otherwise fullControlBar shows start, center and end buttons in a spaced row.
 * Every function that opens a restart group stores, when the composer returns a scope, a lambda
 * that reruns it with the same arguments, and bottomBar forwards slices of its changed mask so
 * children can skip. The preview functions feed bottomBar or dragIndicator fixed sample data.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AnnotatedText;
import unnamed.Arrangements;
import unnamed.Backgrounds;
import unnamed.BoxAlignment;
import unnamed.BoxLayout;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxScopeImpl;
import unnamed.Canvases;
import unnamed.ChangedFlags;
import unnamed.ColorResources;
import unnamed.ColumnAlignment;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdas;
import unnamed.ComposerMarkers;
import unnamed.CompositionLocalValues;
import unnamed.ConstraintLayoutPolicies;
import unnamed.ContentScales;
import unnamed.FontWeights;
import unnamed.HelpersHashKt;
import unnamed.ImagePainter;
import unnamed.Images;
import unnamed.InlineErrors;
import unnamed.KeyHashUpdates;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutConstants;
import unnamed.LayoutMeasurePolicy;
import unnamed.LayoutNodes;
import unnamed.LayoutReference;
import unnamed.LayoutWeightModifier;
import unnamed.Lists;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.NodeFactory;
import unnamed.NodeGroupEnders;
import unnamed.NodeGroups;
import unnamed.NodeSetter;
import unnamed.NodeUpdates;
import unnamed.ObjectEquality;
import unnamed.PaddingModifiers;
import unnamed.PainterResources;
import androidx.compose.ui.input.pointer.PointerEvent;
import unnamed.ProgressIndicators;
import unnamed.PropertyReference;
import unnamed.RestartScope;
import unnamed.RowAlignment;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.RuntimeComposer;
import unnamed.SemanticsDelegates;
import unnamed.SemanticsKey;
import unnamed.SemanticsKeys;
import unnamed.SemanticsModifierKt;
import unnamed.Shapes;
import unnamed.SizeModifiers;
import unnamed.SkippableUpdater;
import unnamed.StateFactory;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextUnits;
import unnamed.Texts;
import unnamed.UiNode;
import unnamed.UiNodeSetters;
import kotlin.Unit;

import us.zoom.meeting.inperson.data.ToolbarItem;
import us.zoom.meeting.inperson.data.ZmToolbarBtnItem;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

/**
 * Holds only static composables and keeps no fields. All per-call state lives in the values each
 * function remembers through its Composer.
 */
public final class ZmDefaultBottomControlbarElementUIKt {
    /**
     * Emits nothing unless isRecordingInProgress is true. In that case it builds a row 48 high at
     * full width, split by equal weights between ZmWaveView (drawing audioData in the primary
     * border color) and a centered box holding a timeline icon at its start plus a canvas line.
     * When not recording it still closes the restart group and stores the restart lambda, so a
     * later true flag recomposes this call. Bit 8 of defaults marks show as not supplied and
     * resets it to false; bottomBar passes 0, so its showAnimation reaches the wave view.
     */
    public static final void animationBar(Modifier modifier, boolean isRecordingInProgress, List<Integer> audioData,
            boolean show, Composer composer, int changed, int defaults) {
        // Boxed zero handed to both materialize calls below, for the row and for the box.
        Integer zero = 0;
        // getClass throws NullPointerException for a null modifier or audioData before the restart
        // group opens, so these checks never leave a group unclosed.
        modifier.getClass();
        audioData.getClass();
        RuntimeComposer impl = (RuntimeComposer) composer;
        // Opens the restart group that endRestartGroup closes at the end. Both the recording
        // branch and the empty branch reach that call.
        impl.startRestartGroup(-846600614);
        if ((defaults & 8) != 0) {
            show = false;
        }
        if (isRecordingInProgress) {
            // The caller's modifier, widened to full width and fixed at 48 in height, becomes the
            // row's own modifier.
            Modifier rowModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F);
            impl.startReplaceableGroup(693286680);
            // Start arrangement with top alignment places children left to right from the row's
            // start, sized by the weights below.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.START, LayoutConstants.TOP, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            // Compound key hash of this position. It is compared below with the value remembered
            // for the node, so the hash setter runs on first insertion or when the hash differs,
            // not on every recomposition.
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalValues locals = impl.currentLocals();
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            ModifierMaterializer materializer = LayoutNodes.materializerOf(rowModifier);
            // A fresh node is created from the constructor while inserting; otherwise the existing
            // node is reused. The setters that follow then update the policy, locals and key hash
            // on whichever node is current.
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            // NodeUpdates.set receives both the value and the setter to apply it to the current
            // node. The policy is set first, then the composition locals.
            NodeUpdates.set(impl, rowPolicy, setMeasurePolicy);
            NodeSetter setLocals = UiNodeSetters.SET_COMPOSITION_LOCALS;
            NodeUpdates.set(impl, locals, setLocals);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (impl.inserting || !ObjectEquality.areEqual(impl.rememberedValue(), keyHash)) {
                KeyHashUpdates.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash);
            }
            // Materializes the row modifier onto the node and opens the group that receives the
            // row's children. The second endNode at the bottom closes it.
            NodeGroups.materialize(impl, materializer, impl, zero, 2058660585);
            // inlined weight validation
            if (!(1.0F > 0.0)) {
                InlineErrors.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill on the caller's modifier. The wave view and the box below share
            // the row width equally, so a 360-wide row gives each 180. Shifting changed left by 6
            // moves show's bit group from 0x1c00 to 0x70000, the slot of show as the sixth wave
            // view argument, and the fixed 0x6040 is ORed in.
            ZmWaveViewKt.ZmWaveView(modifier.d(new LayoutWeightModifier(true, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F)),
                    audioData, ColorResources.colorResource(impl, R.color.border_border_primary), 0.0F, 2.0F, show, impl,
                    changed << 6 & 0x70000 | 0x6040, 8);
            if (!(1.0F > 0.0)) {
                InlineErrors.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // The box takes the other weight-1 share of the row, again built on the caller's
            // modifier.
            Modifier boxModifier = modifier.d(new LayoutWeightModifier(true, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F));
            BoxAlignment boxAlignment = LayoutConstants.CENTER;
            impl.startReplaceableGroup(733328855);
            // Remembered box policy with center alignment. Children that do not set their own
            // alignment are centered.
            BoxMeasurePolicy boxPolicy = BoxLayout.rememberBoxMeasurePolicy(boxAlignment, impl, 6);
            impl.startReplaceableGroup(-1323940314);
            // Same key-hash, node and setter sequence as the row, applied to the box node. It
            // reuses the row's constructor and setter objects.
            int boxKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalValues boxLocals = impl.currentLocals();
            ModifierMaterializer boxMaterializer = LayoutNodes.materializerOf(boxModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeUpdates.set(impl, boxPolicy, setMeasurePolicy);
            NodeUpdates.set(impl, boxLocals, setLocals);
            if (impl.inserting || !ObjectEquality.areEqual(impl.rememberedValue(), boxKeyHash)) {
                KeyHashUpdates.updateCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash);
            }
            NodeGroups.materialize(impl, boxMaterializer, impl, zero, 2058660585);
            // Timeline drawable with an empty content description, wrapped to its own size and
            // aligned to the box's center start: on the left edge and vertically centered.
            ImagePainter timelinePainter = PainterResources.painterResource(R.drawable.zm_ic_timeline_vector, impl, 0);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier iconModifier = SizeModifiers.wrapContentSize(companion, 3);
            BoxAlignment iconAlignment = LayoutConstants.CENTER_START;
            Images.image(timelinePainter, "", BoxScopeImpl.INSTANCE.align(iconModifier, iconAlignment), null,
                    ContentScales.ICON_SCALE, 0.0F, impl, 24632, 104);
            // Canvas spanning the box width draws the shared line lambda. Because it is emitted
            // after the icon, it is drawn over the icon where they overlap.
            Canvases.canvas(SizeModifiers.fillMaxWidth(companion, 1.0F),
                    ZmDefaultBottomControlbarElementUIKt$DefaultAnimationBar$1$1$1.INSTANCE, impl, 54);
            // The first endNode closes the box and the second closes the row. They pair with the
            // two node starts above and must stay in this order.
            NodeGroups.endNode(impl, false, true, false, false);
            NodeGroups.endNode(impl, false, true, false, false);
        }
        // Closes the restart group. A null scope leaves no restart lambda stored.
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda capturing every argument. Its invoke ignores the flags it is given
            // and reruns animationBar with ChangedFlags.update applied to changed with bit 1 set,
            // plus the original defaults.
            final class _DefaultAnimationBar$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final boolean $isRecordingInProgress;
                final List<Integer> $audioData;
                final boolean $show;
                final int $$changed;
                final int $$default;

                public _DefaultAnimationBar$2(Modifier modifier, boolean isRecordingInProgress, List<Integer> audioData,
                        boolean show, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $isRecordingInProgress = isRecordingInProgress;
                    $audioData = audioData;
                    $show = show;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.animationBar($modifier, $isRecordingInProgress, $audioData, $show,
                            composer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateBlock = new _DefaultAnimationBar$2(modifier, isRecordingInProgress, audioData, show,
                    changed, defaults);
        }
    }

    /**
     * Builds the whole panel and never skips itself. The panel is a column that fills the width,
     * is clickable to run onDrag, is filled with the theme background and padded 8 vertically,
     * with children centered horizontally and the group centered vertically. Children are emitted
     * in a fixed order: dragIndicator, timeBar, animationBar, then one control row. Each child
     * gets a slice of changed so it can decide whether to skip.
     */
    public static final void bottomBar(ToolbarItem.DefaultItem item, long time, boolean isRecordingInProgress,
            List<Integer> audioData, boolean showAnimation, Function0 onDrag, Composer composer, int changed) {
        // Null checks on the three reference arguments throw NullPointerException before any group
        // is opened.
        item.getClass();
        audioData.getClass();
        onDrag.getClass();
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(-850706564);
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Modifier fullWidth = SizeModifiers.fillMaxWidth(companion, 1.0F);
        impl.startReplaceableGroup(132915095);
        // Decides from onDrag's bit group (0x70000) whether the remembered wrapper must be
        // rebuilt. With the previews' 224688, changed & 0x70000 is 0x30000 and the XOR gives 0, so
        // impl.changed is never called. changed & 0x30000 is 0x30000, not 131072, so the result is
        // 0 and the wrapper is built only on first composition.
        int onDragChanged = (changed & 0x70000 ^ 0x30000) > 131072 && impl.changed(onDrag)
                || (changed & 0x30000) == 131072 ? 1 : 0;
        Object dragBlock = impl.rememberedValue();
        // EMPTY marks an unused slot, which is why the wrapper is also built on first composition.
        if (onDragChanged != 0 || dragBlock == ComposerMarkers.EMPTY) {
            // Wrapper that forwards each click to the captured onDrag. Remembering it hands
            // clickable the same handler instance across recompositions for as long as onDrag
            // counts as unchanged.
            final class _DefaultBottomBar$1$1 extends Lambda implements Function0 {
                final Function0 $onDrag;

                public _DefaultBottomBar$1$1(Function0 onDrag) {
                    super(0);
                    $onDrag = onDrag;
                }

                @Override
                public Object invoke() {
                    invokeVoid();
                    return Unit.INSTANCE;
                }

                public final void invokeVoid() {
                    $onDrag.invoke();
                }
            }
            dragBlock = new _DefaultBottomBar$1$1(onDrag);
            impl.updateRememberedValue(dragBlock);
        }
        Function0 onDragHandler = (Function0) dragBlock;
        // Closes the replaceable group that wraps the remember lookup, before the column starts.
        impl.end(false);
        // The nested calls apply, in order: full width, clickable with the remembered handler, the
        // theme background with a rectangle shape, 8 of vertical padding, and finally a semantics
        // block that only null-checks its receiver.
        Modifier columnModifier = SemanticsModifierKt.semantics(PaddingModifiers.paddingSymmetric(
                Backgrounds.background(NodeUpdates.clickable(7, fullWidth, onDragHandler, false),
                        ZMPrismThemeColors.INSTANCE.getColors(impl, 6).getBackgroundColor(), Shapes.RECTANGLE),
                0.0F, 8.0F, 1), false, ZmDefaultBottomControlbarElementUIKt$DefaultBottomBar$2.INSTANCE);
        ColumnAlignment horizontalAlignment = LayoutConstants.CENTER_HORIZONTALLY;
        impl.startReplaceableGroup(-483455358);
        // Column policy with center vertical arrangement and center horizontal alignment, so each
        // child is horizontally centered in the panel.
        ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.CENTER, horizontalAlignment,
                impl, 54);
        impl.startReplaceableGroup(-1323940314);
        // Same key-hash, node creation and setter sequence as in animationBar, here for the column
        // node.
        int keyHash = Long.hashCode(impl.compoundKeyHash);
        CompositionLocalValues locals = impl.currentLocals();
        UiNode.COMPANION.getClass();
        NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
        ModifierMaterializer materializer = LayoutNodes.materializerOf(columnModifier);
        impl.startReusableNode();
        if (impl.inserting) {
            impl.createNode(constructor);
        } else {
            impl.useNode();
        }
        NodeUpdates.set(impl, columnPolicy, UiNodeSetters.SET_MEASURE_POLICY);
        NodeUpdates.set(impl, locals, UiNodeSetters.SET_COMPOSITION_LOCALS);
        NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
        if (impl.inserting || !ObjectEquality.areEqual(impl.rememberedValue(), keyHash)) {
            KeyHashUpdates.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash);
        }
        // Materializes the column modifier through a SkippableUpdater and opens the children group
        // that endNodeAndRestartGroup closes.
        NodeGroups.materializeSkippable(0, materializer, new SkippableUpdater(impl), impl, 2058660585);
        // Passing 0 lets dragIndicator skip on every recomposition where the composer is skipping.
        dragIndicator(impl, 0);
        // Shifting right by 3 moves each later argument's bit group down one slot. Time's 0x70
        // becomes timeBar's 0xe, and isRecordingInProgress and showAnimation land on
        // animationBar's 0x70 and 0x1c00. With 224688 (0x36DB0), shifted is 0x6DB6 and timeBar
        // receives 0x6.
        int shifted = changed >> 3;
        timeBar(time, impl, shifted & 0xe);
        // The modifier is the empty companion and defaults is 0, so show comes from showAnimation.
        // audioData's group comes only from the fixed 0x206. For 224688 the mask is 0x30 | 0x206 |
        // 0xC00 = 0xE36.
        animationBar(companion, isRecordingInProgress, audioData, showAnimation, impl,
                shifted & 0x70 | 0x206 | shifted & 0x1c00, 0);
        // A null start button selects controlBar. Each branch sits under its own replaceable group
        // key, so switching branches drops the other branch's content instead of reusing its
        // slots.
        if (item.getStartButton() == null) {
            impl.startReplaceableGroup(-1484921751);
            // item is the first argument here and in both callees, so changed & 0xe hands its bit
            // group over unchanged.
            controlBar(item, impl, changed & 0xe);
            impl.end(false);
        } else {
            impl.startReplaceableGroup(-1484869268);
            fullControlBar(item, impl, changed & 0xe);
            impl.end(false);
        }
        // One call ends the column node and the restart group, and returns the scope used for the
        // restart lambda.
        RestartScope restartScope = NodeGroupEnders.endNodeAndRestartGroup(impl, false, true, false, false);
        if (restartScope != null) {
            // Restart lambda capturing all six arguments. It reruns bottomBar with bit 1 set in
            // changed before ChangedFlags.update is applied.
            final class _DefaultBottomBar$4 extends Lambda implements Function2 {
                final ToolbarItem.DefaultItem $item;
                final long $time;
                final boolean $isRecordingInProgress;
                final List<Integer> $audioData;
                final boolean $showAnimation;
                final Function0 $onDrag;
                final int $$changed;

                public _DefaultBottomBar$4(ToolbarItem.DefaultItem item, long time, boolean isRecordingInProgress,
                        List<Integer> audioData, boolean showAnimation, Function0 onDrag, int changed) {
                    super(2);
                    $item = item;
                    $time = time;
                    $isRecordingInProgress = isRecordingInProgress;
                    $audioData = audioData;
                    $showAnimation = showAnimation;
                    $onDrag = onDrag;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.bottomBar($item, $time, $isRecordingInProgress, $audioData,
                            $showAnimation, $onDrag, composer, ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateBlock = new _DefaultBottomBar$4(item, time, isRecordingInProgress, audioData,
                    showAnimation, onDrag, changed);
        }
    }

    /**
     * Public preview entry. It delegates to the private content function, whose restart lambda
     * calls back here rather than into itself.
     */
    public static final void bottomBarPreview(Composer composer, int changed) {
        bottomBarPreviewContent(composer, changed);
    }

    /**
     * Renders bottomBar with a sample item: a null second DefaultItem argument, plus an enabled
     * pause button and an enabled done button, each with a no-op click. It also passes 78 as time,
     * recording on, one audio sample of 1, animation shown and a no-op onDrag. It skips only when
     * changed is 0 and the composer is skipping.
     */
    private static final void bottomBarPreviewContent(Composer composer, int changed) {
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(2013939618);
        if (changed == 0 && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Each string id is kept in a local so the same id fills two arguments of its
            // ZmToolbarBtnItem.
            int zm_record_btn_pause;
            int zm_btn_end_meeting;
            // The trailing 2 and null go to the DefaultItem constructor after the two buttons.
            // 224688 is the changed mask bottomBar receives, and its effect on the onDrag wrapper
            // and on timeBar is traced in bottomBar.
            bottomBar(new ToolbarItem.DefaultItem(true, null,
                    new ZmToolbarBtnItem(R.drawable.zm_ic_pause_vector,
                    zm_record_btn_pause = R.string.zm_record_btn_pause, true, zm_record_btn_pause,
                    ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$1.INSTANCE),
                    new ZmToolbarBtnItem(R.drawable.zm_ic_done_vector, zm_btn_end_meeting = R.string.zm_btn_end_meeting,
                    true, zm_btn_end_meeting,
                    ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$2.INSTANCE), 2, null), 78L, true,
                    Lists.listOf(Integer.valueOf(1)), true,
                    ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$1.INSTANCE, impl, 224688);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda that reruns the public bottomBarPreview with bit 1 set in changed.
            final class _DefaultBottomBarPreview$2 extends Lambda implements Function2 {
                final int $$changed;

                public _DefaultBottomBarPreview$2(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.bottomBarPreview(composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DefaultBottomBarPreview$2(changed);
        }
    }

    /**
     * Lays out the center and end buttons with ConstraintLayout inside a full-width area padded 12
     * on all sides. A Measurer, a ConstraintLayoutScope and a MutableState starting at false are
     * each remembered once. rememberConstraintLayoutMeasurePolicy then turns them into a measure
     * policy and a callback. The content lambda builds one box per button from layout references
     * and runs the callback when the scope's hash changes while emitting.
     */
    public static final void controlBar(ToolbarItem.DefaultItem item, Composer composer, int changed) {
        item.getClass();
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(-897868894);
        // Skip test on item's bit group. When the caller gives none (changed & 0xe is 0),
        // impl.changed(item) supplies 4 or 2. An equal item with no other bits yields 2, and 2 &
        // 0xb is 2, so the body is skipped if the composer is skipping. A mask with bit 1 set,
        // such as 3, fails the test and forces the body to run.
        if ((((changed & 0xe) == 0 ? (impl.changed(item) ? 4 : 2) | changed : changed) & 0xb) == 2
                && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Modifier layoutModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F),
                    12.0F);
            // Outer replaceable groups wrap the three remembers and the layout. The impl.end at
            // the bottom of this branch closes the outer one.
            impl.startReplaceableGroup(-270267587);
            impl.startReplaceableGroup(-3687241);
            // Three remember slots are read in a fixed order under the same key. EMPTY marks an
            // unused slot, so each object is created on first composition and returned unchanged
            // afterwards.
            Object measurerValue = impl.rememberedValue();
            LayoutConstants empty = ComposerMarkers.EMPTY;
            if (measurerValue == empty) {
                measurerValue = new Measurer();
                impl.updateRememberedValue(measurerValue);
            }
            impl.end(false);
            Measurer measurer = (Measurer) measurerValue;
            impl.startReplaceableGroup(-3687241);
            Object scopeValue = impl.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = new ConstraintLayoutScope();
                impl.updateRememberedValue(scopeValue);
            }
            impl.end(false);
            ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) scopeValue;
            impl.startReplaceableGroup(-3687241);
            Object stateValue = impl.rememberedValue();
            if (stateValue == empty) {
                // State handed to the measure policy below, starting at false.
                stateValue = StateFactory.mutableStateOf(Boolean.FALSE);
                impl.updateRememberedValue(stateValue);
            }
            impl.end(false);
            // Returns a pair: p is the measure policy for the layout node, and B is the callback
            // the content lambda runs when the helpers hash changes.
            Pair pair = ConstraintLayoutPolicies.rememberConstraintLayoutMeasurePolicy(257, layoutScope,
                    (MutableState) stateValue, measurer, impl, 4544);
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) pair.p;
            Function0 onHelpersChanged = (Function0) pair.B;
            // Semantics block for the layout modifier. Its invoke null-checks the receiver and
            // passes it, with the remembered measurer, to HelpersHashKt.setDrawChecks.
            final class _DefaultControlBar$$inlined$ConstraintLayout$1 extends Lambda implements Function1 {
                final Measurer $measurer;

                public _DefaultControlBar$$inlined$ConstraintLayout$1(Measurer measurer) {
                    super(1);
                    $measurer = measurer;
                }

                public final void invoke(PointerEvent receiver) {
                    receiver.getClass();
                    HelpersHashKt.setDrawChecks(receiver, $measurer);
                }

                @Override
                public Object invoke(Object receiver) {
                    invoke((PointerEvent) receiver);
                    return Unit.INSTANCE;
                }
            }
            // Content of the constraint layout. It captures the scope, the helpers callback and
            // the item, and is wrapped by composableLambda in the call below.
            final class _DefaultControlBar$$inlined$ConstraintLayout$2 extends Lambda implements Function2 {
                final ConstraintLayoutScope $scope;
                final Function0 $onHelpersChanged;
                final ToolbarItem.DefaultItem $item$inlined;
                final int $$changed;

                public _DefaultControlBar$$inlined$ConstraintLayout$2(ConstraintLayoutScope scope, int changed,
                        Function0 onHelpersChanged, ToolbarItem.DefaultItem item) {
                    super(2);
                    $scope = scope;
                    $onHelpersChanged = onHelpersChanged;
                    $item$inlined = item;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int flags) {
                    Integer zero = 0;
                    // Because & binds tighter than ^, this tests whether flags & 0xb equals 2.
                    // Only then may the content skip, and only if the composer is also skipping.
                    if ((flags & 0xb ^ 2) == 0) {
                        RuntimeComposer skipComposer = (RuntimeComposer) composer;
                        if (skipComposer.isSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    ConstraintLayoutScope scope = $scope;
                    // Hash b is read before e() is called and compared after both boxes are
                    // emitted. A different value runs onHelpersChanged.
                    int helpersHash = scope.b;
                    scope.e();
                    ConstraintLayoutScope outerScope = $scope;
                    RuntimeComposer inner = (RuntimeComposer) composer;
                    inner.startReplaceableGroup(-1005073830);
                    // References come from the scope held in the second component of d(). center
                    // is created first and end second on each pass.
                    ConstraintLayoutScope refsScope = (ConstraintLayoutScope) outerScope.d().B;
                    LayoutReference center = refsScope.c();
                    LayoutReference end = refsScope.c();
                    ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1 centerConstraints = ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1.INSTANCE;
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // Modifier tying the center box to the center reference under the singleton
                    // constraint block.
                    Modifier centerModifier = ConstraintLayoutScope.b(companion, center, centerConstraints);
                    inner.startReplaceableGroup(733328855);
                    BoxAlignment topStart = LayoutConstants.TOP_START;
                    // Both boxes use top-start alignment for children that do not set their own.
                    BoxMeasurePolicy centerPolicy = BoxLayout.rememberBoxMeasurePolicy(topStart, inner, 0);
                    inner.startReplaceableGroup(-1323940314);
                    // Same key-hash and node sequence as elsewhere, for the center box. The
                    // constructor and setters are reused for the end box.
                    int keyHash = Long.hashCode(inner.compoundKeyHash);
                    CompositionLocalValues locals = inner.currentLocals();
                    UiNode.COMPANION.getClass();
                    NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
                    ModifierMaterializer materializer = LayoutNodes.materializerOf(centerModifier);
                    inner.startReusableNode();
                    if (inner.inserting) {
                        inner.createNode(constructor);
                    } else {
                        inner.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
                    NodeUpdates.set(inner, centerPolicy, setMeasurePolicy);
                    NodeSetter setLocals = UiNodeSetters.SET_COMPOSITION_LOCALS;
                    NodeUpdates.set(inner, locals, setLocals);
                    NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    if (inner.inserting || !ObjectEquality.areEqual(inner.rememberedValue(), keyHash)) {
                        KeyHashUpdates.updateCompositeKeyHash(keyHash, inner, keyHash, setKeyHash);
                    }
                    NodeGroups.materialize(inner, materializer, inner, zero, 2058660585);
                    // Center button built from the item's center entry. It differs from the end
                    // button call only by false instead of true as the fifth argument.
                    ZmToolbarButtonKt.ZmToolbarButton(companion, $item$inlined.getCenterButton().getIconRes(),
                            $item$inlined.getCenterButton().getTextRes(), $item$inlined.getCenterButton().isEnabled(),
                            false, $item$inlined.getCenterButton().getDescriptionRes(),
                            $item$inlined.getCenterButton().getOnClick(), inner, 24582, 0);
                    // progress ring over the center button while it is not enabled
                    if (!$item$inlined.getCenterButton().isEnabled()) {
                        // The ring is 70 in size, centered in the box over the button, white, with
                        // stroke width 5. It is emitted after the button, so it is drawn on top.
                        Modifier indicatorModifier = SizeModifiers.size(companion, 70.0F);
                        BoxAlignment indicatorAlignment = LayoutConstants.CENTER;
                        ProgressIndicators.circularProgressIndicator(
                                BoxScopeImpl.INSTANCE.align(indicatorModifier, indicatorAlignment),
                                ColorResources.colorResource(inner, R.color.zm_v1_white), 5.0F, 0L, 0, inner, 384, 24);
                    }
                    // Closes the center box before the end box's constraints are set up.
                    NodeGroups.endNode(inner, false, true, false, false);
                    inner.startReplaceableGroup(1630178718);
                    // The end constraint block is remembered and rebuilt only when center differs
                    // from the last pass, or on first composition when the slot is EMPTY.
                    boolean centerChanged = inner.changed(center);
                    Object endBlock = inner.rememberedValue();
                    if (centerChanged || endBlock == ComposerMarkers.EMPTY) {
                        endBlock = new ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$3$1(center);
                        inner.updateRememberedValue(endBlock);
                    }
                    Function1 endConstraints = (Function1) endBlock;
                    inner.end(false);
                    // Modifier tying the end box to the end reference with the remembered block.
                    Modifier endModifier = ConstraintLayoutScope.b(companion, end, endConstraints);
                    inner.startReplaceableGroup(733328855);
                    BoxMeasurePolicy endPolicy = BoxLayout.rememberBoxMeasurePolicy(topStart, inner, 0);
                    inner.startReplaceableGroup(-1323940314);
                    int endKeyHash = Long.hashCode(inner.compoundKeyHash);
                    CompositionLocalValues endLocals = inner.currentLocals();
                    ModifierMaterializer endMaterializer = LayoutNodes.materializerOf(endModifier);
                    inner.startReusableNode();
                    if (inner.inserting) {
                        inner.createNode(constructor);
                    } else {
                        inner.useNode();
                    }
                    NodeUpdates.set(inner, endPolicy, setMeasurePolicy);
                    NodeUpdates.set(inner, endLocals, setLocals);
                    if (inner.inserting || !ObjectEquality.areEqual(inner.rememberedValue(), endKeyHash)) {
                        KeyHashUpdates.updateCompositeKeyHash(endKeyHash, inner, endKeyHash, setKeyHash);
                    }
                    NodeGroups.materialize(inner, endMaterializer, inner, zero, 2058660585);
                    // End button from the item's end entry, with true as the fifth argument.
                    ZmToolbarButtonKt.ZmToolbarButton(companion, $item$inlined.getEndButton().getIconRes(),
                            $item$inlined.getEndButton().getTextRes(), $item$inlined.getEndButton().isEnabled(), true,
                            $item$inlined.getEndButton().getDescriptionRes(), $item$inlined.getEndButton().getOnClick(),
                            inner, 24582, 0);
                    NodeGroups.endNode(inner, false, true, false, false);
                    // Closes the replaceable group opened at the start of this content.
                    inner.end(false);
                    // Compares the scope hash with the value read before emitting. An unchanged
                    // hash skips the callback.
                    if ($scope.b != helpersHash) {
                        $onHelpersChanged.invoke();
                    }
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Emits the layout node with three inputs: the padded modifier with the measurer
            // semantics, the content lambda wrapped by composableLambda with changed 6, and the
            // measure policy from the pair.
            LayoutNodes.multiMeasureLayout(
                    SemanticsModifierKt.semantics(layoutModifier, false,
                            new _DefaultControlBar$$inlined$ConstraintLayout$1(measurer)),
                    ComposableLambdas.composableLambda(impl, -819894182,
                            new _DefaultControlBar$$inlined$ConstraintLayout$2(layoutScope, 6, onHelpersChanged, item)),
                    measurePolicy, impl, 48);
            // Closes the outer replaceable group opened before the remembers.
            impl.end(false);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda that reruns controlBar with the same item and bit 1 set in changed.
            final class _DefaultControlBar$2 extends Lambda implements Function2 {
                final ToolbarItem.DefaultItem $item;
                final int $$changed;

                public _DefaultControlBar$2(ToolbarItem.DefaultItem item, int changed) {
                    super(2);
                    $item = item;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.controlBar($item, composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DefaultControlBar$2(item, changed);
        }
    }

    /**
     * Draws a full-width row with the resize indicator drawable centered horizontally and top
     * aligned, wrapped to its own size, with an empty content description. It has no inputs, so it
     * skips whenever changed is 0 and the composer is skipping; bottomBar passes 0.
     */
    public static final void dragIndicator(Composer composer, int changed) {
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(1945808456);
        if (changed == 0 && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
            impl.startReplaceableGroup(693286680);
            RowAlignment verticalAlignment = LayoutConstants.TOP;
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.CENTER, verticalAlignment, impl, 6);
            impl.startReplaceableGroup(-1323940314);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalValues locals = impl.currentLocals();
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            ModifierMaterializer materializer = LayoutNodes.materializerOf(rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeUpdates.set(impl, rowPolicy, UiNodeSetters.SET_MEASURE_POLICY);
            NodeUpdates.set(impl, locals, UiNodeSetters.SET_COMPOSITION_LOCALS);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (impl.inserting || !ObjectEquality.areEqual(impl.rememberedValue(), keyHash)) {
                KeyHashUpdates.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash);
            }
            // Materializes the row modifier and opens the children group that endNode closes
            // below.
            NodeGroups.materializeSkippable(0, materializer, new SkippableUpdater(impl), impl, 2058660585);
            Images.image(PainterResources.painterResource(R.drawable.zm_ic_resize_indicator_vector, impl, 0), "",
                    SizeModifiers.wrapContentSize(companion, 3), null, ContentScales.ICON_SCALE, 0.0F, impl, 25016, 104);
            // Closes the row node. The restart group closes next.
            NodeGroups.endNode(impl, false, true, false, false);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda that reruns dragIndicator with bit 1 set in changed.
            final class _DragIndicator$2 extends Lambda implements Function2 {
                final int $$changed;

                public _DragIndicator$2(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.dragIndicator(composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DragIndicator$2(changed);
        }
    }

    /**
     * Public preview entry for dragIndicator, delegating to the private content function.
     */
    public static final void dragIndicatorPreview(Composer composer, int changed) {
        dragIndicatorPreviewContent(composer, changed);
    }

    /**
     * Renders dragIndicator alone with changed 0. It skips when its own changed is 0 and the
     * composer is skipping.
     */
    private static final void dragIndicatorPreviewContent(Composer composer, int changed) {
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(1537051546);
        if (changed == 0 && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            dragIndicator(impl, 0);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            final class _DragIndicatorPreview$1 extends Lambda implements Function2 {
                final int $$changed;

                public _DragIndicatorPreview$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.dragIndicatorPreview(composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DragIndicatorPreview$1(changed);
        }
    }

    /**
     * Public preview entry for the three-button panel.
     */
    public static final void fullBottomBarPreview(Composer composer, int changed) {
        fullBottomBarPreviewContent(composer, changed);
    }

    /**
     * Renders bottomBar with three enabled buttons (delete, pause and done icons), each with a
     * no-op click. It uses the same time, recording flag, audio sample, animation flag and onDrag
     * kind as bottomBarPreviewContent. Unlike the two-button preview, no DefaultItem argument is
     * null.
     */
    private static final void fullBottomBarPreviewContent(Composer composer, int changed) {
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(431254611);
        if (changed == 0 && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The delete and pause buttons both use the pause string id, each through its own
            // local, for two arguments of their ZmToolbarBtnItem.
            int zm_record_btn_pause;
            int zm_record_btn_pause1;
            int zm_btn_end_meeting;
            bottomBar(new ToolbarItem.DefaultItem(true,
                    new ZmToolbarBtnItem(R.drawable.zm_ic_delete_vector,
                    zm_record_btn_pause = R.string.zm_record_btn_pause, true, zm_record_btn_pause,
                    ZmDefaultBottomControlbarElementUIKt$DefaultFullBottomBarPreview$item$1.INSTANCE),
                    new ZmToolbarBtnItem(R.drawable.zm_ic_pause_vector,
                    zm_record_btn_pause1 = R.string.zm_record_btn_pause, true, zm_record_btn_pause1,
                    ZmDefaultBottomControlbarElementUIKt$DefaultFullBottomBarPreview$item$2.INSTANCE),
                    new ZmToolbarBtnItem(R.drawable.zm_ic_done_vector, zm_btn_end_meeting = R.string.zm_btn_end_meeting,
                    true, zm_btn_end_meeting,
                    ZmDefaultBottomControlbarElementUIKt$DefaultFullBottomBarPreview$item$3.INSTANCE)), 78L, true,
                    Lists.listOf(Integer.valueOf(1)), true,
                    ZmDefaultBottomControlbarElementUIKt$DefaultFullBottomBarPreview$1.INSTANCE, impl, 224688);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            final class _DefaultFullBottomBarPreview$2 extends Lambda implements Function2 {
                final int $$changed;

                public _DefaultFullBottomBarPreview$2(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.fullBottomBarPreview(composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DefaultFullBottomBarPreview$2(changed);
        }
    }

    /**
     * Shows start, center and end buttons in a row that fills the width, padded 16, spread by the
     * spaced arrangement and centered vertically. bottomBar calls it only when the start button is
     * non-null; if it is null anyway, the body returns before emitting anything.
     */
    public static final void fullControlBar(ToolbarItem.DefaultItem item, Composer composer, int changed) {
        item.getClass();
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(285778540);
        // Same skip test as controlBar, on item's bit group.
        if ((((changed & 0xe) == 0 ? (impl.changed(item) ? 4 : 2) | changed : changed) & 0xb) == 2
                && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Early exit for a null start button. It closes the restart group here, stores the
            // same restart lambda and returns, so the closing call at the end of the method is not
            // reached a second time.
            if (item.getStartButton() == null) {
                RestartScope earlyScope = impl.endRestartGroup();
                if (earlyScope != null) {
                    final class _fullControlBar$1 extends Lambda implements Function2 {
                        final ToolbarItem.DefaultItem $item;
                        final int $$changed;

                        public _fullControlBar$1(ToolbarItem.DefaultItem item, int changed) {
                            super(2);
                            $item = item;
                            $$changed = changed;
                        }

                        @Override
                        public Object invoke(Object composer, Object flags) {
                            invoke((Composer) composer, ((Number) flags).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Composer composer, int flags) {
                            ZmDefaultBottomControlbarElementUIKt.fullControlBar($item, composer,
                                    ChangedFlags.update($$changed | 1));
                        }
                    }
                    earlyScope.updateBlock = new _fullControlBar$1(item, changed);
                    return;
                }
                return;
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 16.0F);
            RowAlignment verticalAlignment = LayoutConstants.CENTER_VERTICALLY;
            impl.startReplaceableGroup(693286680);
            // Spaced arrangement with vertical centering, remembered through the composer like the
            // other row policies.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.SPACED, verticalAlignment, impl, 54);
            impl.startReplaceableGroup(-1323940314);
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalValues locals = impl.currentLocals();
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            ModifierMaterializer materializer = LayoutNodes.materializerOf(rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeUpdates.set(impl, rowPolicy, UiNodeSetters.SET_MEASURE_POLICY);
            NodeUpdates.set(impl, locals, UiNodeSetters.SET_COMPOSITION_LOCALS);
            NodeSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (impl.inserting || !ObjectEquality.areEqual(impl.rememberedValue(), keyHash)) {
                KeyHashUpdates.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash);
            }
            NodeGroups.materializeSkippable(0, materializer, new SkippableUpdater(impl), impl, 2058660585);
            // Start and end buttons take true as the fifth argument and the center button false,
            // the same split as in controlBar.
            ZmToolbarButtonKt.ZmToolbarButton(companion, item.getStartButton().getIconRes(),
                    item.getStartButton().getTextRes(), item.getStartButton().isEnabled(), true,
                    item.getStartButton().getDescriptionRes(), item.getStartButton().getOnClick(), impl, 24582, 0);
            ZmToolbarButtonKt.ZmToolbarButton(companion, item.getCenterButton().getIconRes(),
                    item.getCenterButton().getTextRes(), item.getCenterButton().isEnabled(), false,
                    item.getCenterButton().getDescriptionRes(), item.getCenterButton().getOnClick(), impl, 24582, 0);
            ZmToolbarButtonKt.ZmToolbarButton(companion, item.getEndButton().getIconRes(),
                    item.getEndButton().getTextRes(), item.getEndButton().isEnabled(), true,
                    item.getEndButton().getDescriptionRes(), item.getEndButton().getOnClick(), impl, 24582, 0);
            // Closes the row node. The restart group follows.
            NodeGroups.endNode(impl, false, true, false, false);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda that reruns fullControlBar with the same item and bit 1 set in
            // changed.
            final class _fullControlBar$3 extends Lambda implements Function2 {
                final ToolbarItem.DefaultItem $item;
                final int $$changed;

                public _fullControlBar$3(ToolbarItem.DefaultItem item, int changed) {
                    super(2);
                    $item = item;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.fullControlBar($item, composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _fullControlBar$3(item, changed);
        }
    }

    /**
     * Shows the duration formatted from time as 18 sp text with 24 sp line height, in the
     * information text color, padded 8 vertically. Its semantics replace the spoken text with a
     * resource string that embeds the same formatted duration, and set a boolean key to true. It
     * skips when time's bit group and the composer show nothing changed.
     */
    public static final void timeBar(long time, Composer composer, int changed) {
        RuntimeComposer impl = (RuntimeComposer) composer;
        impl.startRestartGroup(2116325310);
        // With bottomBar's 224688, changed here is 6. It is non-zero, so impl.changed(time) is not
        // called, and 6 & 0xb is 2, so the body skips whenever the composer is skipping.
        if ((((changed & 0xe) == 0 ? (impl.changed(time) ? 4 : 2) | changed : changed) & 0xb) == 2
                && impl.isSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Object[] formatArgs = new Object[1];
            // Formatted once and used twice: as the format argument for the accessible label and
            // as the displayed text.
            String timeText = TimeFormatUtils.formatDuration(time);
            formatArgs[0] = timeText;
            // getClass throws NullPointerException if formatDuration returned null, before the
            // label and the text use the value.
            timeText.getClass();
            // Accessible label built from a format string resource with the duration as its single
            // argument.
            String axxStr = StringResources.stringResource(R.string.zm_meeting_ax_recording_duration_893176, formatArgs,
                    impl);
            Modifier paddedModifier = PaddingModifiers.paddingSymmetric(ModifierCompanion.INSTANCE, 0.0F, 8.0F, 1);
            // Replaceable group around the remembered semantics block. The block is rebuilt only
            // when the label string changes or the slot is EMPTY.
            impl.startReplaceableGroup(-1375124634);
            boolean axxChanged = impl.changed(axxStr);
            Object semanticsBlock = impl.rememberedValue();
            if (axxChanged || semanticsBlock == ComposerMarkers.EMPTY) {
                // Semantics block capturing the label. Its invoke sets the text key to a
                // one-element list holding the label as AnnotatedText, and sets BOOLEAN_PROPERTY
                // to true.
                final class _DefaultTimeBar$1$1 extends Lambda implements Function1 {
                    final String $axxStr;

                    public _DefaultTimeBar$1$1(String axxStr) {
                        super(1);
                        $axxStr = axxStr;
                    }

                    public final void invoke(PointerEvent receiver) {
                        receiver.getClass();
                        AnnotatedText text = new AnnotatedText($axxStr, 6, null);
                        PropertyReference[] properties = SemanticsDelegates.PROPERTIES;
                        receiver.set(SemanticsKeys.TEXT, Lists.listOf(text));
                        SemanticsKey key = SemanticsKeys.BOOLEAN_PROPERTY;
                        PropertyReference property = SemanticsDelegates.PROPERTIES[4];
                        receiver.set(key, Boolean.TRUE);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((PointerEvent) receiver);
                        return Unit.INSTANCE;
                    }
                }
                semanticsBlock = new _DefaultTimeBar$1$1(axxStr);
                impl.updateRememberedValue(semanticsBlock);
            }
            Function1 semantics = (Function1) semanticsBlock;
            impl.end(false);
            // Semantics is applied on top of the padded modifier, with false as its second
            // argument.
            Modifier textModifier = SemanticsModifierKt.semantics(paddedModifier, false, semantics);
            long fontSize = TextUnits.sp(18);
            long textColor = ColorResources.colorResource(impl, R.color.zm_v2_txt_information);
            long lineHeight = TextUnits.sp(24);
            // The visible text is timeText itself, while the semantics above supply the spoken
            // label. TextAlignment(3) and the time font weight style it.
            Texts.text(timeText, textModifier, textColor, fontSize, FontWeights.TIME_TEXT_WEIGHT, 0L, new TextAlignment(3),
                    lineHeight, 0, false, 0, 0, null, impl, 199680, 6, 129488);
        }
        RestartScope restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // Restart lambda that reruns timeBar with the captured time and bit 1 set in changed.
            final class _DefaultTimeBar$2 extends Lambda implements Function2 {
                final long $time;
                final int $$changed;

                public _DefaultTimeBar$2(long time, int changed) {
                    super(2);
                    $time = time;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmDefaultBottomControlbarElementUIKt.timeBar($time, composer, ChangedFlags.update($$changed | 1));
                }
            }
            restartScope.updateBlock = new _DefaultTimeBar$2(time, changed);
        }
    }
}
