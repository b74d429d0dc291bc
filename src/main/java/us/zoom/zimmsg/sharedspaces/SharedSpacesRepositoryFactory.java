package us.zoom.zimmsg.sharedspaces;

import org.jetbrains.annotations.NotNull;

import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.repository.MessageRepositoryImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stateless: createRepository is static (INSTANCE stays for Java callers). The private constructor blocks other instances.
 */
public final class SharedSpacesRepositoryFactory {
    public static final int $stable = 0;

    @NotNull
    public static final SharedSpacesRepositoryFactory INSTANCE = new SharedSpacesRepositoryFactory();

    private SharedSpacesRepositoryFactory() {
    }

    @NotNull
    public static final DraftRepository createRepository(@NotNull MessengerInstance messengerInstance) {
        return new MessageRepositoryImpl(messengerInstance);
    }
}
