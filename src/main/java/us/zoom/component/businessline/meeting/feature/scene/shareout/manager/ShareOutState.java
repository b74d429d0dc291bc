/*
 * Defines a two-value share-out state as an interface with two singleton implementations,
 * StartState and StopState. Each has a private constructor and a public INSTANCE, so code outside
 * cannot create more instances. equals accepts the same object or any instance of the same class
 * and rejects null through instanceof. hashCode returns a fixed constant per class, which keeps it
 * consistent with equals for map keys. toString gives "Start" or "Stop".
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.manager;

public interface ShareOutState {
    public static final class StartState implements ShareOutState {
        public static final int STABLE = 0;
        public static final StartState INSTANCE = new StartState();
        private StartState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1272310547;
        }

        @Override
        public String toString() {
            return "Start";
        }

    }
    public static final class StopState implements ShareOutState {
        public static final int STABLE = 0;
        public static final StopState INSTANCE = new StopState();
        private StopState() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StopState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1703609833;
        }

        @Override
        public String toString() {
            return "Stop";
        }

    }
}
