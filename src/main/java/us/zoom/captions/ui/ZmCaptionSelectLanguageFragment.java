package us.zoom.captions.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Lets the user pick a caption language among those the meeting offers and applies it: the
 * language captions are translated into for TYPE_CAPTION_LANGUAGE, the language the user speaks
 * for every other type (for everyone in the meeting when asked so).
 */
public class ZmCaptionSelectLanguageFragment extends ZMDialogFragment {

    /** Picks the language the user's captions are shown in. */
    public static final int TYPE_CAPTION_LANGUAGE = 10;

    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_FOR_ALL = "ARG_FOR_ALL";
    private static final String ARG_LANGUAGE = "ARG_LANGUAGE";

    public ZmCaptionSelectLanguageFragment() {
        setCancelable(true);
    }

    /** Shows the picker of the type; forAll applies a picked speaking language to everyone. */
    public static void show(@NonNull FragmentActivity activity, int type, boolean forAll) {
        show(activity, type, forAll, -1);
    }

    /** Shows the picker of the type with the language languageId picked in advance. */
    public static void show(@NonNull FragmentActivity activity, int type, int languageId) {
        show(activity, type, false, languageId);
    }

    private static void show(@NonNull FragmentActivity activity, int type, boolean forAll, int languageId) {
        ZmCaptionSelectLanguageFragment fragment = new ZmCaptionSelectLanguageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_FOR_ALL, forAll);
        args.putInt(ARG_LANGUAGE, languageId);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), ZmCaptionSelectLanguageFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final int type = args.getInt(ARG_TYPE);
        final boolean forAll = args.getBoolean(ARG_FOR_ALL);
        final boolean captionLanguage = type == TYPE_CAPTION_LANGUAGE;
        int[] offered = captionLanguage ? LTTMultiInstHelper.getAvailableTranslationLanguages()
                : LTTMultiInstHelper.getAvailableMeetingSpeakingLanguages();
        // The engine answers null when the meeting offers no language.
        final int[] languages = offered == null ? new int[0] : offered;
        int picked = args.getInt(ARG_LANGUAGE, -1);
        if (picked < 0) {
            picked = captionLanguage ? LTTMultiInstHelper.getMeetingTranslationLanguageId()
                    : LTTMultiInstHelper.getMeetingSpeakingLanguageId();
        }
        String[] names = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            String name = LTTMultiInstHelper.getLanguageText(languages[i]);
            names[i] = languages[i] == picked ? getString(R.string.zm_caption_language_picked_mstat, name) : name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        return new CommonAlertDialog.Builder(requireContext())
                .setTitle(getString(captionLanguage ? R.string.zm_caption_select_caption_language_mstat
                        : R.string.zm_caption_select_speaking_language_mstat))
                .setAdapter(adapter, (view, position) -> {
                    int language = languages[position];
                    if (captionLanguage) {
                        LTTMultiInstHelper.setMeetingTranslationLanguage(language);
                    } else if (forAll) {
                        LTTMultiInstHelper.setMeetingSpeakingLanguageForAll(language);
                    } else {
                        LTTMultiInstHelper.setSpeakingLanguage(language);
                    }
                    dismiss();
                })
                .setNegativeButton(getString(R.string.zm_btn_cancel), null)
                .create();
    }
}
