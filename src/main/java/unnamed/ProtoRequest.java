/*
 * A message class that registers its shared default instance with gg7 when the class loads and
 * answers gg7's numbered operation requests through i.
 */
package unnamed;

public final class ProtoRequest extends gg7 {
	private static final ProtoRequest DEFAULT_INSTANCE = new ProtoRequest();
	private int zbd;
	private RequestState zbe;
	private RequestConfig zbf;

	static {
		gg7.d(ProtoRequest.class, DEFAULT_INSTANCE);
	}

	// Generated-message operations, selected by index
	@Override
	public final Object i(int method, gg7 argument) {
		// Shifted by one: method 1 returns byte 1, 3 a bh7 over DEFAULT_INSTANCE, 4 a new
		// instance, 5 a builder and 6 the shared default; 2 and every other value return null. For
		// example, 4 - 1 = 3 selects new ProtoRequest().
		switch(method - 1) {
			case 0: {
				return (byte)1;
			}
			case 2: {
				return new bh7(ProtoRequest.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
			}
			case 3: {
				return new ProtoRequest();
			}
			case 4: {
				return new ProtoRequestBuilder(ProtoRequest.DEFAULT_INSTANCE);
			}
			case 5: {
				return ProtoRequest.DEFAULT_INSTANCE;
			}
			default: {
				return null;
			}
		}
	}
}
