/*
 * Wraps a position calculator and remembers its last result. That result is returned when canvas
 * width, layout direction and start offset all match the previous call.
 */
package unnamed;

public final class MeasureCache implements PositionProvider {
    public PackedSize cachedInputTime;
    public LayoutDir cachedWindow;
    public PackedSize cachedOtherTime;
    public PackedOffset cachedResult;
    public final CaptureHandlerWrapper delegate;

    public MeasureCache(CaptureHandlerWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long calculate(PixelRect scopeInfo, long canvasWidth, LayoutDir direction, long startOffset) {
        long result;
        PackedOffset cache = this.cachedResult;
        if (cache != null) {
            PackedSize timeRandom = this.cachedInputTime;
            if (((timeRandom != null ? PackedSize.sameSize(timeRandom.value, canvasWidth) : false)
                    && this.cachedWindow == direction)
                    && (timeRandom = this.cachedOtherTime) != null ? PackedSize.sameSize(timeRandom.value, startOffset) : false) {

                return cache.packedValue;
            }
        }

        // On a cache miss the delegate computes a new result, and all four cache fields are
        // replaced together afterwards. The scope rectangle is not part of the comparison, so a
        // call with a different scopeInfo but equal other inputs returns the stored value.
        result = this.delegate.compute(scopeInfo, canvasWidth, direction, startOffset);
        this.cachedInputTime = new PackedSize(canvasWidth);
        this.cachedWindow = direction;
        this.cachedOtherTime = new PackedSize(startOffset);
        this.cachedResult = new PackedOffset(result);
        return result;
    }
}
