/*
 * Builds a preview gallery of Prism icons by calling the composer directly. One outer row holds a
 * column of filled icons, a spacer, and a column of outlined icons. Each column begins with a
 * heading text, followed by one row per icon showing the 24.0f icon, a spacer and the icon's name.
 * Every layout node goes through the same sequence on the one composer: open groups, build a
 * measure policy, read the key hash and locals, create or reuse the node, set its properties,
 * materialize it, emit children, then end it. The nine filled rows and four outlined rows differ
 * only in icon, label and, for WarningSmall, tint.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.AesKeyFunctions;
import unnamed.AutofillHintFactory;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColorTokens;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalArrangement;
import androidx.compose.material3.IconKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.SizeModifierKt;
import unnamed.SpacingArrangement;
import unnamed.TextKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;

import us.zoom.prism.compose.icons.filled.AlertCircleSmallIcon;
import us.zoom.prism.compose.icons.filled.AlertTriangleIcon;
import us.zoom.prism.compose.icons.filled.CheckmarkCircleSmallIcon;
import us.zoom.prism.compose.icons.filled.CheckmarkIcon;
import us.zoom.prism.compose.icons.filled.CloseCircleIcon;
import us.zoom.prism.compose.icons.filled.CloseIcon;
import us.zoom.prism.compose.icons.filled.InfoSmallIcon;
import us.zoom.prism.compose.icons.filled.MagnifierIcon;
import us.zoom.prism.compose.icons.filled.WarningSmallIcon;
import us.zoom.prism.compose.icons.outlined.ArrowTopRightIcon;
import us.zoom.prism.compose.icons.outlined.CloseSmallIcon;
import us.zoom.prism.compose.icons.outlined.MoreSmallIcon;
import us.zoom.prism.compose.icons.sets.PrismIcons;
import us.zoom.prism.compose.icons.sets.PrismOutlinedIcons;

/**
 * Stateless lambda of arity two; the typed invoke emits the gallery and the Object overload adapts
 * it to Function2.
 */
final class PrismIconsPreviewLambda extends Lambda implements Function2 {
    /**
     * The class has no fields, so every caller can share this one instance.
     */
    public static final PrismIconsPreviewLambda INSTANCE = new PrismIconsPreviewLambda();

    public PrismIconsPreviewLambda() {
        // Arity 2 matches Function2: a composer plus the changed flags.
        super(2);
    }

    /**
     * The composer matches groups by call order, so any reordering of the calls below changes
     * which stored slots each node reads on recomposition.
     */
    public final void invoke(Composer composer, int i) {
        // This one boxed zero is passed as the changed flags to every materializer call below.
        Integer num = 0;
        // Only bits 0, 1 and 3 are tested. For example, i = 2 gives 2 and skips if the composer is
        // skipping, while i = 10 gives 10 and recomposes the whole gallery.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Outer Row: filled icons column, spacer, outlined icons column
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // Opens the outer row; it stays open until the last of the three endNode calls at the
        // bottom.
        composerImpl2.startReplaceGroup(693286680);
        // The vertical alignment and horizontal arrangement are kept in locals and reused for
        // every icon row, so all rows center their children vertically and pack them from the
        // start.
        VerticalBiasAlignment centerVertically = Alignment.CenterVertically;
        HorizontalArrangement horizontal = Arrangement.Start;
        // Passing 0 here, unlike the 6 given to the column policies, is kept as it stands for
        // every row policy.
        RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        // The 64-bit composite key is folded to an int by XOR of its halves. For example,
        // 0x0000000200000005 gives 2 ^ 5 = 7.
        int keyHash = Long.hashCode(composerImpl2.compositeKeyHash);
        // Locals are captured before the node starts, so the node receives the values in effect at
        // this point in the tree.
        CompositionLocalMap currentCompositionLocalMap = composerImpl2.getCurrentCompositionLocalMap();
        // Built from the bare modifier companion, so the row carries no extra modifiers.
        ComposableLambda materializerOf = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        // A reusable node is started so that the following create-or-use branch applies to this
        // row.
        composerImpl2.startReusableNode();
        // inserting is true on the first pass; later passes reuse the node already in the tree
        // instead of building another.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        // The measure policy is set before the locals and key hash, following the same order used
        // for every node in this method.
        UpdaterKt.set(composerImpl2, rowMeasurePolicy, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
        // The key hash is rewritten only on insert or when the stored value differs from the
        // freshly read one; the boxed int is compared with Intrinsics.areEqual.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash)) {
            BuilderUtils.updateCompositeKeyHash(keyHash, composerImpl2, keyHash, setCompositeKeyHash);
        }
        // Unlike the inner nodes, the outer row invokes its materializer directly and then opens
        // the following group explicitly, with the same key the helper receives for every other
        // node.
        materializerOf.invoke(new ComposeContent(composerImpl2), composerImpl2, num);
        composerImpl2.startReplaceGroup(2058660585);

        // Column of filled icons
        SpacingArrangement spacedBy = new SpacingArrangement(4.0f, true, new AesKeyFunctions((byte) 17));
        composerImpl2.startReplaceGroup(-483455358);
        HorizontalAlignment start = Alignment.Start;
        // Column policy combining the spaced arrangement with start alignment; start is reused
        // later for the outlined column.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, start, composerImpl2, 6);
        composerImpl2.startReplaceGroup(-1323940314);
        // The key is read again after this node's groups have started, so the column gets its own
        // key rather than the outer row's.
        int keyHash2 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap2 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf2 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, columnMeasurePolicy, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap2, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash2 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash2)) {
            BuilderUtils.updateCompositeKeyHash(keyHash2, composerImpl2, keyHash2, setCompositeKeyHash2);
        }
        // materializeNode bundles the materializer call and the group start that the outer row
        // performs in two steps.
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf2, composerImpl2, num, 2058660585);
        // The heading is the column's first child, so it appears above every filled icon row.
        TextKt.Text("Filled", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);

        // Each icon row repeats the same node sequence; only the icon, the label and, in one case,
        // the tint change.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash3 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap3 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf3 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy2, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap3, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash3 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash3)) {
            BuilderUtils.updateCompositeKeyHash(keyHash3, composerImpl2, keyHash3, setCompositeKeyHash3);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf3, composerImpl2, num, 2058660585);
        // All filled icons are read from this one PrismIcons instance through static accessor
        // methods.
        PrismIcons prismIcons = PrismIcons.INSTANCE;
        // Icon at 24.0f with a null content description, so the icon carries no accessibility
        // label of its own; the tint and flags are passed as they stand.
        IconKt.Icon(AlertCircleSmallIcon.getAlertCircleSmall(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        // Spacer between the icon and the label, sized by height only.
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        // Label text with every style parameter left at its default argument; the trailing flag
        // values are identical in every Text call here.
        TextKt.Text("AlertCircleSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        // Ends this row's node, so the next row is a sibling inside the filled column rather than
        // a child of this row.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Second filled row; it follows the same node steps as the first, with fresh locals for
        // its own policy and key.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash4 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap4 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf4 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy3, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap4, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash4 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash4)) {
            BuilderUtils.updateCompositeKeyHash(keyHash4, composerImpl2, keyHash4, setCompositeKeyHash4);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf4, composerImpl2, num, 2058660585);
        // Filled alert-triangle icon at the same 24.0f size, with the default tint arguments.
        IconKt.Icon(AlertTriangleIcon.getAlertTriangle(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("AlertTriangle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        // Closes the alert-triangle row before the checkmark row opens.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Third filled row, for the checkmark icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy4 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash5 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap5 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf5 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy4, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap5, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash5 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash5)) {
            BuilderUtils.updateCompositeKeyHash(keyHash5, composerImpl2, keyHash5, setCompositeKeyHash5);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf5, composerImpl2, num, 2058660585);
        // The plain checkmark comes before its small circled variant in the list order.
        IconKt.Icon(CheckmarkIcon.getCheckmark(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("Checkmark", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Fourth filled row, for the small circled checkmark.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy5 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash6 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap6 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf6 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy5, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap6, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash6 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash6)) {
            BuilderUtils.updateCompositeKeyHash(keyHash6, composerImpl2, keyHash6, setCompositeKeyHash6);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf6, composerImpl2, num, 2058660585);
        // Small circled checkmark icon, sized to 24.0f like the others so the labels line up.
        IconKt.Icon(CheckmarkCircleSmallIcon.getCheckmarkCircleSmall(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("CheckmarkCircleSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Fifth filled row, for the close icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy6 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash7 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap7 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf7 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy6, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap7, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash7 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash7)) {
            BuilderUtils.updateCompositeKeyHash(keyHash7, composerImpl2, keyHash7, setCompositeKeyHash7);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf7, composerImpl2, num, 2058660585);
        // The filled close icon is read through getCloseIcon on the shared PrismIcons instance.
        IconKt.Icon(CloseIcon.getCloseIcon(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Sixth filled row, for the circled close icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy7 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash8 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap8 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf8 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy7, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap8, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash8 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash8)) {
            BuilderUtils.updateCompositeKeyHash(keyHash8, composerImpl2, keyHash8, setCompositeKeyHash8);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf8, composerImpl2, num, 2058660585);
        // Circled close icon, also taken from PrismIcons.
        IconKt.Icon(CloseCircleIcon.getCloseCircleIcon(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("CloseCircle", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Seventh filled row, for the small info icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy8 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash9 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap9 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf9 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy8, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap9, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash9 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash9)) {
            BuilderUtils.updateCompositeKeyHash(keyHash9, composerImpl2, keyHash9, setCompositeKeyHash9);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf9, composerImpl2, num, 2058660585);
        // Small info icon; its row otherwise matches the rows above it.
        IconKt.Icon(InfoSmallIcon.getInfoSmallIcon(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("InfoSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Eighth filled row, for the filled magnifier.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy9 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash10 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap10 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf10 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy9, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap10, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash10 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash10)) {
            BuilderUtils.updateCompositeKeyHash(keyHash10, composerImpl2, keyHash10, setCompositeKeyHash10);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf10, composerImpl2, num, 2058660585);
        // The filled MagnifierIcon is imported by simple name; the outlined one is referenced
        // below by its full package.
        IconKt.Icon(MagnifierIcon.getMagnifierIcon(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("Mignifier", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Ninth and last filled row, for the small warning icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy10 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash11 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap11 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf11 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy10, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap11, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash11 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash11)) {
            BuilderUtils.updateCompositeKeyHash(keyHash11, composerImpl2, keyHash11, setCompositeKeyHash11);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf11, composerImpl2, num, 2058660585);
        // The only row that passes an explicit tint, ColorTokens.Warning, together with its own
        // flag values instead of those used by the other icons.
        IconKt.Icon(WarningSmallIcon.getWarningSmallIcon(prismIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), ColorTokens.Warning, composerImpl2, 3504, 0);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("WarningSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        // Ends the warning row.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
        // Ends the filled column, so the spacer that follows is a direct child of the outer row.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
        // Separates the filled and outlined columns inside the outer row.
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));

        // Column of outlined icons
        SpacingArrangement spacedBy2 = new SpacingArrangement(4.0f, true, new AesKeyFunctions((byte) 17));
        composerImpl2.startReplaceGroup(-483455358);
        // Reuses the start alignment captured for the filled column.
        MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(spacedBy2, start, composerImpl2, 6);
        composerImpl2.startReplaceGroup(-1323940314);
        // The key hash is read again here, so the outlined column's key reflects its own position
        // after the filled column.
        int keyHash12 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap12 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf12 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, columnMeasurePolicy2, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap12, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash12 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash12)) {
            BuilderUtils.updateCompositeKeyHash(keyHash12, composerImpl2, keyHash12, setCompositeKeyHash12);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf12, composerImpl2, num, 2058660585);
        // Heading for the outlined column; like "Filled", it is the column's first child.
        TextKt.Text("outlined", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);

        // First outlined row, for the top-right arrow.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy11 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash13 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap13 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf13 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy11, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap13, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash13 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash13)) {
            BuilderUtils.updateCompositeKeyHash(keyHash13, composerImpl2, keyHash13, setCompositeKeyHash13);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf13, composerImpl2, num, 2058660585);
        // Outlined icons are read from PrismOutlinedIcons rather than PrismIcons.
        PrismOutlinedIcons prismOutlinedIcons = PrismOutlinedIcons.INSTANCE;
        // Outlined arrow icon at 24.0f with the same tint and flag values as the filled rows.
        IconKt.Icon(ArrowTopRightIcon.getArrowTopRight(prismOutlinedIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("ArrowTopRight", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Second outlined row, for the small close icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy12 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash14 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap14 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf14 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy12, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap14, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash14 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash14)) {
            BuilderUtils.updateCompositeKeyHash(keyHash14, composerImpl2, keyHash14, setCompositeKeyHash14);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf14, composerImpl2, num, 2058660585);
        // Small close icon from the outlined set.
        IconKt.Icon(CloseSmallIcon.getCloseSmall(prismOutlinedIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("CloseSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Third outlined row, for the outlined magnifier.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy13 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash15 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap15 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf15 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy13, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap15, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash15 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash15)) {
            BuilderUtils.updateCompositeKeyHash(keyHash15, composerImpl2, keyHash15, setCompositeKeyHash15);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf15, composerImpl2, num, 2058660585);
        // Fully qualified because the simple name MagnifierIcon already refers to the filled class
        // imported at the top.
        IconKt.Icon(us.zoom.prism.compose.icons.outlined.MagnifierIcon.getMagnifier(prismOutlinedIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("Mignifier", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);

        // Fourth and last outlined row, for the small more icon.
        composerImpl2.startReplaceGroup(693286680);
        RowMeasurePolicy rowMeasurePolicy14 = RowKt.rowMeasurePolicy(horizontal, centerVertically, composerImpl2, 0);
        composerImpl2.startReplaceGroup(-1323940314);
        int keyHash16 = Long.hashCode(composerImpl2.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap16 = composerImpl2.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf16 = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy14, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap16, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash16 = ComposeUiNodeCompanion.setCompositeKeyHash;
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), keyHash16)) {
            BuilderUtils.updateCompositeKeyHash(keyHash16, composerImpl2, keyHash16, setCompositeKeyHash16);
        }
        BuilderFlagHelper.materializeNode(composerImpl2, materializerOf16, composerImpl2, num, 2058660585);
        // Small more icon from the outlined set.
        IconKt.Icon(MoreSmallIcon.getMoreSmall(prismOutlinedIcons), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 24.0f), 0L, composerImpl2, 432, 8);
        AutofillHintFactory.Spacer(composerImpl2, SizeModifierKt.height(ModifierCompanion.INSTANCE, 16.0f));
        TextKt.Text("MoreSmall", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        // Ends the last outlined row.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
        // Ends the outlined column.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
        // Ends the outer row opened at the top, balancing every node started in this method.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer, or a second that is not a Number, fails here
        // with ClassCastException.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
