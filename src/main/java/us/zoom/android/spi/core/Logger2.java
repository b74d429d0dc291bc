package us.zoom.android.spi.core;

/**
 * This interface is used to receive logs.
 *
 */
public interface Logger2 {

	/**
	 * Sends a VERBOSE log message.
	 *
	 * @param tag    Used to identify the source of a log message.
	 * @param msg    The message you would like logged.
	 * @param params The params format arguments.
	 */
	void verbose(String tag, String msg, Object... params);

	/**
	 * Sends a DEBUG log message.
	 *
	 * @param tag    Used to identify the source of a log message.
	 * @param msg    The message you would like logged.
	 * @param params The params format arguments.
	 */
	void debug(String tag, String msg, Object... params);

	/**
	 * Sends a INFO log message.
	 *
	 * @param tag    Used to identify the source of a log message.
	 * @param msg    The message you would like logged.
	 * @param params The params format arguments.
	 */
	void info(String tag, String msg, Object... params);

	/**
	 * Sends a WARNING log message.
	 *
	 * @param tag    Used to identify the source of a log message.
	 * @param msg    The message you would like logged.
	 * @param params The params format arguments.
	 */
	void warning(String tag, String msg, Object... params);

	/**
	 * Logger that discards all messages.
	 */
	final class NoOpLogger implements Logger2 {

		public static final int STABLE = 0;

		/**
		 * Shared instance that SpiRegistry.getLogger returns when no binding logger is available.
		 */
		public static final NoOpLogger INSTANCE = new NoOpLogger();

		private NoOpLogger() {
		}

		/**
		 * Each method still null-checks tag, msg and params. Null arguments therefore throw
		 * NullPointerException even though nothing is logged, and the same holds for debug, info
		 * and warning.
		 */
		@Override
		public void verbose(String tag, String msg, Object... params) {
			tag.getClass();
			msg.getClass();
			params.getClass();
		}
		@Override
		public void debug(String tag, String msg, Object... params) {
			tag.getClass();
			msg.getClass();
			params.getClass();
		}
		@Override
		public void info(String tag, String msg, Object... params) {
			tag.getClass();
			msg.getClass();
			params.getClass();
		}
		@Override
		public void warning(String tag, String msg, Object... params) {
			tag.getClass();
			msg.getClass();
			params.getClass();
		}
	}
}
