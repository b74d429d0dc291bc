/*
 * Composes a vertically scrolling column of five waitingRoomContent calls, one per splash
 * configuration: a DEFAULT layout, a LOGO layout and three VIDEO layouts, separated by 10-unit
 * spacers. Every call receives the same full-width, 300-unit-high item modifier and a
 * WaitingRoomPageUiState whose arguments are identical except for the WaitingRoomSplashData. The
 * callbacks are the empty Function0 singletons 5$1$1 to 5$1$12, so invoking any of them has no
 * effect. Node setup follows the same create-or-reuse sequence as the title bar column, but here
 * the modifier is materialized with a direct invoke followed by a separate group start.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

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
import unnamed.ScrollKt;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomPageUiState;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$5 extends Lambda implements Function2 {
    /**
     * Shared instance, wrapped once by waitingRoomContentColumn in the holder class.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$5 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$5();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$5() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other composables here: the body runs unless i & 11 equals 2 and
        // the composer can skip; for example, i = 6 gives 2 and may skip, while i = 0 gives 0 and
        // composes.
        if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Built once per pass and shared by all five calls, with full width (fraction 1.0f)
            // applied before a fixed height of 300. The content therefore totals 5 × 300 + 4 × 10
            // = 1,540 units.
            Modifier itemModifier = SizeModifierKt.height(SizeModifierKt.fillMaxWidth(companion, 1.0f), 300.0f);
            // Because the content is 1,540 units tall, the column is wrapped in a vertical scroll.
            // The scroll state is remembered in this composition, so the scroll position survives
            // recomposition.
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeModifierKt.fillWholeMaxSize, ScrollKt.rememberScrollState(composer), true);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Emit a scrollable column layout node holding the content samples
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNode.CONSTRUCTOR;
            // Unlike the title bar column, the scroll modifier is materialized here, so scrolling
            // and the fillWholeMaxSize sizing apply to the column node itself.
            ComposableLambda modifierMaterializerOf = LayoutNodeKt.modifierMaterializerOf(scrollModifier);
            composerImpl.startReusableNode();
            // inserting is true on first composition, so a new node is built; later passes reuse
            // the existing node, which the set calls below then update.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, columnMeasurePolicy, ComposeUiNode.SET_MEASURE_POLICY);
            UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_RESOLVED_COMPOSITION_LOCALS);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only for a new node or when the remembered hash no longer
            // matches.
            if (composerImpl.inserting || !ObjectUtils.areEqual(composerImpl.rememberedValue(), currentCompositeKeyHash)) {
                CompositeKeyHelper.applyCompositeKeyHash(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            // Materializes the modifier with a zero flags argument before the content group opens
            // on the next line; both steps must come before any child is emitted.
            modifierMaterializerOf.invoke(new SkippableUpdater(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.startReplaceableGroup(2058660585);
            // DEFAULT splash with a title string and an image-name string, nulls in its other
            // string slots, int 0 and float 0.0f; callbacks 5$1$1 and 5$1$2, and null as the fifth
            // argument.
            ZmWaitingRoomElementUIKt.waitingRoomContent(itemModifier, new WaitingRoomPageUiState(false, false, false, null, null, null, null, false, false, new WaitingRoomSplashData(WaitingRoomLayoutType.DEFAULT, "default title", null, "default_image", null, null, 0, false, 0.0f, 500, null), false, 0L, false, 7679, null), ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$1.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$2.INSTANCE, null, composerImpl, 3526, 16);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            // LOGO splash with a title, a long repeated description string and a logo path string,
            // int 0; callbacks 5$1$3 and 5$1$4, and again null as the fifth argument.
            ZmWaitingRoomElementUIKt.waitingRoomContent(itemModifier, new WaitingRoomPageUiState(false, false, false, null, null, null, null, false, false, new WaitingRoomSplashData(WaitingRoomLayoutType.LOGO, "logo title", "description description description description description description description", null, "logoPath", null, 0, false, 0.0f, 488, null), false, 0L, false, 7679, null), ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$3.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$4.INSTANCE, null, composerImpl, 3526, 16);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            // First VIDEO splash, with a title and description but no source string, and int 2.
            // This call and the next are the only ones that pass a fifth callback, and their
            // trailing int arguments differ from those of the other three calls.
            ZmWaitingRoomElementUIKt.waitingRoomContent(itemModifier, new WaitingRoomPageUiState(false, false, false, null, null, null, null, false, false, new WaitingRoomSplashData(WaitingRoomLayoutType.VIDEO, "video title empty", "video description description description description description description description", null, null, null, 2, false, 0.0f, 440, null), false, 0L, false, 7679, null), ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$5.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$6.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$7.INSTANCE, composerImpl, 28102, 0);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            // VIDEO splash with a source string, int 1 and float 0.3f, the only non-zero float
            // among the five entries; callbacks 5$1$8 to 5$1$10.
            ZmWaitingRoomElementUIKt.waitingRoomContent(itemModifier, new WaitingRoomPageUiState(false, false, false, null, null, null, null, false, false, new WaitingRoomSplashData(WaitingRoomLayoutType.VIDEO, "video downloading title", "video description description description description description description description", null, null, "https://www.runoob.com/try/demo_source/mov_bbb.mp4", 1, false, 0.3f, 152, null), false, 0L, false, 7679, null), ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$8.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$9.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$10.INSTANCE, composerImpl, 28102, 0);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
            // Last VIDEO splash, with the same source string as the previous entry but int 2 and
            // float 0.0f, and null as the fifth argument; no spacer follows it.
            ZmWaitingRoomElementUIKt.waitingRoomContent(itemModifier, new WaitingRoomPageUiState(false, false, false, null, null, null, null, false, false, new WaitingRoomSplashData(WaitingRoomLayoutType.VIDEO, "video title", "video description description description description description description description", null, null, "https://www.runoob.com/try/demo_source/mov_bbb.mp4", 2, false, 0.0f, 408, null), false, 0L, false, 7679, null), ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$11.INSTANCE, ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$12.INSTANCE, null, composerImpl, 3526, 16);
            // Closes the content group, the node and the outer groups opened above; it must stay
            // matched with those start calls.
            LayoutGroupHelper.endLayoutGroups(composerImpl, false, true, false, false);
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        // Untyped Function2 entry: unboxes the flags Number, calls the typed invoke and always
        // returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
