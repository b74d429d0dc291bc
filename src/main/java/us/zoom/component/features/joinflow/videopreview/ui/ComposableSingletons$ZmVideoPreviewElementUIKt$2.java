/*
 * Composable lambda body that stacks three showVbDownloadPanel calls in a column, separated by
 * 10-unit-wide dividers, as a preview of the download panel. Each panel state is built with true
 * and a code of 1, 3 or 2. Its message comes from a string resource whose name marks it as
 * downloading, download success or download fail. The column node is set up like the other
 * singleton bodies, but it is closed with four explicit end calls.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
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
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.component.features.joinflow.videopreview.data.VbDownloadUiState;
import us.zoom.videomeetings.R$string;

final class ComposableSingletons$ZmVideoPreviewElementUIKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmVideoPreviewElementUIKt$2 INSTANCE = new ComposableSingletons$ZmVideoPreviewElementUIKt$2();

    public ComposableSingletons$ZmVideoPreviewElementUIKt$2() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body runs unless (i & 11) equals 2 and the composer is skipping; for example, i = 2
        // while skipping goes straight to skipToGroupEnd.
        if (((i & 11) ^ 2) != 0 || !composerImpl.getSkipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, ComposeValue.START, composerImpl, 0);

            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNode.constructor;
            ComposableLambda materializerOf = LayoutKt.modifierMaterializerOf(companion);
            composerImpl.startNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNode.setMeasurePolicy);
            UpdaterKt.set(composerImpl, currentCompositionLocalMap, ComposeUiNode.setCompositionLocalMap);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.setCompositeKeyHash;
            // The key hash is written only for a new node or when the remembered hash differs.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                BuilderUtils.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(new SkippableUpdater(composerImpl), composerImpl, 0);
            composerImpl.startReplaceableGroup(2058660585);

            // Each message is resolved through the composer during composition, which is why
            // stringResource takes composerImpl.
            ZmVideoPreviewElementUIKt.showVbDownloadPanel(new VbDownloadUiState(true, 1, StringResources.stringResource(composerImpl, R$string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155)), composerImpl, 8);
            Dividers.divider(SizeModifierKt.width(companion, 10.0f), 0.0f, 0L, composerImpl, 6, 6);
            ZmVideoPreviewElementUIKt.showVbDownloadPanel(new VbDownloadUiState(true, 3, StringResources.stringResource(composerImpl, R$string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155)), composerImpl, 8);
            Dividers.divider(SizeModifierKt.width(companion, 10.0f), 0.0f, 0L, composerImpl, 6, 6);
            ZmVideoPreviewElementUIKt.showVbDownloadPanel(new VbDownloadUiState(true, 2, StringResources.stringResource(composerImpl, R$string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155)), composerImpl, 8);
            // Closes, in reverse order of opening, the inner replaceable group, then the node (the
            // end(true) call pairs with startNode), then the two outer groups. Removing or
            // reordering one leaves the starts and ends unmatched.
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
            composerImpl.end(false);
            return;
        }
        // Skip path, taken when nothing changed, which keeps the earlier panels.
        composerImpl.skipToGroupEnd();
    }
}
