/*
 * Composes a column of three titleBar calls, each handed four callbacks with empty bodies, two
 * true flags and a Long of 1000, 9 or 20, with a 10-unit spacer between neighbours. invoke either
 * skips the whole group or builds the column node step by step. It opens groups, resolves the
 * measure policy, creates or reuses the node, and pushes the policy, composition locals and key
 * hash onto it. It then materializes the modifier, emits the children and closes everything with
 * endLayoutGroups. The holder class wraps this singleton as titleBarColumn.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositeKeyHelper;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutGroupHelper;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.ObjectUtils;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$4 extends Lambda implements Function2 {
    /**
     * Single shared instance; the holder wraps it once in a ComposableLambdaImpl, so it carries no
     * per-call state.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$4 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$4();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$4() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip test: with i = 2, 2 & 11 is 2, so the body is skipped when the composer allows it;
        // with i = 0 the result is 0 and the column is always composed.
        if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Emit a column layout node holding the title bars
            composerImpl.startReplaceableGroup(-483455358);
            // Top arrangement and start alignment stack the children from the top along the start
            // edge. The policy is resolved before the node exists so it can be set right after
            // creation.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The long compound key hash is folded to an int here and compared below with the
            // remembered value to decide whether the node needs it written again.
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNode.CONSTRUCTOR;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Only the bare companion modifier is materialized, so the column itself gets no size,
            // padding or scrolling.
            ComposableLambda modifierMaterializerOf = LayoutNodeKt.modifierMaterializerOf(companion);
            composerImpl.startReusableNode();
            // On first composition inserting is true and a fresh node is built from the
            // constructor; on later passes the existing node is reused. Either way this must come
            // before the set calls, which act on the current node.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, columnMeasurePolicy, ComposeUiNode.SET_MEASURE_POLICY);
            UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_RESOLVED_COMPOSITION_LOCALS);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only when the node is new or the remembered hash differs, so
            // unchanged recompositions avoid a redundant update.
            if (composerImpl.inserting || !ObjectUtils.areEqual(composerImpl.rememberedValue(), currentCompositeKeyHash)) {
                CompositeKeyHelper.applyCompositeKeyHash(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            LayoutGroupHelper.materializeAndStartGroup(0, modifierMaterializerOf, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // Callbacks 4$1$1 to 4$1$4 have empty bodies, so whatever titleBar does with them,
            // invoking them has no effect. The Long argument is 1000L here, against 9L and 20L in
            // the next two calls.
            ZmWaitingRoomElementUIKt.titleBar(ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$1.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$2.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$3.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$4.INSTANCE, true, 1000L, true, composerImpl, 1797558);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            ZmWaitingRoomElementUIKt.titleBar(ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$5.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$6.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$7.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$8.INSTANCE, true, 9L, true, composerImpl, 1797558);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            ZmWaitingRoomElementUIKt.titleBar(ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$9.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$10.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$11.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$12.INSTANCE, true, 20L, true, composerImpl, 1797558);
            // Closes the groups and node opened above; adding or removing a start call without
            // changing this call to match would leave the composer's groups unbalanced.
            LayoutGroupHelper.endLayoutGroups(composerImpl, false, true, false, false);
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        // Untyped Function2 entry: unboxes the Number flags, delegates to the typed invoke and
        // always returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
