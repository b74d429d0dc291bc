/*
 * Draws two compact recording cards with Jetpack Compose by emitting layout nodes straight through
 * the composer. floatWaveView stacks a header row (optional recording icon, event name, elapsed
 * time) above a bottom row holding an audio waveform and the item's pause button.
 * showMiniBottomBar draws one clickable row, 48 units high, with the time, a waveform and the
 * item's button. Every node start, group start and matching end must stay in strict nested order,
 * because the composer's slot table depends on it. Each composable hands the runtime a restart
 * lambda that replays it with the same arguments, and two private previews feed them fixed sample
 * data.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.AlignmentDefaults;
import unnamed.ArrangementDefaults;
import unnamed.BackgroundModifiers;
import unnamed.BoundaryReflector;
import unnamed.BoxLayouts;
import unnamed.BoxPolicy;
import unnamed.ChangedFlags;
import unnamed.ClipModifiers;
import unnamed.ColorResources;
import unnamed.ColumnLayouts;
import unnamed.ColumnPolicy;
import unnamed.ComposableContent;
import unnamed.ComposeNodeHelpers;
import unnamed.ComposeUtils;
import unnamed.ComposerEmptyHolder;
import unnamed.CompositeKeyHelpers;
import unnamed.CompositionMarkers;
import unnamed.CornerRadiusUtils;
import unnamed.DrawableResources;
import unnamed.EqualityUtils;
import unnamed.FontSpec;
import unnamed.FontWeights;
import unnamed.GroupEnds;
import unnamed.IconTint;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.LocalValueMap;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.NodeFactory;
import unnamed.NodeMaterializer;
import unnamed.NodeUpdater;
import unnamed.PaddingModifiers;
import unnamed.RectangleShapes;
import unnamed.RowLayouts;
import unnamed.RowPolicy;
import unnamed.RuntimeComposer;
import unnamed.SemanticsModifiers;
import unnamed.ShadowModifiers;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.TextUnits;
import unnamed.TintDefaults;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightedModifierElement;

import us.zoom.meeting.inperson.data.ToolbarItem;
import us.zoom.meeting.inperson.data.ZmToolbarBtnItem;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

public final class ZmMiniBottomBarKt {
    /**
     * Composes the floating card for floatingItem. time is shown through
     * TimeFormatUtils.formatDuration, and listData and showAnimation go to drawAudioWaveform.
     * isRecording adds a record icon before the event name. changed carries the caller's
     * per-argument change bits, and defaults says which arguments fall back to their defaults;
     * only the isRecording bit of defaults is read here. The body runs in full on every call and
     * never consults getSkipping.
     */
    public static final void floatWaveView(ToolbarItem.FloatingItem floatingItem, long time, List<Integer> listData,
            boolean isRecording, boolean showAnimation, Composer composer, int changed, int defaults) {
        // Boxed zero, passed as the change flags to every content materializer invoked below.
        Integer zero = 0;
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        // Opens the restart group that endNodesAndRestartGroup closes at the very end. The scope
        // it yields is what lets the runtime re-run this function on its own.
        composerImpl.startRestartGroup(1057136019);
        // Bit 8 is the fourth argument's default flag. A caller passing defaults = 8 gets
        // isRecording = false whatever value it supplied, while defaults = 0 keeps the value.
        if ((defaults & 8) != 0) {
            isRecording = false;
        }
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // Modifier order matters here. The 4-unit padding comes before the shadow, leaving a
        // margin outside it. Shadow and clip share a 12-unit rounded corner, so the rectangle
        // background is cut to that shape. The final 8-unit padding insets the children inside the
        // coloured card.
        Modifier modifier = PaddingModifiers.padding(BackgroundModifiers.background(ClipModifiers.clip(
                ShadowModifiers.shadow(PaddingModifiers.padding(SizeModifiers.wrapContentHeight(
                        SizeModifiers.fillMaxWidth(companion, 1.0F)), 4.0F), 4.0F, CornerRadiusUtils.roundedCorner(12.0F), 24),
                CornerRadiusUtils.roundedCorner(12.0F)),
                ColorResources.colorResource(composerImpl, R.color.zm_schedule_meeting_active_action_disable_background),
                RectangleShapes.RECTANGLE), 8.0F);
        // The box layout begins with a replaceable group around the measure policy, then an inner
        // group around the node itself. The column and every row below repeat this pattern.
        composerImpl.startReplaceableGroup(733328855);
        BoxPolicy boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(AlignmentDefaults.TopStart, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        // The key hash is read before the node starts, so it identifies this position in the tree
        // rather than the node being entered.
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap localMap = composerImpl.currentCompositionLocalMap();
        NodeConstructor constructor = NodeFactory.CONSTRUCTOR;
        // This materializer applies the card modifier to the node. It is invoked only after the
        // node has been created or reused.
        ComposableContent boxContent = NodeMaterializer.materializerOf(modifier);
        composerImpl.startReusableNode();
        // inserting is true on the first composition, so a new node is built from the factory
        // constructor. On later passes the node already at this slot is reused instead.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdateBlock setMeasurePolicy = NodeFactory.SET_MEASURE_POLICY;
        // The measure policy and the composition locals are pushed into the node on every pass, so
        // a changed policy or local reaches the existing node.
        ComposeNodeHelpers.set(composerImpl, boxPolicy, setMeasurePolicy);
        UpdateBlock setLocalMap = NodeFactory.SET_LOCAL_MAP;
        ComposeNodeHelpers.set(composerImpl, localMap, setLocalMap);
        UpdateBlock setKeyHash = NodeFactory.SET_KEY_HASH;
        // The hash is written on insertion, or when the slot's remembered value no longer equals
        // it. This keeps the node's key in step with its position.
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), hashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setKeyHash);
        }
        // Runs the box modifier materializer with zero change flags, then opens the group that
        // holds the box's children.
        CompositionMarkers.materializeAndStartGroup(composerImpl, boxContent, composerImpl, zero, 2058660585);
        // A column inside the box, arranged from the top and aligned to the start, with no
        // modifier of its own.
        composerImpl.startReplaceableGroup(-483455358);
        ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(ArrangementDefaults.Top, AlignmentDefaults.Start,
                composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap columnLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableContent columnContent = NodeMaterializer.materializerOf(companion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeHelpers.set(composerImpl, columnPolicy, setMeasurePolicy);
        ComposeNodeHelpers.set(composerImpl, columnLocalMap, setLocalMap);
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), columnHashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(columnHashCode, composerImpl, columnHashCode, setKeyHash);
        }
        CompositionMarkers.materializeAndStartGroup(composerImpl, columnContent, composerImpl, zero, 2058660585);
        // Header row: full width, fixed at 20 units high, with children laid out left to right and
        // centred vertically.
        Modifier headerModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0F), 20.0F);
        composerImpl.startReplaceableGroup(693286680);
        VerticalBiasAlignment centerVertically = AlignmentDefaults.CenterVertically;
        RowPolicy headerPolicy = RowLayouts.rowMeasurePolicy(ArrangementDefaults.Start, centerVertically, composerImpl, 6);
        composerImpl.startReplaceableGroup(-1323940314);
        int headerHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap headerLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableContent headerContent = NodeMaterializer.materializerOf(headerModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeHelpers.set(composerImpl, headerPolicy, setMeasurePolicy);
        ComposeNodeHelpers.set(composerImpl, headerLocalMap, setLocalMap);
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), headerHashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(headerHashCode, composerImpl, headerHashCode, setKeyHash);
        }
        CompositionMarkers.materializeAndStartGroup(composerImpl, headerContent, composerImpl, zero, 2058660585);
        // Title row nested in the header, with centred arrangement, wrapping its children. It
        // holds the optional icon and the event name.
        composerImpl.startReplaceableGroup(693286680);
        RowPolicy titlePolicy = RowLayouts.rowMeasurePolicy(ArrangementDefaults.Center, centerVertically, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int titleHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap titleLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableContent titleContent = NodeMaterializer.materializerOf(companion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeHelpers.set(composerImpl, titlePolicy, setMeasurePolicy);
        ComposeNodeHelpers.set(composerImpl, titleLocalMap, setLocalMap);
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), titleHashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(titleHashCode, composerImpl, titleHashCode, setKeyHash);
        }
        CompositionMarkers.materializeAndStartGroup(composerImpl, titleContent, composerImpl, zero, 2058660585);
        // The recording icon sits in its own replaceable group, so whether it is present does not
        // shift the slots used by the title text after it.
        composerImpl.startReplaceableGroup(-618881406);
        IconTint tint = TintDefaults.DEFAULT;
        if (isRecording) {
            // The icon is 14 units wide with 4 units of horizontal padding. The same default tint
            // is reused for the pause icon further down.
            Modifier recordingIconModifier = SizeModifiers.width(PaddingModifiers.paddingSymmetric(companion, 4.0F, 0.0F, 2),
                    14.0F);
            ComposeUtils.composeBox(DrawableResources.painterResource(R.drawable.zm_ic_record_on_vector, composerImpl, 0),
                    "Recording in Progress", recordingIconModifier, null, tint, 0.0F, composerImpl, 25016, 104);
        }
        // Closes the recording-icon group, whichever branch ran.
        composerImpl.end(false);
        // The event name wraps to its own size and carries a semantics block that sets no
        // properties.
        Modifier titleModifier = SizeModifiers.wrapContentHeight(SizeModifiers.wrapContentWidth(
                SemanticsModifiers.semantics(companion, ZmMiniBottomBarKt$FloatWaveView$1$1$1$1$1.INSTANCE), 3));
        String title = floatingItem.getEventNameRef();
        long titleColor = ColorResources.colorResource(composerImpl, R.color.zm_schedule_meeting_inactive_text_color);
        long titleFontSize = TextUnits.sp(12);
        long titleLineHeight = TextUnits.sp(14);
        FontWeights normalWeight = FontWeights.NORMAL;
        TextComposables.text(title, titleModifier, titleColor, titleFontSize, normalWeight, 0L, new FontSpec(3),
                titleLineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
        // Closes the title row's node and its groups, returning to the header row.
        CompositionMarkers.endNodeGroups(composerImpl, false, true, false, false);
        // The elapsed time follows the title row inside the header, padded 4 units horizontally.
        Modifier timeModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.wrapContentHeight(
                SizeModifiers.wrapContentWidth(SemanticsModifiers.semantics(companion,
                        ZmMiniBottomBarKt$FloatWaveView$1$1$1$2.INSTANCE), 3)), 4.0F, 0.0F, 2);
        String timeText = TimeFormatUtils.formatDuration(time);
        long timeColor = ColorResources.colorResource(composerImpl, R.color.zm_v2_txt_information);
        long timeFontSize = TextUnits.sp(12);
        long timeLineHeight = TextUnits.sp(14);
        TextComposables.text(timeText, timeModifier, timeColor, timeFontSize, normalWeight, 0L, new FontSpec(3),
                timeLineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
        // Closes the header row; the bottom row below becomes the column's second child.
        CompositionMarkers.endNodeGroups(composerImpl, false, true, false, false);
        // Bottom row: full width and 48 units high, with children pushed apart by space between
        // and aligned to the bottom.
        Modifier bottomRowModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(companion, 1.0F), 48.0F);
        VerticalBiasAlignment bottom = AlignmentDefaults.Bottom;
        composerImpl.startReplaceableGroup(693286680);
        RowPolicy bottomRowPolicy = RowLayouts.rowMeasurePolicy(ArrangementDefaults.SpaceBetween, bottom, composerImpl, 54);
        composerImpl.startReplaceableGroup(-1323940314);
        int bottomRowHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap bottomRowLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableContent bottomRowContent = NodeMaterializer.materializerOf(bottomRowModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeHelpers.set(composerImpl, bottomRowPolicy, setMeasurePolicy);
        ComposeNodeHelpers.set(composerImpl, bottomRowLocalMap, setLocalMap);
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), bottomRowHashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(bottomRowHashCode, composerImpl, bottomRowHashCode, setKeyHash);
        }
        // The modifier content is invoked directly here, and the children group is opened by hand
        // on the next line. The endNodeGroups call after the pause button closes both.
        bottomRowContent.invoke(new NodeUpdater(composerImpl), composerImpl, zero);
        composerImpl.startReplaceableGroup(2058660585);
        // Weight 1.0 gives the waveform whatever width the 40-unit pause button leaves.
        // showAnimation is the fifth argument, so its change bits sit at bits 13 to 15. Shifting
        // left by 3 moves them to bits 16 to 18 (mask 0x70000), which is the slot of
        // drawAudioWaveform's sixth argument.
        ZmWaveViewKt.drawAudioWaveform(PaddingModifiers.paddingSymmetric(new WeightedModifierElement(true, 1.0F), 4.0F,
                0.0F, 2), listData, ColorResources.colorResource(composerImpl, R.color.zm_external_channel_request_ic),
                0.0F, 2.0F, showAnimation, composerImpl, changed << 3 & 0x70000 | 0x6040, 8);
        // Pause click handler. It reads getPauseRef at click time, so it runs whatever onClick the
        // captured item holds at that moment. A new instance is built on each pass, unlike the
        // remembered handlers in showMiniBottomBar.
        final class _FloatWaveView$1$1$2$1 extends Lambda implements Function0 {
            final ToolbarItem.FloatingItem $floatItem;

            public _FloatWaveView$1$1$2$1(ToolbarItem.FloatingItem floatItem) {
                super(0);
                $floatItem = floatItem;
            }

            public final void invoke_2() {
                $floatItem.getPauseRef().getOnClick().invoke();
            }

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }
        }
        // The pause icon box is 40 units wide with 2 units of horizontal padding and responds to
        // clicks through the handler above.
        Modifier pauseModifier = ComposeNodeHelpers.clickable(7, PaddingModifiers.paddingSymmetric(
                SizeModifiers.width(companion, 40.0F), 2.0F, 0.0F, 2), new _FloatWaveView$1$1$2$1(floatingItem), false);
        // The icon and its content description both come from resource ids on the item's pause
        // entry.
        ComposeUtils.composeBox(DrawableResources.painterResource(floatingItem.getPauseRef().getIconIdValue(), composerImpl, 0),
                StringResources.stringResource(composerImpl, floatingItem.getPauseRef().getAccIdValue()), pauseModifier,
                null, tint, 0.0F, composerImpl, 24584, 104);
        // The first call closes the bottom row; the second closes the column.
        CompositionMarkers.endNodeGroups(composerImpl, false, true, false, false);
        CompositionMarkers.endNodeGroups(composerImpl, false, true, false, false);
        // Closes the box and the restart group together. A null result means there is nothing to
        // restart, so no lambda is stored.
        BoundaryReflector endRestartGroup = GroupEnds.endNodesAndRestartGroup(composerImpl, false, true, false, false);
        if (endRestartGroup != null) {
            // Restart lambda that captures every argument, so recomposing this scope replays the
            // call unchanged.
            final class _FloatWaveView$2 extends Lambda implements Function2 {
                final ToolbarItem.FloatingItem $floatItem;
                final long $time;
                final List<Integer> $listData;
                final boolean $isRecording;
                final boolean $showAnimation;
                final int $$changed;
                final int $$default;

                public _FloatWaveView$2(ToolbarItem.FloatingItem floatItem, long timeValue, List<Integer> data,
                        boolean recording, boolean animate, int changedFlags, int defaultFlags) {
                    super(2);
                    $floatItem = floatItem;
                    $time = timeValue;
                    $listData = data;
                    $isRecording = recording;
                    $showAnimation = animate;
                    $$changed = changedFlags;
                    $$default = defaultFlags;
                }

                /**
                 * Ignores the runtime's own flag and replays with the saved flags, ORing in 1
                 * before passing them through ChangedFlags.update.
                 */
                public final void invoke(Composer restartComposer, int ignored) {
                    ZmMiniBottomBarKt.floatWaveView($floatItem, $time, $listData, $isRecording, $showAnimation,
                            restartComposer, ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The isRecording stored here is already resolved. The saved defaults re-apply bit 8
            // on replay, so a defaulted value stays false.
            endRestartGroup.updateBlock = new _FloatWaveView$2(floatingItem, time, listData, isRecording, showAnimation,
                    changed, defaults);
        }
    }

    /**
     * Sample for showMiniBottomBar built from fixed data. It skips only when changed is 0 and the
     * composer reports that skipping is allowed. Replays pass changed ORed with 1 through
     * ChangedFlags.update.
     */
    private static final void showMiniBottomBarPreviewContent(Composer composer, int changed) {
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        composerImpl.startRestartGroup(159324892);
        if (changed != 0 || !composerImpl.getSkipping()) {
            // Item built with the pause drawable and string and an empty click action for its
            // button, plus a second empty action.
            ToolbarItem.MiniItem item = new ToolbarItem.MiniItem(new ZmToolbarBtnItem(R.drawable.zm_ic_pause_vector,
                    R.string.zm_record_btn_pause, true, R.string.zm_record_btn_pause,
                    ZmMiniBottomBarKt$ShowMiniBottomBarPreview$1.INSTANCE),
                    ZmMiniBottomBarKt$ShowMiniBottomBarPreview$2.INSTANCE);
            // Time 369, 35 levels repeating 1, 3, 5, 7, 9, and show true. defaults is 0, so show
            // is not overridden.
            showMiniBottomBar(item, 369L, ListUtils.listOf(new Integer[] {1, 3, 5, 7, 9, 1, 3, 5, 7, 9, 1, 3, 5, 7, 9,
                    1, 3, 5, 7, 9, 1, 3, 5, 7, 9, 1, 3, 5, 7, 9, 1, 3, 5, 7, 9}), true, composerImpl, 3504, 0);
        } else {
            // Leaves the previously composed output in place.
            composerImpl.skipToGroupEnd();
        }
        BoundaryReflector endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            final class _ShowMiniBottomBarPreview$3 extends Lambda implements Function2 {
                final int $$changed;

                public _ShowMiniBottomBarPreview$3(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    // Re-enters through the public wrapper rather than calling the private method
                    // directly.
                    ZmMiniBottomBarKt.accessShowMiniBottomBarPreview(restartComposer, ChangedFlags.update($$changed | 1));
                }
            }
            endRestartGroup.updateBlock = new _ShowMiniBottomBarPreview$3(changed);
        }
    }

    /**
     * Public entry points used by the preview restart lambdas. Each forwards its arguments
     * unchanged to the private preview.
     */
    public static final void accessFloatWaveViewPreview(Composer composer, int changed) {
        floatWaveViewPreview(composer, changed);
    }

    public static final void accessShowMiniBottomBarPreview(Composer composer, int changed) {
        showMiniBottomBarPreviewContent(composer, changed);
    }

    /**
     * Composes the mini bar for item. Tapping the row runs item.getOnBarClick, and tapping the end
     * button runs the button entry's onClick. time and audioData are shown as text and as a
     * waveform. show becomes the waveform's animation flag, and defaults bit 8 forces it to false.
     */
    public static final void showMiniBottomBar(ToolbarItem.MiniItem item, long time, List<Integer> audioData, boolean show,
            Composer composer, int changed, int defaults) {
        Integer zero = 0;
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        composerImpl.startRestartGroup(-1068960232);
        // Worked example: defaults = 8 gives showAnimation = false even when show = true, while
        // defaults = 0 passes show through.
        boolean showAnimation = (defaults & 8) != 0 ? false : show;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // Padding is applied before shadow, clip and background, so unlike floatWaveView the card
        // has no inner padding of its own. The row adds 2 units instead.
        Modifier modifier = BackgroundModifiers.background(ClipModifiers.clip(ShadowModifiers.shadow(
                PaddingModifiers.paddingSides(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(companion, 1.0F)),
                        4.0F, 0.0F, 4.0F, 8.0F, 2), 4.0F, CornerRadiusUtils.roundedCorner(12.0F), 24),
                CornerRadiusUtils.roundedCorner(12.0F)),
                ColorResources.colorResource(composerImpl, R.color.zm_schedule_meeting_active_action_disable_background),
                RectangleShapes.RECTANGLE);
        composerImpl.startReplaceableGroup(733328855);
        BoxPolicy boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(AlignmentDefaults.TopStart, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap localMap = composerImpl.currentCompositionLocalMap();
        NodeConstructor constructor = NodeFactory.CONSTRUCTOR;
        ComposableContent boxContent = NodeMaterializer.materializerOf(modifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdateBlock setMeasurePolicy = NodeFactory.SET_MEASURE_POLICY;
        ComposeNodeHelpers.set(composerImpl, boxPolicy, setMeasurePolicy);
        UpdateBlock setLocalMap = NodeFactory.SET_LOCAL_MAP;
        ComposeNodeHelpers.set(composerImpl, localMap, setLocalMap);
        UpdateBlock setKeyHash = NodeFactory.SET_KEY_HASH;
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), hashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setKeyHash);
        }
        CompositionMarkers.materializeAndStartGroup(composerImpl, boxContent, composerImpl, zero, 2058660585);
        Modifier rowModifier = SizeModifiers.height(PaddingModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0F),
                2.0F), 48.0F);
        // Remember group for the bar click handler; its slot keeps one lambda across passes.
        composerImpl.startReplaceableGroup(656350628);
        // Java evaluates this as (changed & 0xe) ^ 6, which isolates item's three change bits. If
        // those bits are 0, the result is 6, above 4, so composer.changed(item) decides. If they
        // are 4, the result is 2, but (changed & 6) == 4 still invalidates. If they are 2, the
        // result is 4 and neither test passes, so the cached lambda is kept.
        int itemChanged = changed & 0xe ^ 6;
        int barClickInvalid = itemChanged > 4 && composerImpl.changed(item) || (changed & 6) == 4 ? 1 : 0;
        Object rememberedBarClick = composerImpl.rememberedValue();
        AlignmentDefaults empty = ComposerEmptyHolder.empty;
        // ComposerEmptyHolder.empty marks a slot that has never been written, so the first pass
        // always builds the lambda.
        if (barClickInvalid != 0 || rememberedBarClick == empty) {
            final class _ShowMiniBottomBar$1$1$1 extends Lambda implements Function0 {
                final ToolbarItem.MiniItem $item;

                public _ShowMiniBottomBar$1$1$1(ToolbarItem.MiniItem miniItem) {
                    super(0);
                    $item = miniItem;
                }

                public final void invoke_2() {
                    // Reads onBarClick when tapped, from the item captured the last time this
                    // lambda was rebuilt.
                    $item.getOnBarClick().invoke();
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }
            }
            rememberedBarClick = new _ShowMiniBottomBar$1$1$1(item);
            // Stores the new handler in the slot so later passes with an unchanged item reuse it.
            composerImpl.updateRememberedValue(rememberedBarClick);
        }
        Function0 onBarClick = (Function0) rememberedBarClick;
        // Closes the remember group before the row node opens.
        composerImpl.end(false);
        // The row is clickable through the remembered handler and wrapped in a merged semantics
        // block that sets no properties.
        Modifier clickableRowModifier = SemanticsModifiers.semanticsMerged(ComposeNodeHelpers.clickable(7, rowModifier,
                onBarClick, false), false, ZmMiniBottomBarKt$ShowMiniBottomBar$1$2.INSTANCE);
        VerticalBiasAlignment bottom = AlignmentDefaults.Bottom;
        composerImpl.startReplaceableGroup(693286680);
        RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(ArrangementDefaults.SpaceBetween, bottom, composerImpl, 54);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalValueMap rowLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableContent rowContent = NodeMaterializer.materializerOf(clickableRowModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeNodeHelpers.set(composerImpl, rowPolicy, setMeasurePolicy);
        ComposeNodeHelpers.set(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), rowHashCode)) {
            CompositeKeyHelpers.updateCompositeKeyHash(rowHashCode, composerImpl, rowHashCode, setKeyHash);
        }
        CompositionMarkers.materializeAndStartGroup(composerImpl, rowContent, composerImpl, zero, 2058660585);
        // The time text gets its own clickable, whose handler has an empty body and is separate
        // from the row's onBarClick. It also gets 12 units of horizontal padding.
        Modifier timeModifier = PaddingModifiers.paddingSymmetric(ComposeNodeHelpers.clickable(7,
                SizeModifiers.wrapContentHeight(SizeModifiers.wrapContentWidth(companion, 3)),
                ZmMiniBottomBarKt$ShowMiniBottomBar$1$3$1.INSTANCE, false), 12.0F, 0.0F, 2);
        String timeText = TimeFormatUtils.formatDuration(time);
        long timeColor = ColorResources.colorResource(composerImpl, R.color.zm_v2_txt_information);
        long timeFontSize = TextUnits.sp(12);
        long timeLineHeight = TextUnits.sp(14);
        FontWeights normalWeight = FontWeights.NORMAL;
        TextComposables.text(timeText, timeModifier, timeColor, timeFontSize, normalWeight, 0L, new FontSpec(3),
                timeLineHeight, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
        // The waveform takes the leftover width. show is the fourth argument, so its change bits
        // sit at bits 10 to 12. Shifting left by 6 moves them to bits 16 to 18 (mask 0x70000),
        // matching drawAudioWaveform's sixth argument.
        ZmWaveViewKt.drawAudioWaveform(new WeightedModifierElement(true, 1.0F), audioData,
                ColorResources.colorResource(composerImpl, R.color.border_border_primary), 0.0F, 2.0F, showAnimation,
                composerImpl, changed << 6 & 0x70000 | 0x6040, 8);
        // End button: 12 units of horizontal padding inside a 40-unit width.
        Modifier buttonModifier = SizeModifiers.width(PaddingModifiers.paddingSymmetric(companion, 12.0F, 0.0F, 2), 40.0F);
        composerImpl.startReplaceableGroup(744774438);
        // Same invalidation test as the bar handler, recomputed in this group so each cached
        // lambda is checked against its own slot.
        int buttonClickInvalid = itemChanged > 4 && composerImpl.changed(item) || (changed & 6) == 4 ? 1 : 0;
        Object rememberedButtonClick = composerImpl.rememberedValue();
        if (buttonClickInvalid != 0 || rememberedButtonClick == empty) {
            final class _ShowMiniBottomBar$1$3$2$1 extends Lambda implements Function0 {
                final ToolbarItem.MiniItem $item;

                public _ShowMiniBottomBar$1$3$2$1(ToolbarItem.MiniItem miniItem) {
                    super(0);
                    $item = miniItem;
                }

                public final void invoke_2() {
                    // Runs the button entry's click action, read at tap time.
                    $item.getBtnItem().getOnClick().invoke();
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }
            }
            rememberedButtonClick = new _ShowMiniBottomBar$1$3$2$1(item);
            composerImpl.updateRememberedValue(rememberedButtonClick);
        }
        Function0 onButtonClick = (Function0) rememberedButtonClick;
        composerImpl.end(false);
        Modifier clickableButtonModifier = ComposeNodeHelpers.clickable(7, buttonModifier, onButtonClick, false);
        // The icon and its description come from the button entry's resource ids.
        ComposeUtils.composeBox(DrawableResources.painterResource(item.getBtnItem().getIconIdValue(), composerImpl, 0),
                StringResources.stringResource(composerImpl, item.getBtnItem().getAccIdValue()), clickableButtonModifier,
                null, TintDefaults.DEFAULT, 0.0F, composerImpl, 24584, 104);
        // Closes the row; the next call closes the box and the restart group.
        CompositionMarkers.endNodeGroups(composerImpl, false, true, false, false);
        BoundaryReflector endRestartGroup = GroupEnds.endNodesAndRestartGroup(composerImpl, false, true, false, false);
        if (endRestartGroup != null) {
            final class _ShowMiniBottomBar$2 extends Lambda implements Function2 {
                final ToolbarItem.MiniItem $item;
                final long $time;
                final List<Integer> $audioData;
                final boolean $show;
                final int $$changed;
                final int $$default;

                public _ShowMiniBottomBar$2(ToolbarItem.MiniItem miniItem, long timeValue, List<Integer> data,
                        boolean showValue, int changedFlags, int defaultFlags) {
                    super(2);
                    $item = miniItem;
                    $time = timeValue;
                    $audioData = data;
                    $show = showValue;
                    $$changed = changedFlags;
                    $$default = defaultFlags;
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    ZmMiniBottomBarKt.showMiniBottomBar($item, $time, $audioData, $show, restartComposer,
                            ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Saves showAnimation as the replayed show value. With the same defaults, bit 8 is
            // re-applied on replay.
            endRestartGroup.updateBlock = new _ShowMiniBottomBar$2(item, time, audioData, showAnimation, changed, defaults);
        }
    }

    /**
     * Sample for floatWaveView, with the same skip rule as the other preview.
     */
    private static final void floatWaveViewPreview(Composer composer, int changed) {
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        composerImpl.startRestartGroup(1141200182);
        if (changed != 0 || !composerImpl.getSkipping()) {
            // trailing mask and marker select the item's default constructor arguments
            ToolbarItem.FloatingItem item = new ToolbarItem.FloatingItem(false,
                    StringResources.stringResource(composerImpl, R.string.zm_personal_meeting_title_801548), 0L, false,
                    null, R.string.zm_accessibility_text_f2f_meeting_pip_801548,
                    new ZmToolbarBtnItem(R.drawable.zm_ic_resume_meeting_vector, R.string.zm_record_btn_resume, true,
                            R.string.zm_btn_end_meeting, ZmMiniBottomBarKt$FloatWaveViewPreview$1.INSTANCE), 29, null);
            // Time 67, 50 levels as five runs of 1 to 10, with isRecording and showAnimation both
            // true and defaults 0.
            floatWaveView(item, 67L, ListUtils.listOf(new Integer[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 2, 3, 4, 5, 6, 7,
                    8, 9, 10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}),
                    true, true, composerImpl, 28088, 0);
        } else {
            // Keeps the earlier output when the group is skipped.
            composerImpl.skipToGroupEnd();
        }
        BoundaryReflector endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            final class _FloatWaveViewPreview$2 extends Lambda implements Function2 {
                final int $$changed;

                public _FloatWaveViewPreview$2(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer restartComposer, int ignored) {
                    ZmMiniBottomBarKt.accessFloatWaveViewPreview(restartComposer, ChangedFlags.update($$changed | 1));
                }
            }
            // Stores the restart lambda with the original flags.
            endRestartGroup.updateBlock = new _FloatWaveViewPreview$2(changed);
        }
    }
}
