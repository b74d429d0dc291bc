package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.HashMap;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Hands out one ReminderRepository and one MessengerRepository per messaging context. */
public final class RepositoryProvider {

    private static final Map<MessengerInstance, ReminderRepository> reminderRepositories = new HashMap<>();
    private static final Map<MessengerInstance, MessengerRepository> messengerRepositories = new HashMap<>();

    private RepositoryProvider() {
    }

    @NonNull
    public static synchronized ReminderRepository getReminderRepository(@NonNull MessengerInstance messengerInst) {
        ReminderRepository repository = reminderRepositories.get(messengerInst);
        if (repository == null) {
            repository = new ReminderRepository(messengerInst);
            reminderRepositories.put(messengerInst, repository);
        }
        return repository;
    }

    @NonNull
    public static synchronized MessengerRepository getRepository(@NonNull MessengerInstance messengerInst) {
        MessengerRepository repository = messengerRepositories.get(messengerInst);
        if (repository == null) {
            repository = new MessengerRepository(messengerInst);
            messengerRepositories.put(messengerInst, repository);
        }
        return repository;
    }
}
