/*
 * Composable lambda singleton that draws the search icon. It resolves the icon_plist_search vector
 * drawable and reads the icon colour from the theme's colour local. It hands both to IconKt.b with
 * a size-20 modifier and an empty content description. The singletons holder wraps the single
 * INSTANCE as its search-icon lambda.
 */
package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import unnamed.IconKt;
import unnamed.SizeModifierKt;
import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ImageVectorResolver;
import kotlin.Unit;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmPListElementUIKt$1 extends Lambda implements Function2 {
   public static final ComposableSingletons$ZmPListElementUIKt$1 INSTANCE;

   public ComposableSingletons$ZmPListElementUIKt$1() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // The drawing is skipped, with only R() called, when (changed & 11) equals 2 and A() returns
      // true; any other combination redraws the icon.
      if ((changed & 11) != 2 || !((ComposerImpl) composer).A()) {
         ImageVector searchIcon = ImageVectorResolver.vectorResource(R.drawable.icon_plist_search, composer, 8);
         ComposerImpl composerImpl = (ComposerImpl) composer;
         long tint = ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getIconColor();
         IconKt.b(searchIcon, "", SizeModifierKt.size(ModifierCompanion.INSTANCE, 20.0F), tint, composerImpl, 432, 0);
      } else {
         ((ComposerImpl) composer).R();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The generic entry point unboxes the flags and returns Unit, so the object fits Function2.
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ComposableSingletons$ZmPListElementUIKt$1();
   }
}
