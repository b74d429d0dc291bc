/*
 * Swaps CustomEmojiSpan markers in a Spannable for drawable spans cached by file id and range, and
 * tracks each span's load state in a SpanModel. refreshSpans rebuilds the cache for the given text
 * and releases drawables no longer attached to it. It then calls begin, which restarts stalled
 * loads and enqueues a task for every idle span. cancel pauses all tracked lifecycles, and a later
 * begin resumes them.
 */
package us.zoom.zmsg.util.customemoji

import android.text.Spannable
import android.text.Spanned
import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan
import com.belrozo.videobox.emoji.CustomEmojiSpan
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ZoomCustomEmojiHelper
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.ActivityHolderBase
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.IdleLifecycle

/**
 * 自定义表情的 Span 管理器
 *   - 从 [CustomEmojiSpan] 解析并创建 [CustomEmojiDrawableSpan]
 *   - 新建的 [CustomEmojiDrawableSpan] 通过 [SpanModel] 绑定生命周期
 */
class EmojiSpanManager(
    private val helper: ZoomCustomEmojiHelper.EmojiCache,
    private val messageApp: MessengerInstance,
    private val activityHolder: ZoomCustomEmojiHelper.ActivityHolder,
    private val callback: EmojiTextViewHandler,
) : ActivityHolderBase(activityHolder) {

    companion object {
        /**
         * [CustomEmojiSpan] 在缓存的唯一性的比较格式:
         *  - 通过该格式生成的比较 key, 在相同的 file id、start、end、flags 的 [CustomEmojiSpan]
         *  判定为相同的缓存内容
         */
        private const val SPAN_KEY_FORMAT = "fileId=%s start=%d end=%d flags=%d"
    }

    /**
     * 用 [CustomEmojiDrawableSpan] 替换 Spannable 中的 [CustomEmojiSpan]
     * @param spannable 需要更新的 Spannable
     */
    fun refreshSpans(spannable: Spannable?) {
        // A null Spannable leaves both caches untouched and starts no loads.
        if (spannable == null) return

        spannable
            .getSpans(0, spannable.length, CustomEmojiSpan::class.java)
            ?.forEach {
                val start = spannable.getSpanStart(it)
                val end = spannable.getSpanEnd(it)
                // The flags part is always the SPAN_EXCLUSIVE_EXCLUSIVE constant, not the span's
                // own flags. For example, file id a over 3..5 gives "fileId=a start=3 end=5
                // flags=33".
                val key = SPAN_KEY_FORMAT.format(it.getFileId(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                var emoji = keyToEmoji[key]

                // A cache hit reuses the existing drawable and its load state. A miss creates a
                // new drawable whose SpanModel starts idle, so begin will load it.
                if (emoji == null) {
                    emoji = createEmoji(it)
                    keyToEmoji[key] = emoji
                    spanLifecycles[emoji] = SpanModel(emoji)
                }
                spannable.removeSpan(it)
                spannable.setSpan(emoji, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        val iterator = keyToEmoji.iterator()

        while (iterator.hasNext()) {
            val it = iterator.next()

            //移除已不在 Spannable 中的 Span
            if (spannable.getSpanFlags(it.value) <= 0) {
                iterator.remove()

                // Both the drawable and its current lifecycle are released before the model is
                // dropped.
                spanLifecycles.remove(it.value)?.apply {
                    span.release()
                    spanLifecycle.release()
                }
            }
        }

        begin()
    }

    /**
     * 缓存 emoji
     */
    private val keyToEmoji: HashMap<String, CustomEmojiDrawableSpan> = hashMapOf()

    /**
     * Span 生命周期
     */
    private val spanLifecycles = hashMapOf<CustomEmojiDrawableSpan, SpanModel>()

    /**
     * 返回 [CustomEmojiDrawableSpan] 对应的 [SpanModel]
     */
    fun getSpanModel(emoji: CustomEmojiDrawableSpan): SpanModel? = spanLifecycles[emoji]

    /**
     * 下载自定义表情
     * @param code 下载唯一取值
     */
    fun downloadEmoji(code: String): Boolean {
        // A null loader for the code means there is nothing to listen to, so false is returned;
        // otherwise the callback is attached.
        val loader = helper.obtainLoader(code, false) ?: return false
        loader.addListener(callback)
        return true
    }

    /**
     * 移除自定义表情的下载监听
     * @param code 下载唯一取值
     */
    fun retryEmoji(code: String): Boolean {
        val loader = helper.obtainLoader(code, false) ?: return false
        // 只移除监听器
        loader.removeListener(callback)
        return true
    }

    override fun begin() {
        // First pass: a loading callback whose resume fails is paused and reset to IdleLifecycle,
        // so the second pass reloads it. The shared objects always resume, so they are never
        // touched here.
        spanLifecycles.onEach { entity ->
            entity.value.takeIf { !it.spanLifecycle.resume() }
                ?.spanLifecycle
                ?.takeIf { it is EmojiLoadCallback }
                ?.let { stopLoader ->
                    stopLoader.pause()
                    entity.value.spanLifecycle = IdleLifecycle
                }
        }


        // Idle entries are first gathered into a list, and each then gets a fresh
        // EmojiLoadCallback as its lifecycle.
        val items = spanLifecycles.asIterable()
            .filter { it.value.spanLifecycle == IdleLifecycle }

        items.forEach { entry ->

            val emoji = entry.key

            val viewCallback = EmojiLoadCallback(emoji, callback)
            entry.value.spanLifecycle = viewCallback

            if (viewCallback.isLoadingEmoji()) {
                callback.startLoading(viewCallback) // 加载中，只需要附加回调监听器
                return@forEach
            }

            // Example: index 2 with both URLs set uses CustomEmojiSource, while index -1 or an
            // empty URL falls back to PrivateStickerSource by file id.
            val checkSysEmoji = (emoji.getIndex() >= 0 && !StringUtils.isEmptyOrNull(emoji.getResourceUrl()) && !StringUtils.isEmptyOrNull(emoji.getPreviewUrl()))
            val model = if (checkSysEmoji) {
                CustomEmojiSource(messageApp, emoji)
            } else {
                val id = emoji.getFileId()
                PrivateStickerSource(messageApp, id)
            }
            helper.enqueue(
                ZoomCustomEmojiHelper.EmojiLoadTask(
                    model,
                    emoji.getFileId(),
                    emoji.getText()
                ).withListener(callback)
            )
        }
    }

    /**
     * Pauses without resetting to idle, so the next begin calls resume on the same callbacks
     * instead of enqueuing new tasks.
     */
    override fun cancel() {
        spanLifecycles.forEach { it.value.spanLifecycle.pause() }
    }


    /**
     * 创建 emoji
     * @param span 源 span
     */
    private fun createEmoji(span: CustomEmojiSpan): CustomEmojiDrawableSpan {
        // A zero start or end means no size is set, so both become 1.25 times the text size (a
        // text size of 16 gives 20). These values are written back to the source span and passed
        // to setSize.
        if (span.start == 0 || span.end == 0) {
            span.start = (callback.getTextSize() * 1.25f).toInt()
            span.end = (callback.getTextSize() * 1.25f).toInt()
        }
        return CustomEmojiDrawableSpan(span.getText(), span.getFileId()).apply {
            setIndex(span.getIndex())
            setResourceUrl(span.getResourceUrl())
            setPreviewUrl(span.getPreviewUrl())
            setSize(span.start, span.end)
        }
    }

    /**
     * 自定义表情在 Span 的生命周期存储
     * @param span 自定义表情
     * @param spanLifecycle 生命周期
     */
    data class SpanModel(
        val span: CustomEmojiDrawableSpan,
        var spanLifecycle: EmojiDrawable = IdleLifecycle,
    )
}
