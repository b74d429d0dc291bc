/*
 * Abstract test of a Condition with three shared instances, ALLOW, DENY and SKIP, which differ
 * only by the byte passed to ConditionStrategyImpl.
 */
package unnamed;

public abstract class ConditionStrategy {
    public static final ConditionStrategyImpl ALLOW = new ConditionStrategyImpl((byte) 0);
    public static final ConditionStrategyImpl DENY = new ConditionStrategyImpl((byte) 1);
    public static final ConditionStrategyImpl SKIP = new ConditionStrategyImpl((byte) 2);

    public abstract boolean isAllowed();

    public abstract boolean isDenied();

    public abstract boolean matches(Condition condition);

    public abstract boolean matchesWithFlags(boolean z, Condition condition, int i);
}
