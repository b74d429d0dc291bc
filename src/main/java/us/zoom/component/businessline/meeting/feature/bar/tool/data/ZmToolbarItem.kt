package us.zoom.component.businessline.meeting.feature.bar.tool.data

import us.zoom.component.businessline.meeting.business.menu.MeetingMenu

/**
 * 工具栏数据类，用于表示工具栏中的一个按钮项。
 * 每个按钮可以绑定点击动作、显示状态、可用性等属性，并支持附带相关菜单。
 *
 * @property tag 工具按钮的唯一标识 tag，用于区分工具项
 * @property iconId 工具按钮上显示的图标资源 ID
 * @property nameId 工具按钮文本显示的字符串资源 ID
 * @property showRedDot 是否展示红色小点
 * @property enabled 工具按钮当前是否可用
 * @property extraAccText 按钮的附加无障碍描述，适用于屏幕阅读器
 * @property onClick 点击工具按钮时触发的回调方法
 * @property menu 该工具按钮关联的菜单，可为空
 */
data class ZmToolbarItem(
    val tag: String = "",
    val iconId: Int = 0,
    val nameId: Int = 0,
    val showRedDot: Boolean = false,
    val enabled: Boolean = false,
    val extraAccText: String? = null,
    val onClick: () -> Unit = {},
    val menu: MeetingMenu? = null
)
