/*
 * Enumerates the two tab groups, the bar group and the "more" group, each holding a TabGroupInfo
 * built from a string resource; TabGroupHelper reads them to build its template categories.
 */
package us.zoom.zimmsg.teamchat.tab.def;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.tab.model.TabGroupInfo;

/**
 * MMCL 自定义分组定义类
 * 
 * 用于定义 IM 主界面的默认分组信息。
 * 
 * @property tabGroupInfo 分组展示信息，用于自定义页面分组渲染
 * 
 * @see us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef 配套的 Tab 定义枚举
 */
public enum MMCLCustomTabGroupInfoDef {

    /**
     * 默认分组
     */
    TAB_BAR(new TabGroupInfo(R.string.zm_cl_customize_tab_order_top_bar_868475)),

    /**
     * 更多分组
     */
    MORE(new TabGroupInfo(R.string.zm_cl_customize_tab_order_more_bar_868475));

    /**
     * values() is wrapped once at class init, so getEntries returns the same list every time, in
     * declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Transient keeps it out of any serialized form; enum constants are restored by name and get
     * it back from the constant.
     */
    private final transient TabGroupInfo tabGroupInfo;

    MMCLCustomTabGroupInfoDef(TabGroupInfo tabGroupInfo) {
        this.tabGroupInfo = tabGroupInfo;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final TabGroupInfo getTabGroupInfo() {
        return tabGroupInfo;
    }
}
