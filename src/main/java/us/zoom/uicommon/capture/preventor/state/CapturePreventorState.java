/*
 * Four singleton states (NotReady, ScreenShareMode, SecureMode, UnrestrictedMode) of the type
 * carried by the StateFlow in the client and host interfaces. Each is a nested class with no
 * fields, a private constructor and an INSTANCE field. Comparing by equals or by reference
 * therefore gives the same answer.
 */
package us.zoom.uicommon.capture.preventor.state;

public interface CapturePreventorState {

    public static final class NotReady implements CapturePreventorState {

        public static final NotReady INSTANCE = new NotReady();
        public static final int $stable = 0;

        private NotReady() {
        }

        /**
         * Equal to any NotReady object; with the constructor private, INSTANCE is normally the
         * only one.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof NotReady) ? false : true;
        }

        /**
         * A fixed constant keeps hashCode consistent with equals, since all equal instances share
         * it.
         */
        @Override
        public int hashCode() {
            return 1743111242;
        }

        /**
         * Yields the bare type name, since the state carries no fields to print.
         */
        @Override
        public String toString() {
            return "NotReady";
        }
    }

    /**
     * Same pattern as NotReady: private constructor, INSTANCE, type-based equals and a constant
     * hash.
     */
    public static final class ScreenShareMode implements CapturePreventorState {

        public static final ScreenShareMode INSTANCE = new ScreenShareMode();
        public static final int $stable = 0;

        private ScreenShareMode() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof ScreenShareMode) ? false : true;
        }

        @Override
        public int hashCode() {
            return -1498558436;
        }

        @Override
        public String toString() {
            return "ScreenShareMode";
        }
    }

    /**
     * Follows the same singleton and equality pattern as the other states.
     */
    public static final class SecureMode implements CapturePreventorState {

        public static final SecureMode INSTANCE = new SecureMode();
        public static final int $stable = 0;

        private SecureMode() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof SecureMode) ? false : true;
        }

        @Override
        public int hashCode() {
            return 1814800628;
        }

        @Override
        public String toString() {
            return "SecureMode";
        }
    }

    /**
     * Follows the same singleton and equality pattern as the other states.
     */
    public static final class UnrestrictedMode implements CapturePreventorState {

        public static final UnrestrictedMode INSTANCE = new UnrestrictedMode();
        public static final int $stable = 0;

        private UnrestrictedMode() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return !(obj instanceof UnrestrictedMode) ? false : true;
        }

        @Override
        public int hashCode() {
            return 463306545;
        }

        @Override
        public String toString() {
            return "UnrestrictedMode";
        }
    }
}
