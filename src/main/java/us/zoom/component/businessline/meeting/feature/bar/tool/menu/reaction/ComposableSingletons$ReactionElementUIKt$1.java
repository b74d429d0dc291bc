/*
 * Builds a composable body holding two emojiButton2 calls. Both share one string resource, one
 * drawable and the heart brush, and each gets its own no-op callback singleton. The generic invoke
 * unboxes its arguments and calls the typed invoke. That method either builds the node and its two
 * buttons or, in the else branch, only calls R(). ComposableSingletons$ReactionElementUIKt wraps
 * INSTANCE in a ComposableLambdaImpl as lambda1, so one object serves every composition.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.AutofillHintFactory;
import unnamed.Color;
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
import unnamed.RowKt;
import unnamed.RowPolicy;
import unnamed.SizeModifierKt;
import unnamed.UpdateBlock;
import kotlin.Unit;
import unnamed.UpdaterKt;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ReactionElementUIKt$1 extends Lambda implements Function2 {
   public static final ComposableSingletons$ReactionElementUIKt$1 INSTANCE = new ComposableSingletons$ReactionElementUIKt$1();

   public ComposableSingletons$ReactionElementUIKt$1() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // Skip the content when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !((ComposerImpl)composer).A()) {
         // This modifier is used only as the input to LayoutNodeKt.b below, whose result is handed
         // to BuilderFlagHelper.z before the buttons are emitted.
         Modifier modifier = BackgroundKt.b(ModifierCompanion.p, Color.b, RectangleShapeKt.a);
         ComposerImpl composerImpl = (ComposerImpl)composer;
         composerImpl.Y(693286680);
         RowPolicy measurePolicy = RowKt.a(Arrangement.a, Alignment.P, composerImpl, 0);
         composerImpl.Y(-1323940314);
         // The cast throws ClassCastException if T holds anything but a Long. Long.hashCode XORs
         // the high and low 32 bits, so T = 5L gives 5 and T = 1L << 32 gives 1.
         int compoundKeyHash = ((Long)composerImpl.T).hashCode();
         CompositionLocalMap localMap = composerImpl.l();
         ComposeUiNode.F5.getClass();
         ComposeUiFactory factory = ComposeUiNodeCompanion.b;
         ComposableLambda content = LayoutNodeKt.b(modifier);
         composerImpl.b0();
         // The S flag picks k(factory) or k0() here, and the same flag later forces the
         // BuilderUtils.C call whatever the hash comparison returns.
         if (composerImpl.S) {
            composerImpl.k(factory);
         } else {
            composerImpl.k0();
         }

         UpdaterKt.h(composerImpl, measurePolicy, ComposeUiNodeCompanion.f);
         UpdaterKt.h(composerImpl, localMap, ComposeUiNodeCompanion.e);
         UpdateBlock updateBlock = ComposeUiNodeCompanion.g;
         if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), compoundKeyHash)) {
            BuilderUtils.C(compoundKeyHash, composerImpl, compoundKeyHash, updateBlock);
         }

         BuilderFlagHelper.z(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
         // Both emojiButton2 calls pass the same string, drawable, false flags and brush. They
         // differ only in the callback singleton and the last two int arguments.
         ReactionElementUIKt.emojiButton2(R.string.zm_btn_unmute, R.drawable.reaction_2764, ComposableSingletons$ReactionElementUIKt$1$1$1.INSTANCE, false, false, ReactionElementUIKt.access$getHeartBrush$p(), composerImpl, 196992, 24);
         AutofillHintFactory.b(composerImpl, SizeModifierKt.m(ModifierCompanion.p, 8.0F));
         ReactionElementUIKt.emojiButton2(R.string.zm_btn_unmute, R.drawable.reaction_2764, ComposableSingletons$ReactionElementUIKt$1$1$2.INSTANCE, false, false, ReactionElementUIKt.access$getHeartBrush$p(), composerImpl, 221568, 8);
         BuilderFlagHelper.B(composerImpl, false, true, false, false);
      } else {
         ((ComposerImpl)composer).R();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // A first argument that is not a Composer, or a second that is not a Number, throws
      // ClassCastException here; otherwise the result is always Unit.INSTANCE.
      invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
