package us.zoom.zmsg.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class TabLifecycle<Listener extends LifecycleListener> implements BackEventRegistry<Listener> {
    /**
     * atLeast compares ordinals, so the declaration order DESTROYED < CREATED < VISIBLE is a rule.
     * For example, VISIBLE.atLeast(CREATED) is true; reordering changes every comparison.
     */
    public static enum State {
        DESTROYED,
        CREATED,
        VISIBLE;
        private static final EnumEntries<State> ENTRIES;

        static {
            State[] values = values();
            ENTRIES = EnumEntriesKt.enumEntries(values);
        }

        public static EnumEntries<State> getEntries() {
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
