/*
 * Singleton one-argument function for the shared spaces tab that ignores its argument and always
 * returns IMSharedSpacesFragment's fully qualified class name.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import us.zoom.zimmsg.sharedspaces.IMSharedSpacesFragment;

final class ClassNameFunction extends Lambda implements Function1 {
   public static final ClassNameFunction INSTANCE = new ClassNameFunction();

   public ClassNameFunction() {
      super(1);
   }

   @Override
   public final String invoke(Object value) {
      return IMSharedSpacesFragment.class.getName();
   }
}
