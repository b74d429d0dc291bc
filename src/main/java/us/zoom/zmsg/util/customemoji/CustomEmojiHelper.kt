/*
 * Converts custom emoji protobuf records into sticker records and maps type codes. It also defines
 * download status codes with their log texts, plus the base types and no-op lifecycles used when
 * loading emoji spans. EmojiSpanManager builds on ActivityHolderBase and treats IdleLifecycle as
 * the marker for spans that still need a load.
 */
package us.zoom.zmsg.util.customemoji

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class CustomEmojiHelper {

    companion object {

        /**
         * CustomEmojiHelper 日志标签
         */
        const val TAG: String = "CustomEmojiHelper"

        /**
         * 是否启用 CustomEmojiHelper 调试模式
         */
        const val DEBUG_ENABLED: Boolean = false

        /**
         * 将 [ZMsgProtos.ZCustomEmojiInfo] 转换为 [IMProtos.StickerInfo]
         */
        @JvmStatic
        fun toStickerInfo(info: ZMsgProtos.ZCustomEmojiInfo?): IMProtos.StickerInfo? {
            // A null record yields null rather than an empty sticker.
            if (info == null) {
                return null
            }
            val builder = IMProtos.StickerInfo.newBuilder()
            // Only the file id, name, owner id and the two cmk fields are copied; no other field
            // of the source carries over.
            builder.setFileId(info.fileId)
            builder.setEmojiName(info.name)
            builder.setOwnerId(info.ownerId)
            builder.setCmkState(info.cmkState)
            builder.setCmkCode(info.cmkCode)
            return builder.build()
        }

        /**
         * 类型映射: 0 -> 1, 1 -> 3, 2 -> 5, 其它 -> 0
         */
        @JvmStatic
        fun mapType(type: Int): Int = when (type) {
            // Example: mapType(1) returns 3, while any input outside 0..2, negatives included,
            // returns 0.
            0 -> 1
            1 -> 3
            2 -> 5
            else -> 0
        }

        /**
         * 将 [ZMsgProtos.ZCustomEmojiInfoList] 转换为 [IMProtos.StickerInfoList]
         */
        @JvmStatic
        fun toStickerInfoList(list: ZMsgProtos.ZCustomEmojiInfoList?): IMProtos.StickerInfoList? {
            if (list == null) {
                return null
            }
            val builder = IMProtos.StickerInfoList.newBuilder()
            // Each emoji is converted in list order. A null list gives null, while an empty list
            // gives an empty StickerInfoList.
            if (list.emojisList != null) {
                for (info in list.emojisList) {
                    builder.addStickers(toStickerInfo(info))
                }
            }
            return builder.build()
        }
    }

    /**
     * 持有 [ZoomCustomEmojiHelper.ActivityHolder] 的基类
     */
    abstract class ActivityHolderBase(val holder: ZoomCustomEmojiHelper.ActivityHolder) : EmojiSpanListener

    /**
     * 下载状态
     */
    class DownloadStatus {

        companion object {

            /**
             * 未定义的状态
             */
            const val STATE_UNKNOWN: Int = 0

            /**
             * 正在下载的状态
             */
            const val STATE_DOWNLOADING: Int = 1

            /**
             * 本地资源
             */
            const val STATE_LOCAL: Int = 2

            /**
             * 已被删除
             */
            const val STATE_DELETED: Int = 3

            /**
             * 下载成功
             */
            const val STATE_SUCCESS: Int = 4

            /**
             * 下载失败
             */
            const val STATE_FAILED: Int = 5

            /**
             * 请求次数达到上限
             */
            const val STATE_LIMIT_EXCEEDED: Int = 6

            /**
             * Codes outside 0..6 fall to the same "unknown" text as STATE_UNKNOWN, so the message
             * alone cannot tell them apart.
             */
            @JvmStatic
            fun getMessage(status: Int) = when (status) {
                STATE_UNKNOWN -> "unknown"
                STATE_DOWNLOADING -> "sdk is downloading"
                STATE_LOCAL -> "success local resource"
                STATE_DELETED -> "fail emoji is deleted"
                STATE_SUCCESS -> "success"
                STATE_FAILED -> "failed"
                STATE_LIMIT_EXCEEDED -> "exceed_jobs_maximum_limit"
                else -> "unknown"
            }
        }
    }

    /**
     * Its pause and release do nothing and its resume always reports true, so
     * EmojiSpanManager.begin leaves a span holding it in place.
     */
    object ActiveLifecycle : EmojiDrawable {
        override fun pause() {}

        override fun release() {}

        override fun resume(): Boolean = true
    }

    /**
     * Behaves exactly like ActiveLifecycle, but EmojiSpanManager compares against this object to
     * pick spans that must be loaded, and every new SpanModel starts with it.
     */
    object IdleLifecycle : EmojiDrawable {
        override fun pause() {}

        override fun release() {}

        override fun resume(): Boolean = true
    }

    /**
     * 持有 [CustomEmojiDrawableSpan] 的基类
     */
    abstract class EmojiHolderBase(val emojiHolder: CustomEmojiDrawableSpan) : EmojiLoadObserver {
        /**
         * Default teardown does nothing, so subclasses need not override it.
         */
        override fun onDestroy() {}
    }
}
