/*
 * Builds a popup preview: a 300 by 300 column that centers its children both ways and holds a text
 * line and a Popup. The body opens replaceable groups, creates or reuses the layout node, and
 * pushes the measure policy, composition locals and key hash into that node. It then emits the
 * children and ends with BuilderFlagHelper.endNode. The Popup gets a no-op callback, and its
 * content comes from ComposableSingletons$BasePopupsKt, whose static initializer wraps this object
 * in previewLambda.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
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
import unnamed.PopupKt;
import unnamed.SizeModifierKt;
import unnamed.TextKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

final class ComposableSingletons$BasePopupsKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$BasePopupsKt$2 INSTANCE = new ComposableSingletons$BasePopupsKt$2();

    public ComposableSingletons$BasePopupsKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int num) {
        // Nothing changed and the composer may skip this group
        if ((num & 11) == 2) {
            // Example: num 2 or 6 masks to 2, so the group may be skipped when the composer allows
            // it; num 3 masks to 3, so the body always runs.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = SizeModifierKt.size(ModifierCompanion.INSTANCE, 300.0f, 300.0f);
        HorizontalAlignment horizontal = Alignment.CenterHorizontally;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The groups and the node opened from here are closed only by the final
        // BuilderFlagHelper.endNode call, so every child call must stay between this point and
        // that call.
        composerImpl2.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, horizontal, composerImpl2, 54);
        composerImpl2.startReplaceableGroup(-1323940314);
        // The hash is folded to an int so it can be compared with the slot value read at the
        // key-hash check below.
        int hashCode = Long.hashCode(composerImpl2.compoundKeyHash);
        CompositionLocalMap currentCompositionLocalMap = composerImpl2.currentCompositionLocalMap();
        ComposeUi.Companion.getClass();
        ComposeUiFactory constructor = ComposeUiNode.Constructor;
        ComposableLambda materializerOf = LayoutNodeKt.materializerOf(modifier);
        composerImpl2.startNode();
        // On first composition a new node is built from ComposeUiNode.Constructor; on
        // recomposition the existing node is reused.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(constructor);
        } else {
            composerImpl2.useNode();
        }
        UpdaterKt.set(composerImpl2, measurePolicy, ComposeUiNode.SetMeasurePolicy);
        UpdaterKt.set(composerImpl2, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
        // Store the key hash only when the node is new or the stored one differs
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.nextSlot(), Integer.valueOf(hashCode))) {
            BuilderUtils.updateCompositeKeyHash(hashCode, composerImpl2, hashCode, setCompositeKeyHash);
        }
        BuilderFlagHelper.emit(0, materializerOf, new ComposeContent(composerImpl2), composerImpl2, 2058660585);
        TextKt.Text("This is a popup", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 6, 0, 131070);
        // popupLambda is read at call time, after the singleton's static initializer has assigned
        // it ahead of previewLambda.
        PopupKt.Popup(ComposableSingletons$BasePopupsKt$2$1$1.INSTANCE, null, false, null, null, null, null, ComposableSingletons$BasePopupsKt.instance.getPopupLambda(), composerImpl2, 805306374, 510);
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
