/*
 * A zero-argument function whose behaviour depends on kind. Kind 0 returns the data of the
 * holder's lazily obtained store. Any other kind builds a new DataStoreImpl for the registry's
 * file. Before building, that kind claims the file's path string in the shared ACTIVE_FILES set,
 * so asking for a second store on the same path throws IllegalStateException.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataStoreInitializer extends Lambda implements Function0 {
    public final byte kind;
    public final DataStoreHolder holder;

    public DataStoreInitializer(DataStoreHolder holder, byte b) {
        super(0);
        kind = b;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((DataStoreImpl) holder.storeLazy.getValue()).data;
            default:
                DataStoreRegistry registry = holder.registry;
                String fileKey = ((DataStoreFile) registry.fileLazy.getValue()).path.asString();
                // The check and the add happen under one lock, so two threads cannot both claim
                // the same path.
                synchronized (DataStoreRegistry.LOCK) {
                    Set activeFiles = DataStoreRegistry.ACTIVE_FILES;
                    if (activeFiles.contains(fileKey)) {
                        StringBuilder message = new StringBuilder("There are multiple DataStores active for the same file: ");
                        message.append(fileKey);
                        message.append(". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        throw new IllegalStateException(message.toString().toString());
                    } else {
                        activeFiles.add(fileKey);
                    }
                }

                return new DataStoreImpl(registry.scope, (DataStoreFile) registry.fileLazy.getValue(), (DataStoreSerializer) registry.serializerFactory.invoke((DataStoreFile) registry.fileLazy.getValue(), registry.scope), new RegistryCallback(registry, (byte) 1));
        }
    }
}
