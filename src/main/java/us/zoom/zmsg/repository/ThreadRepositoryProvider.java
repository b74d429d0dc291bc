package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.HashMap;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/** Hands out one ThreadRepository per messaging context. */
public final class ThreadRepositoryProvider {

    public static final ThreadRepositoryProvider INSTANCE = new ThreadRepositoryProvider();

    private final Map<MessengerInstance, ThreadRepository> repositories = new HashMap<>();

    private ThreadRepositoryProvider() {
    }

    @NonNull
    public synchronized ThreadRepository getRepository(@NonNull MessengerInstance messengerInst,
            @NonNull NavContext navContext) {
        ThreadRepository repository = repositories.get(messengerInst);
        if (repository == null) {
            repository = new ThreadRepository(messengerInst, navContext);
            repositories.put(messengerInst, repository);
        }
        return repository;
    }
}
