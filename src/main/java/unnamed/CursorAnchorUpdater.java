/*
 * Builds a CursorAnchorInfo from cached text-layout state and sends it to the input method. The
 * selection, layout, textLayout, handleStart and handleEnd fields and the has-flags are set from
 * outside and read when updateCursorAnchorInfo runs. Selection, layout and handleStart are
 * dereferenced without null checks. Each call rebuilds the transform from matrixProvider and the
 * view, and reuses one builder after resetting it.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class CursorAnchorUpdater {
    public final RootLayout view;
    public final InputMethodController editorState;
    public final Object lock;
    /**
     * Replaceable transform source. It defaults to DefaultFunctions.DEFAULT_MATRIX_TRANSFORM and
     * writes into matrixValues.
     */
    public Function1 matrixProvider;
    public final CursorAnchorInfo.Builder infoBuilder;
    public final float[] matrixValues;
    public final Matrix matrix;
    public EditorValue selection;
    public TextLayoutSnapshot layout;
    public OffsetMapper textLayout;
    public BoundsRect handleStart;
    public BoundsRect handleEnd;
    public boolean hasInsertionMarker;
    public boolean hasSelection;
    public boolean hasComposition;
    public boolean hasCharacterBounds;
    /**
     * Cleared only after info is actually sent. An early return for an inactive input method
     * leaves it unchanged.
     */
    public boolean pendingUpdate;
    public boolean needsUpdate;

    public CursorAnchorUpdater(RootLayout layoutRoot, InputMethodController editorState) {
        this.view = layoutRoot;
        this.editorState = editorState;
        this.lock = new Object();
        this.matrixProvider = DefaultFunctions.DEFAULT_MATRIX_TRANSFORM;
        this.infoBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = TransformMath.newMatrix();
        this.matrix = new Matrix();
    }

    public final void updateCursorAnchorInfo() {
        InputMethodManager imm = (InputMethodManager)this.editorState.inputMethodManager.getValue();
        // If the input method is not active for this view, nothing is built and pendingUpdate
        // stays as it was.
        if (!imm.isActive(this.editorState.view)) return;

        float[] matrix = this.matrixValues;
        // The provider writes its transform first, and then the view applies its own to the same
        // array. The combined result is copied into the Matrix.
        this.matrixProvider.invoke(new TransformMath(matrix));
        this.view.applyTransform(matrix);
        Matrix matrixObj = this.matrix;
        MatrixConversions.setFrom(matrixObj, matrix);

        EditorValue selection = this.selection;
        long selectionRange = selection.selectionRange;
        OffsetMapper textLayout = this.textLayout;
        TextLayoutSnapshot layout = this.layout;
        MultiLineLayout lineMetrics = layout.paragraphs;
        BoundsRect selectionBounds = this.handleStart;
        // The top and bottom of handleStart serve as the visible band in the overlap and
        // line-range checks below.
        float top = selectionBounds.top;
        float bottom = selectionBounds.bottom;
        BoundsRect cursorLine = this.handleEnd;
        boolean hasSelection = this.hasSelection;
        boolean hasComposition = this.hasComposition;
        boolean hasInsertionMarker = this.hasInsertionMarker;
        boolean hasCharacterBounds = this.hasCharacterBounds;

        CursorAnchorInfo.Builder builder = this.infoBuilder;
        builder.reset();
        builder.setMatrix(matrixObj);

        IndexRange composition = selection.composition;
        int start = IndexRange.start(selectionRange);
        int end = IndexRange.end(selectionRange);
        builder.setSelectionRange(start, end);

        // Flags: 1 = has visible region, 2 = has invisible region, 4 = right-to-left
        if (hasSelection) {
            // A negative selection start skips the insertion marker entirely.
            if (start >= 0) {
                int cursorLineIndex = textLayout.originalToTransformed(start);
                BoundsRect cursorPos = layout.getCursorRect(cursorLineIndex);
                // The width comes from the high 32 bits of layout.size. With a width of 300, a
                // cursor at x 320 is clamped to 300.
                float lineWidth = (float) (int) (layout.size >> 32);
                float x = RangesKt.coerceIn(cursorPos.left, 0.0f, lineWidth);
                float yTop = cursorPos.top;
                float yBot = cursorPos.bottom;
                boolean topVis = RectUtils.contains(selectionBounds, x, yTop);
                boolean botVis = RectUtils.contains(selectionBounds, x, yBot);
                BidiDirection dir = layout.getDirection(cursorLineIndex);
                // With the top visible and the bottom not, flags are 1 | 2 = 3. With both visible
                // they are 1, and with neither they are 2.
                int flags = (topVis || botVis ? 1 : 0) | (topVis && botVis ? 0 : 2);
                if (dir == BidiDirection.Rtl) {
                    flags |= 4;
                }
                // The baseline argument reuses the cursor bottom.
                builder.setInsertionMarkerLocation(x, yTop, yBot, yBot, flags);
            }
        }

        if (hasComposition) {
            int cStart = -1;
            int cEnd = -1;
            if (composition != null) {
                long compoundCharSeq = composition.packed;
                cStart = IndexRange.start(compoundCharSeq);
                cEnd = IndexRange.end(compoundCharSeq);
            }
            // A null composition gives -1 and -1 and is skipped, as is any empty or negative
            // range.
            if (cStart >= 0 && cStart < cEnd) {
                builder.setComposingText(cStart, selection.text.chars.subSequence(cStart, cEnd));
                int startLine = textLayout.originalToTransformed(cStart);
                int endLine = textLayout.originalToTransformed(cEnd);
                // Four floats are filled per transformed offset from startLine up to endLine. For
                // example, 5 to 8 needs 12 floats.
                float[] bounds = new float[(endLine - startLine) * 4];
                lineMetrics.fillBoundingBoxes(bounds, RangeUtils.pack(startLine, endLine));
                for (int i = cStart; i < cEnd; i++) {
                    int lineIdx = textLayout.originalToTransformed(i);
                    // Each character reads its four floats at (lineIdx - startLine) * 4.
                    // Transformed offset 6 with startLine 5 reads indices 4 to 7.
                    int offset = (lineIdx - startLine) * 4;
                    float left = bounds[offset];
                    float bTop = bounds[offset + 1];
                    float right = bounds[offset + 2];
                    float bBot = bounds[offset + 3];
                    // The non-short-circuit & evaluates all four strict comparisons, so a box that
                    // only touches an edge does not count as overlapping.
                    boolean overlap = (selectionBounds.left < right) & (left < selectionBounds.right) & (top < bBot) & (bTop < bottom);
                    boolean contains = RectUtils.contains(selectionBounds, left, bTop) && RectUtils.contains(selectionBounds, right, bBot);
                    int cFlags = overlap ? 1 : 0;
                    // A box that overlaps but is not fully inside gets 1 | 2 = 3.
                    if (!contains) {
                        cFlags |= 2;
                    }
                    if (layout.getDirection(lineIdx) == BidiDirection.Rtl) {
                        cFlags |= 4;
                    }
                    builder.addCharacterBounds(i, left, bTop, right, bBot, cFlags);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 33 && hasInsertionMarker) {
            Api33Helper.setEditorBounds(builder, cursorLine);
        }

        // Visible line bounds need API 34, the flag, and a non-empty handleStart.
        if (Build.VERSION.SDK_INT >= 34 && hasCharacterBounds && !selectionBounds.isEmpty()) {
            int lastLine = lineMetrics.lineCount - 1;
            // Kept at 0 or above so that coerceIn gets a valid range when lineCount is 0.
            if (lastLine < 0) lastLine = 0;
            int visibleStartLine = lineMetrics.getLineForVertical(top);
            int visibleEndLine = lineMetrics.getLineForVertical(bottom);
            int lineStart = RangesKt.coerceIn(visibleStartLine, 0, lastLine);
            int lineEnd = RangesKt.coerceIn(visibleEndLine, 0, lastLine);
            // The loop covers lineStart through lineEnd inclusive and breaks after adding lineEnd.
            if (lineStart <= lineEnd) {
                int i = lineStart;
                while (true) {
                    Api34Helper.addVisibleLineBounds(
                        builder,
                        layout.getLineLeft(i),
                        lineMetrics.getLineTop(i),
                        layout.getLineRight(i),
                        lineMetrics.getLineBottom(i)
                    );
                    if (i == lineEnd) break;
                    i++;
                }
            }
        }

        CursorAnchorInfo info = builder.build();
        ((InputMethodManager)this.editorState.inputMethodManager.getValue()).updateCursorAnchorInfo(this.editorState.view, info);
        this.pendingUpdate = false;
    }
}
