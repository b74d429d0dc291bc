/*
 * Renders the video preview panel inside a 400 dp tall column, using a fixed sample
 * AVPreviewUIState and two empty callbacks so the panel can be drawn without live data. It follows
 * the Compose layout steps in order: it opens replaceable groups, creates or reuses a layout node,
 * and writes the measure policy, composition locals and key hash into that node. It then runs the
 * materialized modifier content, emits the panel and closes the node and the groups.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeColors;
import unnamed.ComposeContent;
import unnamed.ComposeNodeUpdates;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;

final class ComposableSingletons$ZmAVPreviewElementUIKt$4 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmAVPreviewElementUIKt$4 INSTANCE = new ComposableSingletons$ZmAVPreviewElementUIKt$4();

    public ComposableSingletons$ZmAVPreviewElementUIKt$4() {
        super(2);
    }

    public final void invoke(Composer $composer, int $changed) {
        // Unchanged inputs with a skipping composer jump straight to the group end and emit
        // nothing.
        if (($changed & 11) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
        } else {
            // Fixed sample state, rebuilt on every composition that is not skipped.
            AVPreviewUIState state = new AVPreviewUIState(false, false, true, false, 0, false, null, false, false, 0, null, false, null, 0, null, false, null, true, true, true, null, false, null, null, null, false, null, false, null, null, null, null, -917901, null);
            Modifier modifier = SizeModifierKt.height(ModifierCompanion.INSTANCE, 400.0F);
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.Column(Arrangement.Top, Alignment.Start, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);

            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap$iv = composerImpl.currentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory factory$iv = ComposeUiNode.Constructor;
            ComposableLambda materialized$iv = LayoutNodeKt.materialize(modifier);

            composerImpl.startReusableNode();
            // On first insertion a new node is created from the factory; on recomposition the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory$iv);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy);

            UpdaterKt.set(composerImpl, localMap$iv, ComposeUiNode.SetResolvedCompositionLocals);

            UpdateBlock setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a redundant update on each recomposition.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                ComposeNodeUpdates.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }

            ComposeContent.invoke(0, materialized$iv, new SkippableUpdater(composerImpl), composerImpl, 2058660585);

            // The panel draws into the column opened above, and both boolean handlers are no-op
            // singletons, so user toggles in this panel change nothing.
            ZmAVPreviewElementUIKt.showVideoPreviewPanel(false, null, ComposeColors.DEFAULT, state, ComposableSingletons$ZmAVPreviewElementUIKt$4$1$1.INSTANCE, ComposableSingletons$ZmAVPreviewElementUIKt$4$1$2.INSTANCE, null, composerImpl, 225664, 67);
            // Closes the node and the groups opened above; leaving this out would leave the
            // composer's group stack unbalanced.
            ComposeContent.end(composerImpl, false, true, false, false);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
