/*
 * Identifies each element of the annotation toolbar, which is a set of buttons plus one divider.
 * The constants are lowercase, so name() yields them as written, and ToolbarItemFactory builds its
 * items in this same order.
 */
package us.zoom.feature.annotate.toolbar.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolbarViewName {

    /**
     * 选择按钮
     */
    selectBtn,
    /**
     * 文本
     */
    textBtn,
    /**
     * 笔
     */
    penBtn,

    /**
     * 印章
     */
    stampBtn,
    /**
     * 聚光灯
     */
    spotLightBtn,
    /**
     * 橡皮
     */
    eraserBtn,
    /**
     * 颜色选择器
     */
    pickColorBtn,
    /**
     * 撤销
     */
    undoBtn,
    /**
     * 重做
     */
    redoBtn,
    /**
     * 删除
     */
    deleBtn,
    /**
     * 保存
     */
    saveBtn,

    /**
     * 分隔符
     */
    divider,
    /**
     * 关闭
     */
    closeBtn;

    /**
     * A read-only list of all constants in declaration order, created once when the class loads.
     */
    private static final EnumEntries<ToolbarViewName> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ToolbarViewName> getEntries() {
        return ENTRIES;
    }
}
