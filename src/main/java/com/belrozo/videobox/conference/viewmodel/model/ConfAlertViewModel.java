package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * The alerts the meeting screen has up, each by its title and tag, so that one is not queued twice.
 * The screen's dialog handler marks an alert up when it shows it and down when it goes. The
 * meeting screen keeps one under its class name.
 */
public class ConfAlertViewModel {

    @NonNull
    private final Set<String> shownAlerts = new HashSet<>();

    public synchronized boolean isAlertShowing(int titleRes, @Nullable String tag) {
        return shownAlerts.contains(key(titleRes, tag));
    }

    public synchronized void setAlertShowing(int titleRes, @Nullable String tag, boolean showing) {
        if (showing) {
            shownAlerts.add(key(titleRes, tag));
        } else {
            shownAlerts.remove(key(titleRes, tag));
        }
    }

    @NonNull
    private static String key(int titleRes, @Nullable String tag) {
        return titleRes + "/" + tag;
    }
}
