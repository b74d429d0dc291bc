package us.zoom.zimmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.fragment.CustomEmojiPickerFragment;

/**
 * Team Chat's custom emoji settings; a picked image opens the Team Chat emoji preview.
 */
public class IMCustomEmojiSettingFragment extends CustomEmojiPickerFragment {

    public static void show(@NonNull ZMActivity activity) {
        new IMCustomEmojiSettingFragment().show(activity.getSupportFragmentManager(),
                IMCustomEmojiSettingFragment.class.getName());
    }

    @Override
    public void onImagePicked(@NonNull Uri imageUri) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            IMCustomEmojiPreviewFragment.show((ZMActivity) activity, imageUri);
        }
    }
}
