package us.zoom.zimmsg.teamchat.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

/** Makes the team chat's More tab page. */
public final class MoreTabListFragmentFactory implements IFragmentConstructor {

    @Override
    public Fragment createFragment(String name, Bundle bundle) {
        return new MoreTabListFragment();
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.MORE.tabKey();
    }
}
