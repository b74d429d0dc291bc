/*
 * Holds the single installed ServiceBinding and reads the error handler and logger from it on each
 * call. When no binding is set, or the binding returns null, it falls back to a rethrowing handler
 * and a logger that discards messages.
 */
package us.zoom.android.spi.core;

public final class SpiRegistry {

	private static ServiceBinding provider;

	public static final ErrorHandler getErrorHandler() {
		ServiceBinding provider = SpiRegistry.provider;
		if (provider != null) {
			ErrorHandler handler = provider.getGlobalPolicy();
			if (handler != null) {
				return handler;
			}
		}

		return RethrowingErrorHandler.INSTANCE;
	}

	public static final Logger2 getLogger() {
		ServiceBinding provider = SpiRegistry.provider;
		if (provider != null) {
			Logger2 logger = provider.getLogger();
			if (logger != null) {
				return logger;
			}
		}

		return Logger2.NoOpLogger.INSTANCE;
	}

	public static final ServiceBinding getProvider() {
		return provider;
	}

	/**
	 * Services.install calls this only while no binding is set.
	 */
	public static final void setProvider(ServiceBinding provider) {
		SpiRegistry.provider = provider;
	}
}
