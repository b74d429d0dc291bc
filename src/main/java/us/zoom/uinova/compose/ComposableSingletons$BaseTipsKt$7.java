/*
 * Lays out the tips preview: a wrap-content row with vertically centered children, holding one
 * column that centers its children horizontally, spaces them 8 apart and contains seven BaseTips
 * calls. The row and the column each repeat the same node steps: open groups, create or reuse the
 * node, set the measure policy, locals and key hash, then emit the content. The tip calls vary the
 * leading lambda from ComposableSingletons$BaseTipsKt, the title, message, bottom text, right-side
 * text, callbacks and a Close icon. The two trailing endNode calls close the column first and then
 * the row.
 */
package us.zoom.uinova.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AlignmentFunction;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.HorizontalAlignment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.SizeElement;
import unnamed.SizeModifierKt;
import unnamed.SpacedBy;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalAlignment;

final class ComposableSingletons$BaseTipsKt$7 extends Lambda implements Function2 {
    public static final ComposableSingletons$BaseTipsKt$7 INSTANCE = new ComposableSingletons$BaseTipsKt$7();

    public ComposableSingletons$BaseTipsKt$7() {
        super(2);
    }

    public final void invoke(Composer composer, int num) {
        // A boxed zero passed to both emitContent calls below.
        Integer zero = 0;
        // Nothing changed and the composer may skip this group
        if ((num & 11) == 2) {
            // Example: num 2 masks to 2, so the group may be skipped; num 3 masks to 3, so the
            // whole layout is always built.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // The row itself sizes to its content; the plain companion is kept for the inner column's
        // modifier.
        SizeElement modifier = SizeModifierKt.wrapContent;
        VerticalAlignment vertical = Alignment.CenterVertically;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // These are the outer groups for the row; they stay open until the second of the two
        // endNode calls at the end.
        composerImpl2.startReplaceableGroup(733328855);
        RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(vertical, composerImpl2, 6);
        composerImpl2.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl2.compoundKeyHash);
        CompositionLocalMap currentCompositionLocalMap = composerImpl2.currentCompositionLocalMap();
        ComposeUi.Companion.getClass();
        ComposeUiFactory constructor = ComposeUiNode.Constructor;
        ComposableLambda materializerOf = LayoutNodeKt.materializerOf(modifier);
        composerImpl2.startNode();
        // First composition builds a node from ComposeUiNode.Constructor; later passes reuse the
        // existing one.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
        // Store the key hash only when the node is new or the stored one differs
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(hashCode))) {
            BuilderUtils.updateCompositeKeyHash(hashCode, composerImpl2, hashCode, setCompositeKeyHash);
        }
        // Row content starts here; everything up to the final endNode call is nested inside the
        // row.
        BuilderFlagHelper.emitContent(composerImpl2, materializerOf, composerImpl2, zero, 2058660585);
        HorizontalAlignment horizontal = Alignment.CenterHorizontally;
        // Puts 8 between consecutive tips in the column.
        SpacedBy verticalArrangement = new SpacedBy(8.0f, true, new AlignmentFunction((byte) 17));
        composerImpl2.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontal, composerImpl2, 54);
        // The second set of group and node steps is for the column; it reuses the constructor and
        // the setCompositeKeyHash captured for the row.
        composerImpl2.startReplaceableGroup(-1323940314);
        int hashCode2 = Long.hashCode(composerImpl2.compoundKeyHash);
        CompositionLocalMap currentCompositionLocalMap2 = composerImpl2.currentCompositionLocalMap();
        // The column gets no modifiers of its own, only the empty companion.
        ComposableLambda materializerOf2 = LayoutNodeKt.materializerOf(companion);
        composerImpl2.startNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals);
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(hashCode2))) {
            BuilderUtils.updateCompositeKeyHash(hashCode2, composerImpl2, hashCode2, setCompositeKeyHash);
        }
        // Column content starts here; the seven tips below become its children in call order, top
        // to bottom.
        BuilderFlagHelper.emitContent(composerImpl2, materializerOf2, composerImpl2, zero, 2058660585);
        // This tip has a plain message only, with null in the fourth argument, so no composable is
        // passed for that slot.
        BaseTipsKt.BaseTips(null, 0L, 0L, null, null, "This is a tip", null, null, null, null, null, false, null, null, null, composerImpl2, 196608, 0, 32735);
        // From here on, each tip passes a Favorite-icon lambda as the fourth argument; this one
        // pairs it with a short message.
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getPlainTipLambda(), null, "This is a tip with icon", null, null, null, null, null, false, null, null, null, composerImpl2, 199680, 0, 32727);
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getIconTipLambda(), null, "This is a long long long long long long long long long long long long long long long long long long long long long text", null, null, null, null, null, false, null, null, null, composerImpl2, 199680, 0, 32727);
        // This tip adds a title in the fifth argument on top of the long message.
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getLongTextTipLambda(), "it is a title", "This is a long long long long long long long long long long long long long long long long long long long long long text", null, null, null, null, null, false, null, null, null, composerImpl2, 224256, 0, 32711);
        // The bottom text "Web settings" comes with a no-op callback in the ninth argument.
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getTitledTipLambda(), null, "Meeting tip with Icon, message, and click text at the bottom", "Web settings", null, ComposableSingletons$BaseTipsKt$7$1$1$1.INSTANCE, null, null, false, null, null, null, composerImpl2, 102435840, 0, 32407);
        // The right-side text "OK" comes with a no-op callback in the eleventh argument.
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getClickTextTipLambda(), null, "Meeting tip with Icon, message, and click text at the right", null, null, null, "OK", ComposableSingletons$BaseTipsKt$7$1$1$2.INSTANCE, false, null, null, null, composerImpl2, 805506048, 6, 31191);
        // This tip combines the bottom text with true in the twelfth argument and the default
        // Close icon in the thirteenth, and passes no callbacks.
        BaseTipsKt.BaseTips(null, 0L, 0L, ComposableSingletons$BaseTipsKt.instance.getButtonTipLambda(), null, "Meeting tip with Icon, message, click text at the bottom, and click button at the right", "Web settings", null, null, null, null, true, CloseKt.getClose(Icons.INSTANCE.getDefault()), null, null, composerImpl2, 1772544, 48, 26519);
        // The first endNode closes the column and the second closes the row; removing either one
        // leaves the structure opened above unbalanced.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
