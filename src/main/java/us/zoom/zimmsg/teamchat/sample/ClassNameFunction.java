package us.zoom.zimmsg.teamchat.sample;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;

final class ClassNameFunction extends lt2 implements Function1 {
   public static final ClassNameFunction INSTANCE = new ClassNameFunction();

   public ClassNameFunction() {
      super(1);
   }

   @Override
   public final String invoke(Object value) {
      return MMSampleFragment.class.getName();
   }
}
