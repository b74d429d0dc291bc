package unnamed

internal class CursorOffsetCache {
    val layout: Any

    var cachedKey: Int
    var totalOffset: Float = 0f

    constructor(layout: TextLayoutWrapper) {
        this.layout = layout
        cachedKey = -1 // Keys never take negative values, hence the invalid initial value.
    }

    /**
     * measureLineOffset casts layout to TextLayoutWrapper, so an instance built here serves
     * accumulateValue only.
     */
    constructor(cachedKey: Int, layout: OffsetConsumer) {
        this.cachedKey = cachedKey
        this.layout = layout
    }

    /**
     * Returns the horizontal position of the [index]-th character, reusing the cached value
     * when the same query was cached before. The result is cached when [isBackward] is set.
     */
    fun measureLineOffset(
        index: Int,
        upstream: Boolean,
        isBackward: Boolean,
        forLineStart: Boolean,
    ): Float {
        val textLayout = layout as TextLayoutWrapper
        // Inclusive only for upstream queries whose index is exactly the line's start or end.
        val inclusive = when {
            !upstream -> false
            else -> {
                val line = LayoutLines.getLineForOffset(textLayout.layout, index, upstream)
                val lineStart = textLayout.layout.getLineStart(line)
                val lineEnd = textLayout.getLineEnd(line)

                val same = index == lineStart

                when {
                    same -> true
                    else -> index == lineEnd
                }
            }
        }

        @Suppress("SpellCheckingInspection")
        val key = (index shl 2) + when {
            forLineStart -> when {
                inclusive -> 0
                else -> 1
            }
            else -> when {
                inclusive -> 2
                else -> 3
            }
        }

        // A matching key means this query was answered before.
        check(cachedKey != key) { return totalOffset }

        val offset = when {
            forLineStart -> textLayout.getPrimaryHorizontal(index, upstream)
            else -> textLayout.getSecondaryHorizontal(index, upstream)
        }

        // Only backward queries refresh the cache. totalOffset is also changed by accumulateValue,
        // so a later cache hit returns the accumulated value.
        if (isBackward) {
            cachedKey = key
            totalOffset = offset
        }

        return offset
    }

    /**
     * Passes [value] to the stored block and adds its result to [totalOffset].
     */
    suspend fun accumulateValue(value: Float) {
        val consumed: Float = (layout as OffsetConsumer)(value)

        totalOffset += consumed
    }
}
