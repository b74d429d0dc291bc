/*
 * Builds the All tab page for the pager. createFragment ignores its arguments and returns a new
 * CLAllFragment, getName gives the ALL tab key, and getClassNameFunction returns the shared
 * AllClassNameFunction, which yields that fragment's class name.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class CLAllFragmentFactory implements IFragmentConstructor {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public Fragment createFragment(String str, Bundle bundle) {
        return new CLAllFragment();
    }

    @Override
    public Function1 getClassNameFunction() {
        return AllClassNameFunction.INSTANCE;
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.ALL.tabKey();
    }
}
