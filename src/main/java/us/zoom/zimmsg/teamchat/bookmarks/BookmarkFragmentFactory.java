/*
 * Builds the bookmarks tab page for the pager: each call to createFragment returns a new
 * IMBookmarkFragment, and getName reports the BOOKMARKS tab key.
 */
package us.zoom.zimmsg.teamchat.bookmarks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class BookmarkFragmentFactory implements IFragmentConstructor {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public Fragment createFragment(String str, Bundle bundle) {
        // The tab key and Bundle passed in go unused, so every call gives the same kind of
        // fragment.
        return new IMBookmarkFragment();
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.BOOKMARKS.tabKey();
    }
}
