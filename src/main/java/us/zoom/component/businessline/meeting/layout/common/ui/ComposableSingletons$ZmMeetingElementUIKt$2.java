/*
 * Supplies a composable body that emits a row whose modifier applies a background, then padding of
 * 20, with a vertical touch bar as its only child. It follows a fixed sequence: build the modifier
 * and measure policy, emit or reuse the layout node, set the node's measure policy, locals and key
 * hash, apply the modifier, place the child, then end the groups. A different changed-flag case
 * skips all of it.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColorKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeContent;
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
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.RowKt;
import unnamed.Shape;
import unnamed.TouchBarState;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

final class ComposableSingletons$ZmMeetingElementUIKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmMeetingElementUIKt$2 INSTANCE = new ComposableSingletons$ZmMeetingElementUIKt$2();

    public ComposableSingletons$ZmMeetingElementUIKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        if (((i & 11) != 2 || !((ComposerImpl) composer).A())) {
            // The color is derived by ColorKt.d from a fixed constant and paired with
            // RectangleShapeKt.a as the background shape.
            long color = ColorKt.d(4280032286L);
            Shape shape = RectangleShapeKt.a;
            // Background is wrapped first and padding of 20 around it. The resulting modifier is
            // only turned into a materializer further down, not applied here.
            Modifier modifier = PaddingKt.g(BackgroundKt.b(ModifierCompanion.INSTANCE, color, shape), 20.0F);
            ((ComposerImpl) composer).Y(693286680);
            // Row measure policy built from Arrangement.a and Alignment.P. It is stored on the
            // node once the node exists.
            MeasurePolicy measurePolicy = RowKt.a(Arrangement.a, Alignment.P, (ComposerImpl) composer, 0);
            ((ComposerImpl) composer).Y(-1323940314);
            // keyHash is taken from the composer's T field before the node is emitted. The check
            // below compares it with L() to decide whether the stored key hash must be rewritten.
            int keyHash = Long.hashCode(((ComposerImpl) composer).T);
            CompositionLocalMap localMap = ((ComposerImpl) composer).l();
            ComposeUi.Companion.getClass();
            ComposeUiFactory composeUiFactory = ComposeUiNode.b;
            ComposableLambda materializer = LayoutNodeKt.b(modifier);
            ((ComposerImpl) composer).b0();
            // When S is set, a fresh node is created through composeUiFactory via k. Otherwise k0
            // is called and no factory is used.
            if (((ComposerImpl) composer).S) {
                ((ComposerImpl) composer).k(composeUiFactory);
            } else {
                ((ComposerImpl) composer).k0();
            }
            // Both updates come after the node branch above, so they target the node that was just
            // created or reused.
            UpdaterKt.h((ComposerImpl) composer, measurePolicy, ComposeUiNode.f);
            UpdaterKt.h((ComposerImpl) composer, localMap, ComposeUiNode.e);
            UpdateBlock updateBlock = ComposeUiNode.g;
            // The key hash is written when S is set or when L() differs from keyHash; an equal
            // stored hash is left alone.
            if (((ComposerImpl) composer).S || !Intrinsics.areEqual(((ComposerImpl) composer).L(), keyHash)) {
                BuilderUtils.updateCompositeKeyHash(keyHash, (ComposerImpl) composer, keyHash, updateBlock);
            }
            // Applies the materialized modifier with the same composer before the child is placed.
            materializer.invoke(new ComposeContent((ComposerImpl) composer), (Composer) (ComposerImpl) composer, 0);
            ((ComposerImpl) composer).Y(2058660585);
            // A new TouchBarState is constructed each time this body runs, so the bar's state does
            // not carry over between runs.
            ZmMeetingElementUIKt.verticalTouchBar(new TouchBarState(), (Composer) (ComposerImpl) composer, 0, 0);
            // Runs after the touch bar so that the groups entered above close around both the node
            // and its child.
            BuilderFlagHelper.endGroups((ComposerImpl) composer, false, true, false, false);
            return;
        }
        ((ComposerImpl) composer).R();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
