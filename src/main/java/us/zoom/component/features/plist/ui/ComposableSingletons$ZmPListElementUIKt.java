/*
 * Holds one ComposableLambdaImpl for each lambda singleton in this package, built once during
 * class initialisation from a fixed int key, false and that singleton's INSTANCE, with one getter
 * per field. The fields are public, static and not final, so assigning one changes what its getter
 * and every direct reader see.
 */
package us.zoom.component.features.plist.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmPListElementUIKt {
   /**
    * INSTANCE exists so the getters can be called; they read only the static fields.
    */
   public static final ComposableSingletons$ZmPListElementUIKt INSTANCE = new ComposableSingletons$ZmPListElementUIKt();
   /**
    * The five keys are distinct constants, one per wrapped lambda.
    */
   public static Function2 searchIconLambda = new ComposableLambdaImpl(472933413, false, ComposableSingletons$ZmPListElementUIKt$1.INSTANCE);
   public static Function2 searchBarPreviewLambda = new ComposableLambdaImpl(342995458, false, ComposableSingletons$ZmPListElementUIKt$2.INSTANCE);
   public static Function2 toolbarPreviewLambda = new ComposableLambdaImpl(710127498, false, ComposableSingletons$ZmPListElementUIKt$3.INSTANCE);
   public static Function2 selfItemPreviewLambda = new ComposableLambdaImpl(1138993388, false, ComposableSingletons$ZmPListElementUIKt$4.INSTANCE);
   public static Function2 admitItemPreviewLambda = new ComposableLambdaImpl(-1595755418, false, ComposableSingletons$ZmPListElementUIKt$5.INSTANCE);

   public final Function2 getSearchIconLambda() {
      return searchIconLambda;
   }

   public final Function2 getSearchBarPreviewLambda() {
      return searchBarPreviewLambda;
   }

   public final Function2 getToolbarPreviewLambda() {
      return toolbarPreviewLambda;
   }

   public final Function2 getSelfItemPreviewLambda() {
      return selfItemPreviewLambda;
   }

   public final Function2 getAdmitItemPreviewLambda() {
      return admitItemPreviewLambda;
   }
}
