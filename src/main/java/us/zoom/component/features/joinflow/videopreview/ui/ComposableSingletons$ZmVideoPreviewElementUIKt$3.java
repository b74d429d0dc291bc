/*
 * Composable lambda body for the default preview. It is a column painted with the theme's
 * background colour in a rectangle shape, holding one showVideoPreview built from a fixed
 * VideoPreviewUiState and the no-op Boolean callback. The colour is read from the Prism colours
 * composition local each time the body runs. The modifier carrying it is passed to the node's
 * materializer, where the sibling bodies pass the plain companion instead.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeUiNode;
import unnamed.ComposeValue;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.RectangleShapeKt;
import unnamed.Shape;
import unnamed.SkippableUpdater;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.component.features.joinflow.videopreview.data.VideoPreviewUiState;
import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$ZmVideoPreviewElementUIKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmVideoPreviewElementUIKt$3 INSTANCE = new ComposableSingletons$ZmVideoPreviewElementUIKt$3();

    public ComposableSingletons$ZmVideoPreviewElementUIKt$3() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body runs unless (i & 11) equals 2 and the composer is skipping; i = 3, for example,
        // always runs.
        if (((i & 11) ^ 2) != 0 || !composerImpl.getSkipping()) {
            // Read from the LocalZMPrismColors composition local, so the colour depends on
            // whichever provider encloses this body.
            long c = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).background();
            Shape shape = RectangleShapeKt.RectangleShape;
            Modifier background = BackgroundKt.background(ModifierCompanion.INSTANCE, c, shape);

            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, ComposeValue.START, composerImpl, 0);

            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNode.constructor;
            // The background modifier goes to the materializer, so it is applied to the column
            // node itself.
            ComposableLambda materializerOf = LayoutKt.modifierMaterializerOf(background);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                // Builds a new node only on first composition; afterwards the existing one is
                // reused.
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNode.setMeasurePolicy);
            UpdaterKt.set(composerImpl, currentCompositionLocalMap, ComposeUiNode.setCompositionLocalMap);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.setCompositeKeyHash;
            // Writes the key hash only for a new node or a changed hash.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                BuilderUtils.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(new SkippableUpdater(composerImpl), composerImpl, 0);
            composerImpl.startReplaceableGroup(2058660585);
            // In the state, only the fifth Boolean is true and every nullable field is null. The
            // callback is the shared no-op, so any toggle in the preview changes nothing.
            ZmVideoPreviewElementUIKt.showVideoPreview(new VideoPreviewUiState(false, false, null, false, true, false, null, null, null, null, null, null, 4079, null), ComposableSingletons$ZmVideoPreviewElementUIKt$3$1$1.INSTANCE, composerImpl, 48);
            BuilderFlagHelper.endRowOrColumn(composerImpl, false, true, false, false);
            return;
        }
        // Skip path for unchanged flags while the composer is skipping.
        composerImpl.skipToGroupEnd();
    }
}
