package us.zoom.zmsg.list;

import unnamed.am2;
import unnamed.xl1;

public abstract class TabLifecycle<Listener extends LifecycleListener> implements BackEventRegistry<Listener> {
    /**
     * atLeast compares ordinals, so the declaration order DESTROYED < CREATED < VISIBLE is a rule.
     * For example, VISIBLE.atLeast(CREATED) is true; reordering changes every comparison.
     */
    public static enum State {
        DESTROYED,
        CREATED,
        VISIBLE;
        private static final xl1 ENTRIES;

        static {
            State[] values = values();
            ENTRIES = am2.c(values);
        }

        public static xl1 getEntries() {
            return ENTRIES;
        }

        /**
         * Returns true if this state is the given state or comes after it in declaration order.
         *
         * @param state the tab lifecycle state to be checked
         */
        public final boolean atLeast(State state) {
            return this.ordinal() >= state.ordinal();
        }
    }
}
