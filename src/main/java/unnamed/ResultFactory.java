/*
 * Single-method factory that builds a SuspendCallback from an input object and an execution
 * context.
 */
package unnamed;

public interface ResultFactory {
    SuspendCallback create(Object input, ExecutionContext context);
}
