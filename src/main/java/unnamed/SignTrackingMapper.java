/*
 * Passes a scroll delta to the state's onDelta function and records the direction of the amount it
 * reports back.
 */
package unnamed;

public final class SignTrackingMapper implements PagerStateHolder {
    public final ScrollDeltaState mapper;

    public SignTrackingMapper(ScrollDeltaState mutableColumnWithWeightInk) {
        this.mapper = mutableColumnWithWeightInk;
    }

    @Override
    public final float map(float v) {
        // NaN is reported as nothing consumed, without calling onDelta or touching the flags.
        if (Float.isNaN(v)) {
            return 0.0f;
        }
        ScrollDeltaState mutableColumnWithWeightInk = this.mapper;
        float value = ((Number) mutableColumnWithWeightInk.onDelta.invoke(v)).floatValue();
        // The flags follow the sign of the returned value: -3.5 sets backward only, and 0 clears
        // both.
        mutableColumnWithWeightInk.scrolledForward.setValue(Boolean.valueOf(value > 0.0f));
        mutableColumnWithWeightInk.scrolledBackward.setValue(Boolean.valueOf(value < 0.0f));
        return value;
    }
}
