/*
 * Renders a rich-text preview: a column filled with the theme's background color and padded by 20,
 * holding one full-width RichText with two anchor tags and a blank line. The body may skip when
 * nothing changed. Otherwise it opens groups, creates or reuses the column node, and sets the
 * node's measure policy, locals and key hash. It then emits the child and closes with
 * BuilderFlagHelper.endNode.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.Shape;
import unnamed.SizeModifierKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$BaseTextKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$BaseTextKt$1 INSTANCE = new ComposableSingletons$BaseTextKt$1();

    public ComposableSingletons$BaseTextKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int num) {
        // Nothing changed and the composer may skip this group
        if ((num & 11) == 2) {
            // Example: num 2 masks to 2, so the group may be skipped; num 3 masks to 3, so the
            // body always runs.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // Reads the background color from the LocalZMPrismColors composition local, so a theme
        // with other colors changes this preview with no change here.
        long background = ((PrismColors2) composerImpl2.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getBackground();
        Shape rectangleShape = RectangleShapeKt.RectangleShape;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // Background is applied before padding, so the color covers the 20 padding as well as the
        // content inside it.
        Modifier modifier = PaddingKt.padding(BackgroundKt.background(companion, background, rectangleShape), 20.0f);
        composerImpl2.startReplaceableGroup(-483455358);
        // Top arrangement with Start alignment stacks children from the top-left corner.
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl2, 0);
        composerImpl2.startReplaceableGroup(-1323940314);
        // This is the int form of the compound key, the value the key-hash block below writes into
        // the node.
        int hashCode = Long.hashCode(composerImpl2.compoundKeyHash);
        CompositionLocalMap currentCompositionLocalMap = composerImpl2.currentCompositionLocalMap();
        ComposeUi.Companion.getClass();
        ComposeUiFactory constructor = ComposeUiNode.Constructor;
        ComposableLambda materializerOf = LayoutNodeKt.materializerOf(modifier);
        composerImpl2.startNode();
        // Creates a node from ComposeUiNode.Constructor on first composition and reuses the
        // current node afterwards.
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
        // The string carries two anchor tags and a double newline for RichText to handle;
        // fillMaxWidth with fraction 1.0 gives it the whole width left inside the 20 padding.
        BaseTextKt.RichText(SizeModifierKt.fillMaxWidth(companion, 1.0f), "We updated our <a href=\"https://legal.example/en/terms/\">Terms of Service</a>, which contain new information on the process for resolving disputes with us, and <a href=\"https://legal.example/en/privacy/\">Privacy Statement</a>. By clicking \"Join\", you confirm that you have read and agree to our updated terms\n\nnew line", null, 0L, null, composerImpl2, 6, 28);
        // This call must stay last, because it closes what the groups and the node opened above.
        BuilderFlagHelper.endNode(composerImpl2, false, true, false, false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
