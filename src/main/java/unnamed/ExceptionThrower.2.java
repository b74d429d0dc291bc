/*
 * Singleton handler whose accept always throws the error that MessageFormatter.errorFor builds
 * from the first argument; the second argument is ignored. At class load, the static initializer
 * calls StringFormatter.build on a config nested through alternating withType calls on HostInfo
 * and withIndex calls with indices 2 to 4.
 */
package unnamed;

public final class ExceptionThrower implements BiHandler {
    public static final ExceptionThrower INSTANCE = new ExceptionThrower();

    static {
        Class<HostInfo> firstType = HostInfo.class;
        Class<HostInfo> secondType = HostInfo.class;
        Class<HostInfo> thirdType = HostInfo.class;
        StringFormatter.build(StringFormatter.withType(HostInfo.class, StringFormatter.withIndex(StringFormatter.withType(thirdType, StringFormatter.withIndex(StringFormatter.withType(secondType, StringFormatter.withIndex(StringFormatter.withType(firstType, new Config(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw MessageFormatter.errorFor(value);
    }
}
