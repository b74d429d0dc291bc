/*
 * Draw callback that paints a fixed-colour edge shadow on an xe1 scope and mirrors the drawing for
 * right-to-left layouts. It sizes the shadow and corner radius from the scope, then ShadowRenderer
 * does the drawing with or without the mirror.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EdgeShadowDrawer implements Function1 {
   public final long color;
   public final boolean topToBottom;

   public EdgeShadowDrawer(long color, int topToBottom) {
      this.color = color;
      this.topToBottom = topToBottom != 0;
   }

   @Override
   public final Object invoke(Object o) {
      xe1 scope = (xe1) o;
      // The shadow height is x0(4) capped by the float in the low 32 bits of d(); if that float is
      // 3.0 and x0(4) gives 4, the height is 3.0.
      float shadowHeight = Math.min(scope.x0(4.0F), Float.intBitsToFloat((int)(scope.d() & 4294967295L)));
      float cornerRadius = scope.x0(6.0F);
      // The corner radius is x0(6) but at most half of what is left after the shadow; with a value
      // of 10 and a shadow of 4, maxRadius is 3, so an x0(6) of 6 drops to 3.
      float maxRadius = (Float.intBitsToFloat((int)(scope.d() & 4294967295L)) - shadowHeight) / 2.0F;
      if (!(maxRadius > cornerRadius)) {
         cornerRadius = maxRadius;
      }

      boolean isRtl;
      if (scope.getLayoutDirection() == wt2.Rtl) {
         isRtl = true;
      } else {
         isRtl = false;
      }

      long color = this.color;
      int topToBottom = this.topToBottom ? 1 : 0;
      if (isRtl) {
         // Mirror horizontally around the center for right-to-left layouts
         long center = scope.K();
         PagerInternals context = scope.H();
         long previousSize = context.getSize();
         context.getCanvas().save();

         // The finally block calls TransformHelper.restore with the size saved before the canvas
         // save, even when drawing throws.
         try {
            ((CanvasTransform) context.transform).rotateAroundPivot(center, -1.0F, 1.0F);
            ShadowRenderer.drawShadow(scope, topToBottom, color, shadowHeight, cornerRadius);
         } finally {
            TransformHelper.restore(context, previousSize);
         }
      } else {
         ShadowRenderer.drawShadow(scope, topToBottom, color, shadowHeight, cornerRadius);
      }

      return Unit.INSTANCE;
   }
}
