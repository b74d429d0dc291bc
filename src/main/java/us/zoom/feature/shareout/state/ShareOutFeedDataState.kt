/*
 * Marks whether the feed layer is fetching data: Start carries the content info, and Stop carries
 * nothing.
 */
package us.zoom.feature.shareout.state

import us.zoom.feature.shareout.data.ShareOutContentInfo

/**
 * Feed层属性，描述获取数据的状态
 */
sealed class ShareOutFeedDataState {
    override fun toString(): String {
        return "[ShareOutFeedDataState]: " + this::class.java.simpleName
    }

    /**
     * As a data class it compares by info, so a StateFlow drops a second Start with equal info.
     */
    data class Start(val info: ShareOutContentInfo) : ShareOutFeedDataState()

    object Stop : ShareOutFeedDataState()
}
