/*
 * ValueProvider that returns a fixed value and judges each input by its mode alone.
 */
package unnamed;

public final class ConstantPolicy implements ValueProvider {
    public final long value;

    public ConstantPolicy(long value) {
        this.value = value;
    }

    @Override // unnamed.ValueProvider
    public final long getValue() {
        return this.value;
    }

    @Override // unnamed.ValueProvider
    public final EvaluationResult evaluate(EvaluationInput evaluationInput) {
        // The stored value plays no part here: mode 1 gives ACCEPT, and any other mode, such as 0
        // or 2, gives REJECT.
        return evaluationInput.mode == 1 ? EvaluationResult.ACCEPT : EvaluationResult.REJECT;
    }
}
