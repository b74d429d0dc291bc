/*
 * Fragment constructor for the sample page, registered under "mm_sample_fragment". It supplies the
 * shared class-name function and builds a fresh MMSampleFragment on each call.
 */
package us.zoom.zimmsg.teamchat.sample;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.internal.StabilityInferred;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;

@StabilityInferred(parameters = 0)
public final class MMSampleFragmentFactory implements IFragmentConstructor {
   public static final int STABILITY = 0;

   @Override
   public Function1 getClassNameFunction() {
      return ClassNameFunction.INSTANCE;
   }

   @Override
   public Fragment createFragment(String name, Bundle arguments) {
      // The name and arguments are ignored, and the bundle is not attached to the new fragment.
      return new MMSampleFragment();
   }

   @Override
   public String getName() {
      return "mm_sample_fragment";
   }
}
