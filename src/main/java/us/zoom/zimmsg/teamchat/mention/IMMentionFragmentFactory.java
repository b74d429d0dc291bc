package us.zoom.zimmsg.teamchat.mention;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

/**
 * Makes the mentions tab's page: a new IMMentionFragment on each call, whatever the name and
 * arguments.
 */
public final class IMMentionFragmentFactory implements IFragmentConstructor {

    @Override
    public Fragment createFragment(String className, Bundle arguments) {
        return new IMMentionFragment();
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.Mention.tabKey();
    }
}
