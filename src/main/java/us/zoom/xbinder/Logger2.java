/*
 * Logging interface with four message levels and an error call that carries a throwable.
 * NoOpLogger is a stateless singleton created in its static initializer, and none of its methods
 * writes any output. TAG holds the same "xbinder" tag that the library's callers pass.
 */
package us.zoom.xbinder;

public interface Logger2 {
    void warn(String tag, String message);

    void info(String tag, String message);

    void verbose(String tag, String message);

    void debug(String tag, String message);

    void error(String tag, String message, Throwable t);

    final class NoOpLogger implements Logger2 {
        public static final NoOpLogger INSTANCE;

        public static final String TAG = "xbinder";

        private NoOpLogger() {
        }

        @Override
        public void warn(final String tag, final String message) {
        }

        @Override
        public void info(final String tag, final String message) {
        }

        @Override
        public void verbose(final String tag, final String message) {
            XBinderGlobalKt.isDebug();
        }

        @Override
        public void debug(final String tag, final String message) {
            XBinderGlobalKt.isDebug();
        }

        @Override
        public void error(final String tag, final String message, final Throwable th) {
        }

        static {
            INSTANCE = new NoOpLogger();
        }

        public static final int minLevel = 0;
    }
}
