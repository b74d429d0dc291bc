package us.zoom.zimmsg.teamchat.folders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

/** Makes the team chat's folders tab page. */
public final class FoldersFragmentFactory implements IFragmentConstructor {

    @Override
    public Fragment createFragment(String name, Bundle bundle) {
        return new IMFoldersFragment();
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.FOLDERS.tabKey();
    }
}
