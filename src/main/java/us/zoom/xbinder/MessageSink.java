/*
 * Defines a single-method logging callback; the NullSink singleton discards every message and only
 * rejects null.
 */
package us.zoom.xbinder;

public interface MessageSink {

    public final class NullSink implements MessageSink {

        public static final NullSink INSTANCE = new NullSink();

        private NullSink() {
        }

        @Override
        public void log(String msg) {
            msg.getClass();
        }
    }

    void log(String str);
}
