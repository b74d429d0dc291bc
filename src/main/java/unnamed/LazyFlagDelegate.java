/*
 * Decorates a ScrollTarget by answering its two flag queries from values built on a
 * SwipeOffsetTracker and forwarding every other call to the wrapped target unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LazyFlagDelegate implements ScrollTarget {
    public final ScrollTarget delegate;
    public final LazyValue firstFlag;
    public final LazyValue secondFlag;

    public LazyFlagDelegate(ScrollTarget delegate, SwipeOffsetTracker tracker) {
        super();
        this.delegate = delegate;
        // Both values come from the same tracker through TrackerFlagFunction, with mode 0 for the
        // first flag and mode 1 for the second. They are read back through getValue.
        firstFlag = LazyValues.create(new TrackerFlagFunction(tracker, (byte) 0));
        secondFlag = LazyValues.create(new TrackerFlagFunction(tracker, (byte) 1));
    }

    @Override
    public boolean isFirstFlag() {
        // The value is cast to Boolean and unboxed, so a null result would throw
        // NullPointerException here.
        return ((Boolean) firstFlag.getValue()).booleanValue();
    }

    @Override
    public boolean isSecondFlag() {
        return ((Boolean) secondFlag.getValue()).booleanValue();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public Object runWith(MutationPriority lifecycle, Function2 block, ContinuationBase cont) {
        return delegate.runWith(lifecycle, block, cont);
    }

    @Override
    public float adjust(float value) {
        return delegate.adjust(value);
    }
}
