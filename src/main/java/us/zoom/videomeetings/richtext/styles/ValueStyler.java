/*
 * Adds integer values to BaseStyler's span handling, for spans that expose one through
 * KeyedSpan.getValue. applyValueSpan removes every same-class span around a range and rebuilds
 * them. The range ends up with the target value, while the parts outside it keep the values of the
 * leftmost and rightmost old spans. The target is only compared: pieces with the target value come
 * from createSpan, so the subclass must already hold that value from setValue. onCollapsedCursor
 * works the other way, copying the value of the span at the cursor back through setValue.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;

import us.zoom.videomeetings.richtext.spans.KeyedSpan;

/**
 * 带值的样式处理器抽象层。
 * 子类实现 setValue + createSpanWithValue。
 */
public abstract class ValueStyler<E extends KeyedSpan> extends BaseStyler<E> {

    public ValueStyler(Context context) {
        super(context);
    }

    /** 外部通过此方法设置当前携带的值 */
    public abstract void setValue(int value);


    /**
     * 带值 Span 的替换逻辑：
     * 删除 [start, end] 附近所有同类 Span，再按左右两侧原有的值和目标值拆分/合并重建。
     */
    public void applyValueSpan(Editable editable, int start, int end, int targetValue) {
        // 向外扩展范围以捕获两侧相邻的 Span
        int searchStart = start > 0 ? start - 1 : start;
        int searchEnd = end < editable.length() ? end + 1 : end;
        KeyedSpan[] list = editable.getSpans(searchStart, searchEnd, spanClass);

        if (list == null || list.length <= 0) {
            // 没有已有 Span，直接创建新 Span[start, end]
            E span = createSpan();
            if (span != null) {
                // A zero-length range gets an inclusive span too, so text typed at that point
                // takes the value.
                editable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return;
        }

        KeyedSpan firstSpan = null;
        KeyedSpan lastSpan = null;
        int aStart = Integer.MAX_VALUE;  // 最左侧 Span 的起点
        int aEnd = -1;                   // Span 的最大终点
        int leftEnd = -1;                // 最靠右 Span 的起点

        // 记录起点最小的 Span（firstSpan）和起点最大的 Span（lastSpan）
        for (KeyedSpan span : list) {
            int spanStartPos = editable.getSpanStart(span);
            if (spanStartPos < aStart) {
                aStart = spanStartPos;
                firstSpan = span;
            }
            if (spanStartPos >= leftEnd) {
                int spanEndPos = editable.getSpanEnd(span);
                leftEnd = spanStartPos;
                if (spanEndPos > aEnd) {
                    aEnd = spanEndPos;
                }
                lastSpan = span;
            }
        }

        if (firstSpan == null || lastSpan == null) {
            return;
        }

        // The rebuilt area always reaches end, even when every span found stops before it.
        aEnd = Math.max(aEnd, end);

        // 删除搜索范围内所有同类 Span（将被替换）
        for (KeyedSpan span : list) {
            // Every span found is removed, including ones lying entirely outside [start, end]; the
            // branches below recreate the parts that keep their values.
            editable.removeSpan(span);
        }

        int firstValue = firstSpan.getValue();
        int lastValue = lastSpan.getValue();

        // Example: red [0,5) and blue [5,10), with target red on [3,7]. aStart is 0 and aEnd is
        // 10, giving red [0,7) and blue [7,10).
        if (firstValue == targetValue) {
            if (lastValue != targetValue) {
                // 左侧值与目标值相同：[aStart..end] 用左侧值，[end..aEnd] 用右侧值
                E spanLeft1 = createSpanWithValue(firstValue);
                editable.setSpan(spanLeft1, aStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                E spanRight = createSpanWithValue(lastValue);
                editable.setSpan(spanRight, end, aEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // 两侧值都与目标值相同：合并为一个 Span[aStart..aEnd]
                KeyedSpan newSpan = createSpan();
                if (newSpan != null) {
                    editable.setSpan(newSpan, aStart, aEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            if (lastValue == targetValue) {
                // 右侧值与目标值相同：[aStart..start] 用左侧值，[start..aEnd] 用右侧值
                if (aStart < start) {
                    E spanLeft = createSpanWithValue(firstValue);
                    editable.setSpan(spanLeft, aStart, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                E spanRight = createSpanWithValue(lastValue);
                editable.setSpan(spanRight, start, aEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // 两侧值都与目标值不同：拆成三段
                // 1. 左侧旧值 Span[aStart..start]
                if (aStart < start) {
                    E spanLeft = createSpanWithValue(firstValue);
                    editable.setSpan(spanLeft, aStart, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // 2. 右侧旧值 Span[end..aEnd]
                if (aEnd > end) {
                    E spanRight = createSpanWithValue(lastValue);
                    editable.setSpan(spanRight, end, aEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // 3. 新 Span[start..end]
                E span = createSpan();
                if (span != null) {
                    editable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

    }

    /**
     * 光标处的 Span 以原有值重建，并把该值同步给 setValue。
     */
    @Override
    public void onCollapsedCursor(Editable editable, int start) {
        // Called by BaseStyler after it has removed an empty span at the cursor. Only the first
        // span still touching the cursor is rebuilt.
        KeyedSpan[] list = editable.getSpans(start, start, spanClass);
        if (list != null && list.length > 0) {
            KeyedSpan nearestSpan = list[0];
            int spanStart = editable.getSpanStart(nearestSpan);
            int spanEnd = editable.getSpanEnd(nearestSpan);

            editable.removeSpan(nearestSpan);

            int value = nearestSpan.getValue();
            // Feeding the value back means later createSpan calls use this span's value.
            setValue(value);

            // 以原有值重新创建 span
            E newSpan = createSpanWithValue(value);
            // Inclusive on both edges, so text typed at either edge of the rebuilt span gets its
            // value.
            editable.setSpan(newSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /** 创建一个带指定值的 span */
    public abstract E createSpanWithValue(int value);

}
