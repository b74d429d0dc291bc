/*
 * Base for toolbar style buttons. It holds the checked state mirrored onto a button, the target
 * EditText, and the span class read from the subclass's generic superclass. applyStyle is the
 * entry point and branches on checked and on whether the selection is a range or a cursor. When
 * checked, a range gets a span merged with touching neighbors through applySpanRange, unless one
 * existing span already covers it; a cursor on an empty span removes that span and turns checked
 * off. When unchecked, each span over the range is cut back or split so the range loses the style.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;

public abstract class BaseStyler<E> implements RichTextStyle {

    /**
     * Static, so one value is shared by every styler instance and subclass. This class only stores
     * it and returns it.
     */
    protected static boolean globalEnabled = false;

    public interface StyleListener {
        void onStyleChanged(BaseStyler<?> styler);
    }

    // 由泛型参数推断出的 span 类型
    protected Class<E> spanClass;

    // 当前样式是否被选中
    protected boolean checked = false;

    // 应用样式的 EditText
    protected EditText editText;

    // 样式按钮，选中状态随 checked 切换
    protected ImageView button;

    protected StyleListener listener;

    protected Context context;
    protected CharSequence description;

    public BaseStyler(Context context) {
        this.context = context;
        // 通过 getGenericSuperclass() 推断泛型参数对应的 span 类型
        java.lang.reflect.ParameterizedType type =
                (java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass();
        if (type != null) {
            this.spanClass = (Class<E>) type.getActualTypeArguments()[0];
        }
    }

    @Override
    public boolean getIsChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // 按钮的 selected 状态与 checked 同步
        if (this.button != null) {
            // Keeps the button's selected look in step with checked. Code that writes the checked
            // field directly skips this sync.
            this.button.setSelected(checked);
        }
    }

    public void setListener(StyleListener listener) {
        this.listener = listener;
    }

    public static boolean isGlobalEnabled() {
        return globalEnabled;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public static void setGlobalEnabled(boolean enabled) {
        globalEnabled = enabled;
    }

    public abstract E createSpan();

    /**
     * 根据选中状态和选区，对 [start, end] 应用或移除样式。
     */
    @Override
    public void applyStyle(final Editable editable, int start, int end) {
        // A rejected range changes nothing: no spans are edited and the check state stays as it
        // is.
        if (!ZMRichTextUtil.isValidRange(editable, start, end)) {
            return;
        }

        if (getIsChecked()) {
            Class<E> cs = spanClass;
            if (end > start) {
                // ---- 选区模式（start < end）----
                Object[] allSpans = editable.getSpans(start, end, cs);
                Object nearestSpan = null;
                if (allSpans.length > 0) {
                    nearestSpan = allSpans[0];
                }

                if (nearestSpan == null) {
                    // 选区内无 span：在 [start, end] 设置新 Span
                    applySpanRange(editable, start, end, spanClass);

                } else {
                    // ---- 检查该 span 是否覆盖了整个选区 ----
                    int nearestStart = editable.getSpanStart(nearestSpan);
                    int nearestEnd = editable.getSpanEnd(nearestSpan);
                    // Example: with a span over [0,10) and selection [2,5], the span covers the
                    // selection and only the subclass hook runs. With a span over [3,8) and
                    // selection [0,5], applySpanRange merges them into one span.
                    if (nearestStart <= start && nearestEnd >= end) {
                        onStyleApplied(editable, start, end, (E) nearestSpan);
                    } else {
                        applySpanRange(editable, start, end, spanClass);
                    }
                }
            } else {
                // ---- 光标模式（start == end）----
                Object[] spans = editable.getSpans(start, end, cs);
                if (spans.length > 0) {
                    // 选择起点最靠右的 span
                    Object nearestSpan = spans[0];
                    int nearestStart = editable.getSpanStart(nearestSpan);
                    for (Object span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        if (spanStart > nearestStart) {
                            nearestSpan = span;
                            nearestStart = spanStart;
                        }
                    }
                    int spanValidEnd = editable.getSpanEnd(nearestSpan);
                    // A span whose start is not before its end holds no text. A span that does
                    // hold text at the cursor is left alone, and checked stays on.
                    if (nearestStart >= spanValidEnd) {
                        // 空 span：删除后交给子类处理，并取消选中
                        editable.removeSpan(nearestSpan);
                        // Called after the removal, so the hook sees only the spans that remain at
                        // the cursor.
                        onCollapsedCursor(editable, nearestStart);
                        setChecked(false);
                        ZMRichTextUtil.notifyCheckedChanged(this, false);
                    }
                }
            }
        } else {
            if (end > start) {
                // ---- 未选中：从选区中移除 Span ----
                Object[] possible = editable.getSpans(start, end, spanClass);
                if (possible.length > 0) {
                    for (Object targetSpan : possible) {
                    if (targetSpan != null) {
                        int spanStartPos = editable.getSpanStart(targetSpan);
                        int spanEndPos = editable.getSpanEnd(targetSpan);

                        // Each span found is examined. Here the span ends at or before
                        // start, so the same object is re-added, shortened to end at start - 1.
                        // For example, [2,10) with start 10 becomes [2,9).
                        if (start >= spanEndPos) {
                            // 选区在 Span 之后：Span 截到 start - 1
                            editable.removeSpan(targetSpan);

                            // The span is re-added only if something remains. For a span [2,3)
                            // with start 3, start - 1 is 2, which is not past 2, so the span is
                            // dropped.
                            if (start - 1 > spanStartPos) {
                                editable.setSpan(targetSpan, spanStartPos, start - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (start == spanStartPos && end >= spanEndPos) {
                            // 选区覆盖整个 Span：直接移除
                            editable.removeSpan(targetSpan);
                        } else if (start > spanStartPos && end < spanEndPos) {
                            // 选区在 Span 中间：保留前后两段
                            editable.removeSpan(targetSpan);

                            // Example: span [0,10) with selection [3,6) leaves [0,3) and [6,10).
                            // EXCLUSIVE_INCLUSIVE means text typed at a piece's end extends it,
                            // but text typed at its start does not.
                            E leftSpan = createSpan();
                            if (leftSpan != null) {
                                editable.setSpan(leftSpan, spanStartPos, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            E rightSpan = createSpan();
                            if (rightSpan != null) {
                                editable.setSpan(rightSpan, end, spanEndPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (start == spanStartPos && end < spanEndPos) {
                            // 选区在 Span 开头：保留后段
                            editable.removeSpan(targetSpan);

                            E retained = createSpan();
                            if (retained != null) {
                                editable.setSpan(retained, end, spanEndPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (start > spanStartPos && end >= spanEndPos) {
                            // 选区在 Span 结尾：保留前段
                            editable.removeSpan(targetSpan);

                            E retained = createSpan();
                            if (retained != null) {
                                editable.setSpan(retained, spanStartPos, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (start < spanStartPos) {
                            // 选区覆盖 Span 开头：保留 end 之后的部分
                            editable.removeSpan(targetSpan);

                            // Example: selection [0,5) over span [3,8) keeps [5,8). If the
                            // selection reaches past the span's end, nothing is kept.
                            if (end < spanEndPos) {
                                E retained = createSpan();
                                if (retained != null) {
                                    editable.setSpan(retained, end, spanEndPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                            }
                        }
                    }
                    }

                    // 光标移到选区末尾
                    if (getEditText() != null) {
                        // Collapses the selection to its end once the spans have been cut.
                        getEditText().setSelection(end);
                    }
                }
            } else if (end != start) {
                // 反向选区：选区处存在非空 span 时恢复选中
                Object[] spans = editable.getSpans(start, end, spanClass);
                if (spans.length > 0) {
                    Object span = spans[0];
                    // Reached only when end is before start. The check state comes back only for a
                    // span that has text in it.
                    if (span != null && editable.getSpanStart(span) < editable.getSpanEnd(span)) {
                        setChecked(true);
                        ZMRichTextUtil.notifyCheckedChanged(this, true);
                    }
                }
            }
        }
    }

    /**
     * Removes each span of the class that overlaps or touches [start, end] in full, including any
     * part outside the range. A null editable does nothing.
     */
    public void removeSpans(Editable editable, int start, int end, Class<E> spanClazz) {
        if (editable != null) {
            Object[] spans = editable.getSpans(start, end, spanClazz);
            if (spans != null) {
                for (Object span : spans) {
                    editable.removeSpan(span);
                }
            }
        }
    }

    public void applySpanRange(Editable editable, int start, int end, Class<E> spanClazz) {
        if (ZMRichTextUtil.isValidRange(editable, start, end)) {
            // 查找起点所在 Span（若存在，起点并入其中）
            Object[] leftSpans = editable.getSpans(start, start, spanClazz);
            Object leftSpan = null;
            if (leftSpans.length > 0) {
                leftSpan = leftSpans[0];
            }

            // 查找终点所在 Span（若存在，终点并入其中）
            Object[] rightSpans = editable.getSpans(end, end, spanClazz);
            Object rightSpan = null;
            if (rightSpans.length > 0) {
                rightSpan = rightSpans[0];
            }

            // Bounds are read before removeSpans, which also detaches these neighbors because they
            // touch the range; once detached, their positions can no longer be read. A null
            // neighbor's value is never used.
            int startSpanNewStart = editable.getSpanStart(leftSpan);
            int endSpanEnd = editable.getSpanEnd(rightSpan);

            // 移除选区范围内的所有 Span
            removeSpans(editable, start, end, spanClazz);

            // Example: spans [0,4) and [8,12) with range [3,9] merge into one new span [0,12).
            // Spans lying wholly inside the range were already removed.
            if (leftSpan != null) {
                if (rightSpan != null) {
                    // 合并为 [leftSpan-start .. rightSpan-end]
                    E mergedSpan = createSpan();
                    if (mergedSpan != null) {
                        editable.setSpan(mergedSpan, startSpanNewStart, endSpanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    // 合并为 [leftSpan-start .. end]
                    E newSpan = createSpan();
                    if (newSpan != null) {
                        editable.setSpan(newSpan, startSpanNewStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            } else if (rightSpan != null) {
                // 合并为 [start .. rightSpan-end]
                E newSpan = createSpan();
                if (newSpan != null) {
                    editable.setSpan(newSpan, start, endSpanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                // 无左右 Span，直接创建选区 span
                E newSpan = createSpan();
                if (newSpan != null) {
                    editable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // 光标移到选区末尾
            if (getEditText() != null) {
                // Leaves the cursor at the range end, as the removal path does.
                getEditText().setSelection(end);
            }
        }
    }

    /** 判断文本是否为零宽空格加换行组成的空行标记 */
    public boolean isEmptyLineMarker(CharSequence text) {
        // True only for exactly two characters, a zero-width space followed by a newline. Longer
        // text containing that pair returns false.
        return text.length() == 2 && text.charAt(0) == '\u200B' && text.charAt(1) == '\n';
    }

    /**
     * 删除指定范围内给定类型的 spans，其他 span 保留。
     */
    public void removeSpansByClass(Editable editable, int start, int end, Class<?> spanClazz) {
        // Same as removeSpans but accepts any class, so a styler can strip spans of types other
        // than its own.
        if (editable != null) {
            Object[] spans = editable.getSpans(start, end, spanClazz);
            if (spans != null) {
                for (Object span : spans) {
                    editable.removeSpan(span);
                }
            }
        }
    }

    /** 光标处空 span 被删除后的回调，默认不处理 */
    public void onCollapsedCursor(Editable editable, int start) {
    }

    /**
     * 选区被已有 span 完全覆盖时的回调，默认不处理。
     */
    public void onStyleApplied(Editable editable, int start, int end, E span) {
    }
}
