package unnamed;

/**
 * Lookahead phases are declared before the regular ones, so ordinal order follows that sequence.
 */
public enum MeasurePhase {
    LookaheadMeasurement,
    LookaheadPlacement,
    Measurement,
    Placement,
}
