/*
 * Composable lambda body that lays out a column with two sample name tags separated by a
 * 10-unit-wide divider, for previewing showNameTag. It is shared as one INSTANCE. The column node
 * is built by hand: open the groups, create or reuse the layout node, write the measure policy,
 * composition locals and key hash into it, apply the modifier, then emit the children. The first
 * tag has a short name and the second a long repeated one.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import androidx.compose.runtime.Composer;

import com.belrozo.videobox.confapp.CmmUserNameTag;

import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeUiNode;
import unnamed.ComposeValue;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.Dividers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

final class ComposableSingletons$ZmVideoPreviewElementUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmVideoPreviewElementUIKt$1 INSTANCE = new ComposableSingletons$ZmVideoPreviewElementUIKt$1();

    public ComposableSingletons$ZmVideoPreviewElementUIKt$1() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Same as (i & 11) != 2: the body runs unless the flags equal 2 and the composer is
        // skipping. Example: i = 2 while skipping jumps to the group end; i = 3 always runs.
        if (((i & 11) ^ 2) != 0 || !composerImpl.getSkipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, ComposeValue.START, composerImpl, 0);

            composerImpl.startReplaceableGroup(-1323940314);
            // Folds the composer's long compound key hash into an int for the node.
            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNode.constructor;
            ComposableLambda materializerOf = LayoutKt.modifierMaterializerOf(companion);
            composerImpl.startNode();
            // On first composition a new node is built from the constructor; on recomposition the
            // node already in this slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNode.setMeasurePolicy);
            UpdaterKt.set(composerImpl, currentCompositionLocalMap, ComposeUiNode.setCompositionLocalMap);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.setCompositeKeyHash;
            // The key hash is written only for a new node or when it differs from the remembered
            // value, so an unchanged node is not updated again.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                BuilderUtils.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            // Applies the plain companion modifier to the node before the children are emitted
            // into it.
            materializerOf.invoke(new SkippableUpdater(composerImpl), composerImpl, 0);
            composerImpl.startReplaceableGroup(2058660585);

            // Both tags share the same placeholder strings and flag; they differ only in the first
            // three ints and the name.
            ZmVideoPreviewElementUIKt.showNameTag(null, new CmmUserNameTag(-1, -16776961, -65536, "name", "desc", "pronouns", "tempid", "userid", true), composerImpl, 64, 1);
            Dividers.divider(SizeModifierKt.width(companion, 10.0f), 0.0f, 0L, composerImpl, 6, 6);
            ZmVideoPreviewElementUIKt.showNameTag(null, new CmmUserNameTag(-16777216, -16711681, -65536, "name name name name name name", "desc", "pronouns", "tempid", "userid", true), composerImpl, 64, 1);
            BuilderFlagHelper.endRowOrColumn(composerImpl, false, true, false, false);
            return;
        }
        // Reached only when the flags equal 2 and the composer is skipping, so the previous
        // content is kept.
        composerImpl.skipToGroupEnd();
    }
}
