/*
 * Preview content for the audio-recording permission dialog. The typed invoke first checks whether
 * this group can be skipped. If not, it opens a column layout node, sets its measure policy,
 * composition locals and key hash, and emits zmPermissionUnableAccessDialog for RECORD_AUDIO with
 * the no-op dismiss callback. The two-argument Object invoke unboxes its arguments and delegates
 * to the typed overload.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

final class PermissionDialogPreviewLambda extends Lambda implements Function2 {
    public static final PermissionDialogPreviewLambda INSTANCE = new PermissionDialogPreviewLambda();

    public PermissionDialogPreviewLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Masking the changed flags with 11 keeps bits 0, 1 and 3. For example, i = 2 gives 2 and
        // allows skipping when the composer is skipping, while i = 3 gives 3 and always
        // recomposes.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Column holding the permission dialog
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // These group starts and the node calls below must run in the same order on every
        // composition, so the composer finds the same slots again.
        composerImpl.startReplaceGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0);
        composerImpl.startReplaceGroup(-1323940314);
        // Long.hashCode folds the 64-bit key into an int as (int)(v ^ (v >>> 32)). For example,
        // 0x0000000100000002 becomes 1 ^ 2 = 3.
        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
        CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambda materializerOf = LayoutNodeKt.materializerOf(ModifierCompanion.INSTANCE);
        composerImpl.startReusableNode();
        // On first composition a new node is built from the constructor; on later passes the
        // existing node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(ComposeUiNodeCompanion.constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.set(composerImpl, columnMeasurePolicy, ComposeUiNodeCompanion.setMeasurePolicy);
        UpdaterKt.set(composerImpl, currentCompositionLocalMap, ComposeUiNodeCompanion.setResolvedCompositionLocals);
        UpdateBlock setCompositeKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
        // The key hash is written only when inserting or when the stored slot differs, which
        // avoids a redundant update on recomposition.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.nextSlot(), keyHash)) {
            BuilderUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash);
        }
        BuilderFlagHelper.materializeWithContent(0, materializerOf, new ComposeContent(composerImpl), composerImpl, 2058660585);
        // The dismiss callback is the no-op singleton, so dismissing the dialog in this preview
        // changes nothing.
        CommonElementsKt.zmPermissionUnableAccessDialog("android.permission.RECORD_AUDIO", PermissionDialogDismissLambda.INSTANCE, composerImpl, 54);
        // Closes the column, so the dialog is its only child.
        BuilderFlagHelper.endNode(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer, or a second that is not a Number, fails here
        // with ClassCastException.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
