package us.zoom.zmeetingmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.fragment.CustomEmojiPickerFragment;

/**
 * The custom emoji settings of the meeting's chat; a picked image opens the meeting's emoji
 * preview.
 */
public class MeetingCustomEmojiSettingFragment extends CustomEmojiPickerFragment {

    public static void show(@NonNull ZMActivity activity) {
        new MeetingCustomEmojiSettingFragment().show(activity.getSupportFragmentManager(),
                MeetingCustomEmojiSettingFragment.class.getName());
    }

    @Override
    public void onImagePicked(@NonNull Uri imageUri) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiPreviewFragment.show((ZMActivity) activity, imageUri);
        }
    }
}
