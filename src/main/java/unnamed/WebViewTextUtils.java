package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WebViewTextUtils {
    public static final ResourceProcessor defaultProcessor = new ResourceProcessor((byte) 19);

    // Loads the support library glue from the WebView provider's class loader and creates its provider factory.
    public static InvocationHandler createSupportLibHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        // From API 28 the class loader is public. Below that it comes from the hidden
        // WebView.getFactory through reflection, and a failure there is logged and returns null.
        // Errors finding the glue class or its method still propagate.
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                factory = getFactory.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                ExceptionLogger.log(e);
                return null;
            }

            webViewClassLoader = factory.getClass().getClassLoader();
        }

        // Passing false loads the class without running its static initializer.
        Class utilClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader);
        Method createFactory = utilClass.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) createFactory.invoke(null);
    }

    /**
     * offset packs x high and y low. Returns -1 when y lies beyond the found line's top or bottom
     * by more than slop, or x lies outside [-slop, width + slop]. A null touchConfig means zero
     * slop. Example: with slop 8 and width 100, x = 105 keeps the line and x = 110 gives -1.
     */
    public static final int getLineForOffset(ParagraphLayout paragraphs, long offset, TouchConfiguration touchConfig) {
        float slop = touchConfig != null ? touchConfig.getSlop() : 0.0F;
        int line = paragraphs.getLineForVertical(Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
        if (Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)) < paragraphs.getLineTop(line) - slop || Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)) > paragraphs.getLineBottom(line) + slop || Float.intBitsToFloat((int) (offset >> 32)) < (-slop) || Float.intBitsToFloat((int) (offset >> 32)) > paragraphs.width + slop) {
            line = -1;
        }
        return line;
    }

    public static final int getOffsetForPosition(TextSelectionState state, long position, TouchConfiguration touchConfig) {
        LayoutResultHolder holder = state.getLayoutResult();
        if (holder != null) {
            ParagraphLayout paragraphs = holder.layoutResult.paragraphs;
            CoordinateSpace coordinates = state.getCoordinates();
            if (coordinates != null) {
                position = coordinates.toLocal(position);
                int line = getLineForOffset(paragraphs, position, touchConfig);
                if (line != -1) {
                    float linef = paragraphs.getLineTop(line);
                    // Snaps the position vertically to the middle of the line.
                    position = PackedOffset.copy(1, position, (paragraphs.getLineBottom(line) + linef) / 2.0F);
                    return paragraphs.getOffsetForPosition(position);
                }
            }
        }
        return -1;
    }

    /**
     * Returns PackedRange.EMPTY when there is no layout or no coordinates. Otherwise the rect is
     * first shifted by the local position of the origin.
     */
    public static final long getCursorRange(TextSelectionState state, BoundsRect position, int offset) {
        InclusionStrategy strategy = ResourceProcessor.INCLUSION_STRATEGY;
        LayoutResultHolder holder = state.getLayoutResult();
        ParagraphLayout paragraphs;
        if (holder != null) {
            paragraphs = holder.layoutResult.paragraphs;
        } else {
            paragraphs = null;
        }
        CoordinateSpace coordinates = state.getCoordinates();
        if (paragraphs != null && coordinates != null) {
            return paragraphs.getRangeForRect(position.translate(coordinates.toLocal(0L)), offset, strategy);
        }
        return PackedRange.EMPTY;
    }

    /**
     * A collapsed start or end range gives EMPTY. The result joins the high half of the start
     * range with the low half of the end range.
     */
    public static final long getSelectionRange(TextSelectionState selectable, BoundsRect startOffset, BoundsRect endOffset, int selectionAnchor) {
        long startRange = getCursorRange(selectable, startOffset, selectionAnchor);
        if (PackedRange.isCollapsed(startRange)) {
            return PackedRange.EMPTY;
        }
        long endRange = getCursorRange(selectable, endOffset, selectionAnchor);
        if (PackedRange.isCollapsed(endRange)) {
            return PackedRange.EMPTY;
        }
        return RangeFactory.create((int) (startRange >> 32), (int) (endRange & 0xFFFFFFFFL));
    }

    /**
     * Inside a line, compares the paragraph direction at offset and at offset - 1; offset is then
     * past the line start, so offset - 1 is valid. At a line start or end, compares the bidi run
     * direction with the paragraph direction.
     */
    public static final boolean isWordBoundary(TextLayoutData textShape, int offset) {
        ParagraphLayout paragraphShape = textShape.paragraphs;
        int i = paragraphShape.getLineForOffset(offset);
        return offset != textShape.getLineStart(i) && offset != paragraphShape.getLineEnd(i, false)
                ? textShape.getParagraphDirection(offset) != textShape.getParagraphDirection(offset - 1)
                : textShape.getBidiRunDirection(offset) != textShape.getParagraphDirection(offset);
    }

    /**
     * These are the seven Unicode punctuation categories: connector, dash, open, close, initial
     * quote, final quote and other.
     */
    public static final boolean isPunctuation(int codePoint) {
        int types = Character.getType(codePoint);
        if (types != 23 && types != 20 && types != 22 && types != 30 && types != 29 && types != 24 && types != 21) {
            return false;
        } else {
            return true;
        }
    }

    public static final boolean isWhitespaceChar(int codePoint) {
        // 160 is U+00A0 no-break space, which Character.isWhitespace rejects.
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    public static final boolean isBreakingSpace(int codePoint) {
        if (isWhitespaceChar(codePoint)) {
            int types = Character.getType(codePoint);
            // Excludes line and paragraph separators and '\n'; a plain space passes.
            if (types != 14 && types != 13 && codePoint != 10) {
                return true;
            }
        }
        return false;
    }

    public static EventBuilder createSelectionModifier(int policyTimeOffset, SelectionChangeHandler onSelectionChange) {
        OffsetSpec spec = new OffsetSpec(policyTimeOffset);
        return new EventBuilder(spec, onSelectionChange, defaultProcessor, (byte) 25, false);
    }

    /**
     * The mask keeps y's sign bit from spreading into x's half; without it, a negative y would set
     * all 32 high bits.
     */
    public static final long packPoint(PointF pointF) {
        long x = Float.floatToRawIntBits(pointF.x);
        long y = Float.floatToRawIntBits(pointF.y) & 4294967295L;
        return (x << 32) | y;
    }
}
