/*
 * Builds a composable body with three nvfButton2 calls in sequence, each preceded except the first
 * by an 8.0F size modifier passed to AutofillHintFactory.b. The node is set up in the same order
 * as the other bodies: a RowPolicy and local map are written through UpdaterKt.h, then the content
 * is emitted. Callers reach it through the Function2 bridge, which unboxes the change flags.
 * ComposableSingletons$ReactionElementUIKt keeps INSTANCE wrapped as lambda2.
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

final class ComposableSingletons$ReactionElementUIKt$2 extends Lambda implements Function2 {
   public static final ComposableSingletons$ReactionElementUIKt$2 INSTANCE = new ComposableSingletons$ReactionElementUIKt$2();

   public ComposableSingletons$ReactionElementUIKt$2() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // Skip the content when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !((ComposerImpl)composer).A()) {
         Modifier modifier = BackgroundKt.b(ModifierCompanion.p, Color.b, RectangleShapeKt.a);
         ComposerImpl composerImpl = (ComposerImpl)composer;
         composerImpl.Y(693286680);
         RowPolicy measurePolicy = RowKt.a(Arrangement.a, Alignment.P, composerImpl, 0);
         composerImpl.Y(-1323940314);
         // The hash comes from Long.hashCode of T, the XOR of its two 32-bit halves, and is used
         // both for the comparison and as BuilderUtils.C's first and third arguments.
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
         // BuilderUtils.C runs when S is set or when ObjectUtils2.b returns false for L() and the
         // hash.
         if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), compoundKeyHash)) {
            BuilderUtils.C(compoundKeyHash, composerImpl, compoundKeyHash, updateBlock);
         }

         BuilderFlagHelper.z(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
         // The first argument is a null Integer in all three buttons, and every button shares the
         // same string resource.
         ReactionElementUIKt.nvfButton2((Integer)null, R.string.zm_btn_unmute, R.drawable.reaction_yes, ComposableSingletons$ReactionElementUIKt$2$1$1.INSTANCE, false, false, composerImpl, 3072, 49);
         AutofillHintFactory.b(composerImpl, SizeModifierKt.m(ModifierCompanion.p, 8.0F));
         // The middle button reuses the reaction_yes drawable but passes true as its fifth
         // argument, unlike its neighbours.
         ReactionElementUIKt.nvfButton2((Integer)null, R.string.zm_btn_unmute, R.drawable.reaction_yes, ComposableSingletons$ReactionElementUIKt$2$1$2.INSTANCE, true, false, composerImpl, 27648, 33);
         AutofillHintFactory.b(composerImpl, SizeModifierKt.m(ModifierCompanion.p, 8.0F));
         // Only this last button uses reaction_no, with the third callback singleton.
         ReactionElementUIKt.nvfButton2((Integer)null, R.string.zm_btn_unmute, R.drawable.reaction_no, ComposableSingletons$ReactionElementUIKt$2$1$3.INSTANCE, false, false, composerImpl, 199680, 17);
         BuilderFlagHelper.B(composerImpl, false, true, false, false);
      } else {
         ((ComposerImpl)composer).R();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes changed through Number.intValue, so any Number subtype works, and always returns
      // Unit.INSTANCE.
      invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
