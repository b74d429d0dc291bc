/*
 * Fragment constructor for the shared spaces tab, named by the SHARED_SPACES tab key.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.sharedspaces.IMSharedSpacesFragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class SharedSpaceFragmentFactory implements IFragmentConstructor {
   public static final int STABILITY = 0;

   @Override
   public Function1 getClassNameFunction() {
      return ClassNameFunction.INSTANCE;
   }

   @Override
   public Fragment createFragment(String name, Bundle arguments) {
      // Each call returns a new IMSharedSpacesFragment; the name and bundle are not used, so no
      // arguments reach the fragment from here.
      return new IMSharedSpacesFragment();
   }

   @Override
   public String getName() {
      return MMCLTabItemDef.SHARED_SPACES.tabKey();
   }
}
