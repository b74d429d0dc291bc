package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which conference instances' gallery data (their users and videos) changed since the cache
 * was last cleaned, so the gallery reloads the data of those instances.
 */
public final class ZmGalleryDataCache {

    private static final ZmGalleryDataCache INSTANCE = new ZmGalleryDataCache();

    private final Set<Integer> changedConfInstTypes = new HashSet<>();

    private ZmGalleryDataCache() {
    }

    public static ZmGalleryDataCache getInstance() {
        return INSTANCE;
    }

    /** The gallery data of the conference instance of that type changed. */
    public synchronized void onGalleryDataChanged(int confInstType) {
        changedConfInstTypes.add(confInstType);
    }

    /** Forgets every change, at the start and end of a conference app. */
    public synchronized void cleanCache() {
        changedConfInstTypes.clear();
    }
}
