/*
 * Builds the direct-messages chat-list page, keyed by the DIRECTION_MESSAGES tab key.
 * createFragment ignores its name and bundle and returns a new CLDMsFragment on each call.
 * getClassNameFunction reports that fragment's class name.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class CLDMsFragmentFactory implements IFragmentConstructor {
    public static final int FACTORY_TYPE = 0;

    @Override
    public Fragment createFragment(String name, Bundle bundle) {
        return new CLDMsFragment();
    }

    @Override
    public Function1<Object, String> getClassNameFunction() {
        return ClassNameFunction.INSTANCE;
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.DIRECTION_MESSAGES.tabKey();
    }
}
