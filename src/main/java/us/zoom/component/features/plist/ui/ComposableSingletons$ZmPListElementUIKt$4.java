/*
 * Composable lambda singleton that shows one ZmPListItemRow with a fixed display name, the "(me)"
 * label, mic-off and video-on icons and three status images. The row sits in the same full-width,
 * wrap-height box on a solid background as the other lambdas here. Unlike the others, it runs the
 * box content by calling content.invoke directly and then Y, instead of going through
 * BuilderFlagHelper.invokeContent.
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
import kotlin.collections.CollectionsKt;
import unnamed.vp0;
import unnamed.CompositionLocalMap;
import unnamed.BackgroundKt;
import unnamed.ComposeUiFactory;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmPListElementUIKt$4 extends Lambda implements Function2 {
   public static final ComposableSingletons$ZmPListElementUIKt$4 INSTANCE;

   public ComposableSingletons$ZmPListElementUIKt$4() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // The body is skipped, calling only R(), when (changed & 11) equals 2 and A() returns true.
      if ((changed & 11) != 2 || !((ComposerImpl) composer).A()) {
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
         // k receives the node factory only when S is true; otherwise k0 is called.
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

         // content receives a ComposeContent wrapper and the integer 0, then Y is called with
         // 2058660585, the same key the other builders pass to invokeContent.
         content.invoke(new ComposeContent(composerImpl), composerImpl, Integer.valueOf(0));
         composerImpl.Y(2058660585);
         // The sixth argument is an ImageData with every field null, and the two icons are boxed
         // drawable ids. The status list holds the cc, recording and share drawables in that
         // order, each ImageData carrying only its drawable id as the fifth field.
         ZmPListElementUIKt.ZmPListItemRow("Jamie Rivera", "(me)", null, null, null, new ImageData(null, null, null, null, null, 31, null), Integer.valueOf(R.drawable.icon_plist_item_mic_off), Integer.valueOf(R.drawable.icon_plist_item_video_on), false, CollectionsKt.listOf(new ImageData[]{new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_plist_item_status_cc), 15, null), new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_plist_item_status_recording), 15, null), new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_plist_item_status_share), 15, null)}), null, false, false, null, composerImpl, 1074004022, 0, 15644);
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
      INSTANCE = new ComposableSingletons$ZmPListElementUIKt$4();
   }
}
