/*
 * Lite generated message holding an enabled flag and a ratio that starts at 0.2; a shared default
 * instance is registered in a static block, and dynamicMethod answers the runtime's requests by
 * index.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite {
  private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
  private int bitField;
  private boolean enabled;
  private float ratio = 0.2f;
  private UnknownFieldSet items;

  static {
    registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
  }

  {
    items = UnknownFieldSetDefault.EMPTY;
  }
  
  
  @Override
  public final Object dynamicMethod(int methodIndex, GeneratedMessageLite message) {
     // The index is shifted down by one: 1 returns byte 1, 3 message info, 4 a new instance, 5 a
     // builder, 6 the default instance, and any other index null.
     switch (methodIndex - 1) {
      case 0:
        return (byte) 1;
       case 2:
         return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ConfigEntry.class});
       case 3:
         return new ConfigMessage2();
       case 4:
         return new ConfigMessage2Builder(DEFAULT_INSTANCE);
       case 5:
         return DEFAULT_INSTANCE;
    }
    return null;
  }

}
