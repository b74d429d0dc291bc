/*
 * ChoicePolicy that picks between animated values by comparing a time with its stored seconds
 * count multiplied by one million.
 */
package unnamed;

public final class DurationPolicy implements ChoicePolicy {
    public final byte seconds;

    @Override // unnamed.ChoicePolicy
    public final int getLevel() {
        return 0;
    }

    public DurationPolicy(int seconds) {
        // The cast keeps only the low 8 bits: 5 stays 5 but 200 becomes -56, which also changes
        // getPriority and the threshold.
        this.seconds = (byte) seconds;
    }

    @Override // unnamed.ChoicePolicy
    public final AnimatedValue chooseHighest(long time, AnimatedValue first, AnimatedValue second, AnimatedValue third) {
        // Ignores the time and the first two values.
        return third;
    }

    @Override // unnamed.ChoicePolicy
    public final AnimatedValue chooseByTime(long time, AnimatedValue first, AnimatedValue second, AnimatedValue third) {
        // With seconds = 5 the threshold is 5,000,000: a time of 4,999,999 picks first, and
        // 5,000,000 picks second.
        return time < ((long) this.seconds) * 1000000 ? first : second;
    }

    @Override // unnamed.ChoicePolicy
    public final int getPriority() {
        return this.seconds;
    }
}
