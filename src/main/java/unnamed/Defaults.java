package unnamed;

public abstract class Defaults {

    public static final DispatcherBase dispatcher;

    static {
        // Reading the default context makes sure its holder class is initialized first
        CoroutineContext2 defaultContext = DispatcherSet.DEFAULT;
        dispatcher = MainDispatcher.INSTANCE;
    }

}
