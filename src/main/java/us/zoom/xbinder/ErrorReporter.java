/*
 * Sink for throwables caught by the library; the shared DefaultErrorReporter instance prints each
 * one's stack trace to standard error.
 */
package us.zoom.xbinder;

public interface ErrorReporter {
    void report(Throwable throwable);

    final class DefaultErrorReporter implements ErrorReporter {

        public final static DefaultErrorReporter INSTANCE = new DefaultErrorReporter();

        private DefaultErrorReporter() {}

        @Override
        public void report(final Throwable th) {
            th.printStackTrace();
        }

        public static final int minLevel = 0;
    }
}
