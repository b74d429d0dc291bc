/*
 * A message class that registers its shared default instance with gg7 when the class loads and
 * answers gg7's numbered operation requests through i.
 */
package unnamed;

public final class ProtoResponse extends gg7 {
	private static final ProtoResponse DEFAULT_INSTANCE = new ProtoResponse();
	private int zbd;
	private long zbh;
	private String zbe = "";
	private mg7 zbf = ah7.I;
	/**
	 * zbg starts as the same reference as zbf, both ah7.I.
	 */
	private mg7 zbg = zbf;

	static {
		gg7.d(ProtoResponse.class, DEFAULT_INSTANCE);
	}

	// Generated-message operations, selected by index
	@Override
	public final Object i(int method, gg7 argument) {
		// Shifted by one: method 1 returns byte 1, 3 a bh7 over DEFAULT_INSTANCE whose array names
		// ResponseEntry.class, 4 a new instance, 5 a builder and 6 the shared default; 2 and every
		// other value return null.
		switch(method - 1) {
			case 0: {
				return (byte)1;
			}
			case 2: {
				return new bh7(ProtoResponse.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ResponseEntry.class, ""});
			}
			case 3: {
				return new ProtoResponse();
			}
			case 4: {
				return new ProtoResponseBuilder(ProtoResponse.DEFAULT_INSTANCE);
			}
			case 5: {
				return ProtoResponse.DEFAULT_INSTANCE;
			}
			default: {
				return null;
			}
		}
	}
}
