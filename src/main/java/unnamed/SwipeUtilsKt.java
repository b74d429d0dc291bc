/*
 * Compose helpers for selection anchors over laid-out text. drawSwipeContent renders annotated
 * text with a pointer-input modifier and a layout callback; both are kept across recompositions
 * and share one remembered MutableState. The other functions turn a SwipeInfo into SwipeAnchor
 * values. createSwipeState builds a start and an end anchor, taking halves of a resolved packed
 * range according to whether the handles have crossed. resolveSwipeTarget decides whether the
 * dragged handle takes its raw offset or a fallback anchor.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

public abstract class SwipeUtilsKt {
    public static final void drawSwipeContent(AnnotatedText content, Modifier modifier, qx5 style, boolean softWrap, int overflow, int maxLines, Function1 onLayout, Function1 onClick, Composer composer, int changed) {
        boolean handlerChanged;
        boolean callbackChanged;
        int dirty;
        Function1 layoutCallback;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-246609449);
        // Each parameter owns a 3-bit slot in changed, and a zero slot means the caller supplied
        // no state for it. In that case a value is computed here: 4 or 2 for content, 32 or 16 for
        // modifier, and 256 or 128 for style.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.f(style) ? 256 : 128;
        }
        // 1797120 sets both check bits in the slots of parameters 3 to 6 (softWrap, overflow,
        // maxLines and onLayout), so those four are never compared.
        int flags = dirty | 1797120;
        if ((changed & 12582912) == 0) {
            flags |= composerImpl.h(onClick) ? 8388608 : 4194304;
        }
        // 4793491 keeps bit 0 and the low bit of every slot through onClick. The comparison is
        // true unless bit 0 is clear and each of those slots reads exactly the low-bit pattern.
        if (composerImpl.O(flags & 1, (flags & 4793491) != 4793490)) {
            Object remembered = composerImpl.L();
            EmptyMarker emptyMarker = CompositionMarkers.EMPTY;
            // A ProviderConfig is created only when the read yields the EMPTY marker; otherwise
            // the stored one is reused as the layout callback.
            if (remembered == emptyMarker) {
                remembered = new ProviderConfig((byte) 15);
                composerImpl.h0(remembered);
            }
            layoutCallback = (Function1) remembered;
            Object rememberedState = composerImpl.L();
            if (rememberedState == emptyMarker) {
                rememberedState = StateFlowFactory.create(null);
                composerImpl.h0(rememberedState);
            }
            MutableState mutableState = (MutableState) rememberedState;
            // True only when onClick's slot holds 8388608, the value recorded when h(onClick) is
            // true or passed in by the caller. A new PointerInputAdapter is then built so that it
            // captures the current onClick.
            if ((flags & 29360128) == 8388608) {
                handlerChanged = true;
            } else {
                handlerChanged = false;
            }
            Object rememberedHandler = composerImpl.L();
            if (handlerChanged || rememberedHandler == emptyMarker) {
                rememberedHandler = new PointerInputAdapter(mutableState, onClick, (byte) 0);
                composerImpl.h0(rememberedHandler);
            }
            // onClick is also the pointerInput key next to the remembered handler, and the result
            // is appended to the caller's modifier.
            Modifier pointerModifier = modifier.then(PointerInputModifiers.pointerInput(ModifierCompanion.INSTANCE, onClick, (PointerInputEventHandler) rememberedHandler));
            if ((flags & 3670016) == 1048576) {
                callbackChanged = true;
            } else {
                callbackChanged = false;
            }
            Object rememberedCallback = composerImpl.L();
            if (callbackChanged || rememberedCallback == emptyMarker) {
                rememberedCallback = new LayoutResultCallback(mutableState, layoutCallback, (byte) 0);
                composerImpl.h0(rememberedCallback);
            }
            // The flag mask keeps the content, style and overflow slots in place. It moves the
            // softWrap slot up 6 bits and the maxLines slot up 3 bits to the callee's positions,
            // and drops the modifier slot because a derived modifier is passed.
            TextRenderer.render(content, pointerModifier, style, (Function1) rememberedCallback, 1, true, Integer.MAX_VALUE, 0, null, composerImpl, (flags & 58254) | ((flags << 6) & 458752) | ((flags << 3) & 3670016), 0, 1920);
            // The parameters are overwritten with the values just rendered, so the restart block
            // records these instead of the caller's.
            overflow = 1;
            softWrap = true;
            maxLines = Integer.MAX_VALUE;
        } else {
            composerImpl.R();
            // On this path the caller's onLayout is what the restart block records.
            layoutCallback = onLayout;
        }
        // When a restart scope exists, it gets a DrawSwipeContentRestart that holds the recorded
        // arguments and the original changed value.
        RestartScope scope = composerImpl.r();
        if (scope != null) {
            scope.block = new DrawSwipeContentRestart(content, modifier, style, softWrap, overflow, maxLines, layoutCallback, onClick, changed);
        }
    }

    /**
     * When not crossed, the start anchor comes from the high half of its range and the end anchor
     * from the low half. Crossing swaps which half each side takes.
     */
    public static final SwipeSelection createSwipeState(SwipeLayout layout, OffsetResolver resolver) {
        boolean crossed;
        SwipeInfo info = (SwipeInfo) layout.info;
        if (layout.getCrossStatus() == CrossState.CROSSED) {
            crossed = true;
        } else {
            crossed = false;
        }
        return new SwipeSelection(calculateSwipeOffset(info, crossed, true, resolver), calculateSwipeOffset(info, crossed, false, resolver), crossed);
    }

    /**
     * resolveRange returns two ints packed in a long. isStart XOR crossed picks the high 32 bits,
     * otherwise the low 32 bits. With range (5L << 32) | 9, a non-crossed start reads 5 and a
     * crossed start reads 9.
     */
    public static final SwipeAnchor calculateSwipeOffset(SwipeInfo info, boolean crossed, boolean isStart, OffsetResolver resolver) {
        long range = resolver.resolveRange(info, isStart ? info.startOffset : info.endOffset);
        int rangeCompanion = TextRange.c;
        return info.anchorAt((int) ((isStart ^ crossed ? range >> 32 : range & 4294967295L) & 4294967295L));
    }

    /**
     * Uses none of the incoming anchor's fields, but it must be non-null or getClass throws
     * NullPointerException. The result pairs offset with the layout's direction at that offset.
     */
    public static final SwipeAnchor adjustAnchor(SwipeAnchor anchor, SwipeInfo info, int offset) {
        anchor.getClass();
        return new SwipeAnchor(offset, ((SwipeLayoutResult) info.layoutResult).directionAt(offset));
    }

    /**
     * Works on the dragged handle's offset, which is the start when layout.isStart is true. An
     * unchanged offset returns previous, and a change of line returns the fallback. A move that
     * passes the direction test returns the raw anchor. Otherwise the raw anchor is used when the
     * previous anchor lies on neither bound of its range, and the fallback when it does.
     */
    public static final SwipeAnchor resolveSwipeTarget(SwipeLayout layout, SwipeInfo info, SwipeAnchor previous) {
        int endOffset = info.endOffset;
        int startOffset = info.startOffset;
        boolean isStart = layout.isStart;
        int offset;
        if (isStart) {
            offset = startOffset;
        } else {
            offset = endOffset;
        }
        SwipeLayoutResult layoutResult = (SwipeLayoutResult) info.layoutResult;
        int previousOffset = info.previousOffset;
        LineLookup lineLookup = new LineLookup(info, offset);
        LazyMode mode = LazyMode.NONE;
        // The current line and the fallback are wrapped and read through getValue only on the
        // branches that need them.
        LazyValue currentLine = Lazies.create(mode, lineLookup);
        int otherOffset = isStart ? endOffset : startOffset;
        LazyValue fallback = Lazies.create(mode, new AnchorFallback(info, offset, otherOffset, layout, currentLine));
        previous.getClass();
        if (offset == previousOffset) {
            return previous;
        }
        int previousLine = layoutResult.lines.lineOf(previousOffset);
        if (((Number) currentLine.getValue()).intValue() != previousLine) {
            return (SwipeAnchor) fallback.getValue();
        }
        int anchorOffset = previous.offset;
        long anchorRange = layoutResult.rangeAt(anchorOffset);
        // A previousOffset of -1 skips the direction test and goes straight to the range-bound
        // check.
        if (previousOffset != -1) {
            if (offset == previousOffset) {
                return info.anchorAt(offset);
            }
            CrossState crossedState = CrossState.CROSSED;
            // Start 2 and end 10 is NOT_CROSSED, start 10 and end 2 is CROSSED, and equal offsets
            // are COLLAPSED. For example, dragging the end handle with start 2, end 10 and
            // previousOffset 12 gives 10 <= 12, so the raw anchor at 10 is returned.
            CrossState status = startOffset < endOffset ? CrossState.NOT_CROSSED : startOffset > endOffset ? crossedState : CrossState.COLLAPSED;
            // Moving away from the previous offset in the dragged direction keeps the raw offset.
            if ((isStart ^ (status == crossedState)) ? offset >= previousOffset : offset <= previousOffset) {
                return info.anchorAt(offset);
            }
        }
        int rangeCompanion = TextRange.c;
        if (anchorOffset != (int) (anchorRange >> 32) && anchorOffset != (int) (anchorRange & 4294967295L)) {
            return info.anchorAt(offset);
        }
        return (SwipeAnchor) fallback.getValue();
    }
}
