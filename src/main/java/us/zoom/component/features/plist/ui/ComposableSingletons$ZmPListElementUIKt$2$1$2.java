/*
 * No-op action: invoke calls an empty performAction and returns Unit, so invoking it changes
 * nothing. The search-bar sample passes the shared INSTANCE as ZmPListSearchBar's fourth argument.
 */
package us.zoom.component.features.plist.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmPListElementUIKt$2$1$2 extends Lambda implements Function0 {
   public static final ComposableSingletons$ZmPListElementUIKt$2$1$2 INSTANCE;

   public ComposableSingletons$ZmPListElementUIKt$2$1$2() {
      super(0);
   }

   @Override
   public Object invoke() {
      performAction();
      return Unit.INSTANCE;
   }

   public final void performAction() {
   }

   static {
      INSTANCE = new ComposableSingletons$ZmPListElementUIKt$2$1$2();
   }
}
