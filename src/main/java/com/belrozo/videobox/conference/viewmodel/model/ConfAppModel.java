package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ConfAppUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps with access to the meeting's content that the apps sheet has to show: those whose icon
 * changed and those the user asked to learn more about, until the sheet has shown them (it clears
 * the lists). The meeting screen keeps one under its class name.
 */
public class ConfAppModel {

    @NonNull
    private final List<ConfAppUpdateInfo> iconUpdatedApps = new ArrayList<>();

    @NonNull
    private final List<ConfAppUpdateInfo> learnMoreRequestedApps = new ArrayList<>();

    @NonNull
    public List<ConfAppUpdateInfo> getIconUpdatedApps() {
        return iconUpdatedApps;
    }

    @NonNull
    public List<ConfAppUpdateInfo> getLearnMoreRequestedApps() {
        return learnMoreRequestedApps;
    }
}
