/*
 * Builds a composable body that stacks four panels, dynamicEmojiPanel, normalEmojiPanel, nvfPanel
 * and raiseHandPanel, under a ColumnPolicy, with a 10.0F size modifier between each pair. Every
 * callback the panels take is one of eighteen no-op singletons, $3$1$1 to $3$1$18: six, six, five
 * and one per panel in call order. The generic invoke unboxes its arguments into the typed invoke,
 * which builds everything or only calls R(). ComposableSingletons$ReactionElementUIKt holds
 * INSTANCE wrapped as lambda3.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.AutofillHintFactory;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.Color;
import unnamed.ColumnKt;
import unnamed.ColumnPolicy;
import unnamed.ComposeContent;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.LayoutNodeKt;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ObjectUtils2;
import unnamed.RectangleShapeKt;
import unnamed.SizeModifierKt;
import unnamed.UpdateBlock;
import kotlin.Unit;
import unnamed.UpdaterKt;

final class ComposableSingletons$ReactionElementUIKt$3 extends Lambda implements Function2 {
   public static final ComposableSingletons$ReactionElementUIKt$3 INSTANCE = new ComposableSingletons$ReactionElementUIKt$3();

   public ComposableSingletons$ReactionElementUIKt$3() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // Skip the content when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !((ComposerImpl)composer).A()) {
         // The modifier reaches the layout only through LayoutNodeKt.b below; the panels
         // themselves receive no modifier from here.
         Modifier modifier = BackgroundKt.b(ModifierCompanion.p, Color.b, RectangleShapeKt.a);
         ComposerImpl composerImpl = (ComposerImpl)composer;
         composerImpl.Y(-483455358);
         // This body uses ColumnKt.a with Arrangement.c and Alignment.S, where the other two
         // bodies use RowKt.a. The policy is written through UpdaterKt.h with
         // ComposeUiNodeCompanion.f.
         ColumnPolicy measurePolicy = ColumnKt.a(Arrangement.c, Alignment.S, composerImpl, 0);
         composerImpl.Y(-1323940314);
         // A T that is not a Long throws ClassCastException. For T = 5L the hash is 5, since
         // Long.hashCode XORs the two 32-bit halves.
         int compoundKeyHash = ((Long)composerImpl.T).hashCode();
         CompositionLocalMap localMap = composerImpl.l();
         ComposeUiNode.F5.getClass();
         ComposeUiFactory factory = ComposeUiNodeCompanion.b;
         ComposableLambda content = LayoutNodeKt.b(modifier);
         composerImpl.b0();
         if (composerImpl.S) {
            composerImpl.k(factory);
         } else {
            composerImpl.k0();
         }

         UpdaterKt.h(composerImpl, measurePolicy, ComposeUiNodeCompanion.f);
         UpdaterKt.h(composerImpl, localMap, ComposeUiNodeCompanion.e);
         UpdateBlock updateBlock = ComposeUiNodeCompanion.g;
         // BuilderUtils.C runs when S is set, or otherwise when ObjectUtils2.b returns false for
         // L() and the hash.
         if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), compoundKeyHash)) {
            BuilderUtils.C(compoundKeyHash, composerImpl, compoundKeyHash, updateBlock);
         }

         BuilderFlagHelper.z(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
         // The leading false and 1 differ from normalEmojiPanel's false, true, 1, so the two emoji
         // panels are configured separately despite similar callback lists.
         ReactionElementUIKt.dynamicEmojiPanel(false, 1, ComposableSingletons$ReactionElementUIKt$3$1$1.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$2.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$3.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$4.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$5.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$6.INSTANCE, composerImpl, 14380464, 1);
         // Spacing here comes from SizeModifierKt.d with 10.0F, not the SizeModifierKt.m with 8.0F
         // used between buttons in the other bodies.
         AutofillHintFactory.b(composerImpl, SizeModifierKt.d(ModifierCompanion.p, 10.0F));
         ReactionElementUIKt.normalEmojiPanel(false, true, 1, ComposableSingletons$ReactionElementUIKt$3$1$7.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$8.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$9.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$10.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$11.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$12.INSTANCE, composerImpl, 115043760, 1);
         AutofillHintFactory.b(composerImpl, SizeModifierKt.d(ModifierCompanion.p, 10.0F));
         // All six leading booleans are false, and nvfPanel alone takes three trailing int
         // arguments.
         ReactionElementUIKt.nvfPanel(false, false, false, false, false, false, ComposableSingletons$ReactionElementUIKt$3$1$13.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$14.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$15.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$16.INSTANCE, ComposableSingletons$ReactionElementUIKt$3$1$17.INSTANCE, composerImpl, 920125440, 6, 63);
         AutofillHintFactory.b(composerImpl, SizeModifierKt.d(ModifierCompanion.p, 10.0F));
         ReactionElementUIKt.raiseHandPanel(1, false, true, ComposableSingletons$ReactionElementUIKt$3$1$18.INSTANCE, composerImpl, 3462, 2);
         BuilderFlagHelper.B(composerImpl, false, true, false, false);
      } else {
         ((ComposerImpl)composer).R();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Always returns Unit.INSTANCE after delegating; a wrong argument type throws
      // ClassCastException.
      invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
