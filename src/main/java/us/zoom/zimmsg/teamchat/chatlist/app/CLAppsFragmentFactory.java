/*
 * Builds the Apps tab page for the pager. createFragment ignores its arguments and returns a new
 * CLAppsFragment, getName gives the APPS tab key, and getClassNameFunction returns the shared
 * AppsClassNameFunction, which yields that fragment's class name.
 */
package us.zoom.zimmsg.teamchat.chatlist.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class CLAppsFragmentFactory implements IFragmentConstructor {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public Fragment createFragment(String str, Bundle bundle) {
        return new CLAppsFragment();
    }

    @Override
    public Function1 getClassNameFunction() {
        return AppsClassNameFunction.INSTANCE;
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.APPS.tabKey();
    }
}
