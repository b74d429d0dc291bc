package us.zoom.zimmsg.teamchat.files;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

/** Makes the team chat's files tab page. */
public final class FilesFragmentFactory implements IFragmentConstructor {

    @Override
    public Fragment createFragment(String name, Bundle bundle) {
        return new IMFilesFragment();
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.FILES.tabKey();
    }
}
