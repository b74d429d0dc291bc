/*
 * Protobuf-style message with name, mode, flag and count fields; its default instance is built
 * once at class load and passed to gg7.d.
 */
package unnamed;

public final class ConfigMessage3 extends gg7 {
  private String name = "";
  private int mode = 1;
  private boolean flag;
  private int count;
  private int bitField;
  private static final ConfigMessage3 DEFAULT_INSTANCE;

  @Override
  public final Object i(
      int i, gg7 message) {
    // The selector is one-based: 1 yields the byte 1, 2 null, 3 a new bh7 over the default
    // instance, 4 a new instance, 5 a holder of the default, 6 the default itself; other values
    // return null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return
            new bh7(
                DEFAULT_INSTANCE,
                "",
                new Object[] {"", "", "", ProtoConstants.FIELD_VERIFIER, "", ""});
      case 3:
        return new ConfigMessage3();
      case 4:
        return new ProtoDefaultHolder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    DEFAULT_INSTANCE = new ConfigMessage3();
    gg7.d(ConfigMessage3.class, DEFAULT_INSTANCE);
  }
}
