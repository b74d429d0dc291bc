/*
 * Hands out one ReentrantLock per AnnoInstInfo key from a concurrent map and runs actions while
 * holding it. A lock is created on first use, and the remove methods can drop it again once no
 * thread holds it. lockKey's retry loop ensures that a caller ends up holding the lock the map
 * currently has for the key, not one that was already dropped. findKey also searches the map's
 * keys to turn a DrawState back into an instance key.
 */
package us.zoom.feature.annotate.core;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;

public class AnnoLockManager {

    private static final String LOCK_TAG = "AnnoLock";
    private final ConcurrentHashMap<AnnoInstInfo, ReentrantLock> locks = new ConcurrentHashMap<>();

    private AnnoLockManager() {}

    private static class InstanceHolder {
        private static final AnnoLockManager instance = new AnnoLockManager();

        public static AnnoLockManager getInstance() {
            return instance;
        }
    }

    public static AnnoLockManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static ReentrantLock createLock(AnnoInstInfo key) {
        return new ReentrantLock();
    }

    private ReentrantLock getOrCreateLock(AnnoInstInfo key) {
        return locks.computeIfAbsent(key, AnnoLockManager::createLock);
    }

    /**
     * After locking, this checks that the map still holds this same lock. removeIfUnheld may have
     * dropped it between computeIfAbsent and lock(), and an orphaned lock would not exclude a
     * thread that creates a fresh one. In that case the lock is released and the loop retries with
     * whatever lock the map now holds.
     */
    private ReentrantLock lockKey(AnnoInstInfo key) {
        while (true) {
            ReentrantLock lock = getOrCreateLock(key);
            lock.lock();
            if (locks.get(key) == lock) {
                return lock;
            }
            lock.unlock();
        }
    }

    /**
     * Redeclares call() without throws Exception, so callLocked can run lambdas and callers need
     * not catch checked exceptions.
     */
    public interface LockedAction<V> extends Callable<V> {

        @Override
        V call();
    }

    public void runLocked(AnnoInstInfo key, Runnable action) {
        ReentrantLock lock = lockKey(key);
        try {
            action.run();
        } finally {
            lock.unlock();
        }
    }

    public <T> T callLocked(AnnoInstInfo key, LockedAction<T> action) {
        ReentrantLock lock = lockKey(key);
        try {
            return action.call();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the first key whose instance type equals the state's layer type and whose share
     * source id equals its timestamp, or null if none matches. ConcurrentHashMap iteration order
     * is not fixed, so when several keys match, which one is returned is not defined.
     */
    public AnnoInstInfo findKey(DrawState drawState) {
        for (Map.Entry<AnnoInstInfo, ReentrantLock> entry : locks.entrySet()) {
            AnnoInstInfo key = entry.getKey();
            if (key.getInstanceType() == drawState.getLayerType() && key.getShareSourceId() == drawState.getTimestamp()) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void removeUnlocked() {
        for (Map.Entry<AnnoInstInfo, ReentrantLock> entry : locks.entrySet()) {
            removeIfUnheld(entry);
        }
    }

    public void removeUnlockedFor(AnnoInstInfo key) {
        for (Map.Entry<AnnoInstInfo, ReentrantLock> entry : locks.entrySet()) {
            if (entry.getKey().equals(key)) {
                removeIfUnheld(entry);
            }
        }
    }

    /**
     * isLocked is only a quick pre-check. tryLock then guarantees that no other thread holds the
     * lock during removal, and remove(key, lock) removes the entry only if the key still maps to
     * this exact lock.
     */
    private void removeIfUnheld(Map.Entry<AnnoInstInfo, ReentrantLock> entry) {
        ReentrantLock lock = entry.getValue();
        if (!lock.isLocked() && lock.tryLock()) {
            try {
                locks.remove(entry.getKey(), lock);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Returns a new lock that is not put in the map, so it shares nothing with the locks that
     * lockKey hands out.
     */
    public static ReentrantLock getLock(@NonNull AnnoInstInfo key) {
        return createLock(key);
    }

    public static boolean isEntryUnlocked(@NonNull Map.Entry<AnnoInstInfo, ReentrantLock> e) {
        return isEntryUnlockedOnly(e);
    }

    public static boolean isEntryUnlockedFor(@NonNull AnnoInstInfo key, @NonNull Map.Entry<AnnoInstInfo, ReentrantLock> e) {
        return isUnlockedMatch(key, e);
    }

    private static boolean isUnlockedMatch(@NonNull AnnoInstInfo key, @NonNull Map.Entry<AnnoInstInfo, ReentrantLock> e) {
        return !e.getValue().isLocked() && e.getKey().equals(key);
    }

    private static boolean isEntryUnlockedOnly(@NonNull Map.Entry<AnnoInstInfo, ReentrantLock> e) {
        return !e.getValue().isLocked();
    }
}
