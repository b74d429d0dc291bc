package com.belrozo.videobox.conference.service;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.ui.AicPlusBottomSheetFragment;

/** The meeting's AI Companion entry: whether it is offered, and opening its panel over the meeting screen. */
public final class AiCompanionService {
    private static final AiCompanionService INSTANCE = new AiCompanionService();

    private AiCompanionService() {
    }

    @NonNull
    public static AiCompanionService getInstance() {
        return INSTANCE;
    }

    /** The AI Companion is on for the current meeting. */
    public boolean isAiCompanionAvailable() {
        return ConfHelper2.isAiCompanionEnabled();
    }

    /** Opens the AI Companion panel (a bottom sheet) over the activity. */
    public void showAiCompanion(@Nullable Activity activity) {
        if (activity instanceof FragmentActivity) {
            AicPlusBottomSheetFragment.show((FragmentActivity) activity);
        }
    }
}
