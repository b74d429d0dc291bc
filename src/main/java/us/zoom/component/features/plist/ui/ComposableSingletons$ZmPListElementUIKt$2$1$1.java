/*
 * No-op String callback: invoke casts its argument, ignores the text and returns Unit; the
 * search-bar sample gives the shared INSTANCE to ZmPListSearchBar as its third argument.
 */
package us.zoom.component.features.plist.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmPListElementUIKt$2$1$1 extends Lambda implements Function1 {
   public static final ComposableSingletons$ZmPListElementUIKt$2$1$1 INSTANCE;

   public ComposableSingletons$ZmPListElementUIKt$2$1$1() {
      super(1);
   }

   @Override
   public Object invoke(Object text) {
      // A non-String argument throws ClassCastException at this cast, before the empty body runs.
      invoke((String) text);
      return Unit.INSTANCE;
   }

   public final void invoke(String text) {
   }

   static {
      INSTANCE = new ComposableSingletons$ZmPListElementUIKt$2$1$1();
   }
}
