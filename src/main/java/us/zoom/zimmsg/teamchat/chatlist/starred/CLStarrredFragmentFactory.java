/*
 * Registers the starred tab with the pager, naming it by the STARRED tab key and building a fresh
 * CLStarredFragment on each createFragment call.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class CLStarrredFragmentFactory implements IFragmentConstructor {
   public static final int VERSION = 0;

   @Override
   public String getName() {
      return MMCLTabItemDef.STARRED.tabKey();
   }

   @Override
   public Fragment createFragment(String tabKey, Bundle bundle) {
      // Neither tabKey nor bundle is used, so the fragment gets no arguments.
      return new CLStarredFragment();
   }

   @Override
   public Function1 getClassNameFunction() {
      return CLStarrredFragmentFactory$className$1.INSTANCE;
   }
}
