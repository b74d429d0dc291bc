package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.videomeetings.R;

/**
 * Lets a participant choose what to listen to while language interpretation runs: the original audio
 * (the language channel ORIGINAL_AUDIO) or one of the meeting's interpretation languages.
 */
public class LanguageInterpretationDialog extends ZMDialogFragment {
    private static final String TAG = "LanguageInterpretationDialog";
    /** The language channel of the original (not interpreted) audio. */
    private static final int ORIGINAL_AUDIO = -1;

    public static void show(@Nullable FragmentActivity activity) {
        if (activity != null && ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new LanguageInterpretationDialog().showNow(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Nullable
    private static InMeetingInterpretationController getController() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        return meetingService == null ? null : meetingService.getInMeetingInterpretationController();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        final List<Integer> channels = new ArrayList<>();
        List<String> names = new ArrayList<>();
        channels.add(ORIGINAL_AUDIO);
        names.add(getString(R.string.zm_language_interpretation_main_audio_140281));
        InMeetingInterpretationController controller = getController();
        List<IInterpretationLanguage> languages = controller == null ? null : controller.getAvailableLanguageList();
        if (languages != null) {
            for (IInterpretationLanguage language : languages) {
                channels.add(language.getLanguageID());
                names.add(language.getLanguageName());
            }
        }
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_lbl_interpretation_330759)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names), new AdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        InMeetingInterpretationController current = getController();
                        if (current != null) {
                            current.joinLanguageChannel(channels.get(position));
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
