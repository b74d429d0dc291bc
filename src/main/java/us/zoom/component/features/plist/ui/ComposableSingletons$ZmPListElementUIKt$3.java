/*
 * Composable lambda singleton that shows ZmPListToolbar inside the same full-width, wrap-height
 * box on a solid background that the search-bar lambda builds. The toolbar gets three true flags
 * and null for its other parameters. The box steps, from the remembered measure policy through
 * endBoxGroups, are the same in every builder here, so a change to one has to be matched in the
 * others to keep them alike.
 */
package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.SizeModifierKt;
import unnamed.BoxLayouts;
import unnamed.gx7;
import unnamed.UpdaterKt;
import unnamed.ComposerImpl;
import unnamed.LayoutPolicy;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.ComposeContent;
import unnamed.ModifierCompanion;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.RectangleShapeKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.ColorValues;
import unnamed.BuilderUtils;
import unnamed.BuilderFlagHelper;
import unnamed.vp0;
import unnamed.CompositionLocalMap;
import unnamed.BackgroundKt;
import unnamed.ComposeUiFactory;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$ZmPListElementUIKt$3 extends Lambda implements Function2 {
   public static final ComposableSingletons$ZmPListElementUIKt$3 INSTANCE;

   public ComposableSingletons$ZmPListElementUIKt$3() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // The body is skipped, calling only R(), when (changed & 11) equals 2 and A() returns true.
      if ((changed & 11) != 2 || !((ComposerImpl) composer).A()) {
         // The modifier chain applies fill-max-width at fraction 1.0, then wrap-content height,
         // then a background of the fromArgb colour with a rectangle shape.
         Modifier modifier = BackgroundKt.b(SizeModifierKt.wrapContentHeight(SizeModifierKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F)), ColorValues.fromArgb(4280032286L), RectangleShapeKt.a);
         ComposerImpl composerImpl = (ComposerImpl) composer;
         // Emit the box layout node that hosts the element
         composerImpl.Y(733328855);
         LayoutPolicy measurePolicy = BoxLayouts.rememberMeasurePolicy(ki1.B, composerImpl, 0);
         composerImpl.Y(-1323940314);
         // keyHash is the int hash of the long field T; it is written only when S is true or L()
         // returns a different value.
         int keyHash = Long.hashCode(composerImpl.T);
         CompositionLocalMap localMap = composerImpl.l();
         ComposeUiFactory factory = vp0.b;
         ComposableLambdaImpl content = gx7.b(modifier);
         composerImpl.b0();
         if (composerImpl.S) {
            composerImpl.k(factory);
         } else {
            composerImpl.k0();
         }

         UpdaterKt.set(composerImpl, measurePolicy, vp0.f);
         UpdaterKt.set(composerImpl, localMap, vp0.e);
         UpdateBlock setKeyHash = vp0.g;
         if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), keyHash)) {
            BuilderUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
         }

         BuilderFlagHelper.invokeContent(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
         // The first parameter and the five just before the composer are null; the three flags
         // after the first are all true.
         ZmPListElementUIKt.ZmPListToolbar(null, true, true, true, null, null, null, null, null, composerImpl, 3504, 497);
         BuilderFlagHelper.endBoxGroups(composerImpl, false, true, false, false);
      } else {
         ((ComposerImpl) composer).R();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ComposableSingletons$ZmPListElementUIKt$3();
   }
}
