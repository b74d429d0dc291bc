package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Tells the user that this device can't show some emojis of the chat. The preference
 * "un_support_emoji_dialog_show_times" counts how often it was shown; "Don't show again" sets it
 * negative, which keeps MMNavigationHelper from showing it again. Subclasses give the messaging
 * context.
 */
public abstract class UnSupportEmojiDialog extends ZMDialogFragment {

    public static final String PREF_SHOW_TIMES = "un_support_emoji_dialog_show_times";

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_mm_unsupported_emoji_title)
            .setMessage(R.string.zm_mm_unsupported_emoji_message)
            .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                int shown = PreferenceUtil.readIntValue(PREF_SHOW_TIMES, 0);
                if (shown >= 0) {
                    PreferenceUtil.saveIntValue(PREF_SHOW_TIMES, shown + 1);
                }
            })
            .setNegativeButton(R.string.zm_mm_btn_dont_show_again,
                (dialog, which) -> PreferenceUtil.saveIntValue(PREF_SHOW_TIMES, -1))
            .create();
    }
}
