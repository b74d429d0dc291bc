/*
 * Singleton that turns a tab item into a FragmentSubpage. The one-argument overload looks up the
 * page definition by the tab's key. If no definition matches, it logs and returns null; otherwise
 * it builds subpage data from that definition's constructor. The two-argument overload wraps
 * subpage data the caller supplies. Both overloads use the tab key as the subpage tag.
 */
package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.teamchat.tab.model.TabItem;

public final class IMPageDataCreator {

    private static final String TAG = "IMPageDataCreator";
    public static final int VERSION = 0;
    public static final IMPageDataCreator INSTANCE = new IMPageDataCreator();

    private IMPageDataCreator() {
    }

    public final FragmentSubpage createPageData(TabItem tabItem) {
        Intrinsics.checkNotNullParameter(tabItem, "tabItem");
        IMPageDef pageDef = IMPageDef.Companion.findPageDef(tabItem.getTabDef().tabKey());
        // Callers must handle null here, since an unknown tab key yields no subpage.
        if (pageDef == null) {
            LogHelper.error(TAG, ListUtils.concat("[createPageData] no IMPageDef matched with tab[", tabItem.getTabDef().tabKey(), "."));
            return null;
        }
        String name = pageDef.getPageInfo().getConstructor().getName();
        String tabKey = tabItem.getTabDef().tabKey();
        IFragmentConstructor constructor = pageDef.getPageInfo().getConstructor();
        Function1 classNameFunction = pageDef.getPageInfo().getConstructor().getClassNameFunction();
        String tabKey2 = tabItem.getTabDef().tabKey();
        // The data is built from 0, the constructor's name, the tab key, the class-name function
        // and the constructor itself; the tab key is read again as the tag.
        return new FragmentSubpage(tabItem, new SubpageData(0, name, tabKey, classNameFunction, constructor), tabKey2);
    }

    public final FragmentSubpage createPageData(TabItem tabItem, SubpageData subpageData) {
        Intrinsics.checkNotNullParameter(tabItem, "tabItem");
        Intrinsics.checkNotNullParameter(subpageData, "subpageData");
        String tabKey = tabItem.getTabDef().tabKey();
        return new FragmentSubpage(tabItem, subpageData, tabKey);
    }
}
