package us.zoom.zimmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Adding a Team Chat custom emoji from a picked image.
 */
public class IMCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {

    public static void show(@NonNull ZMActivity activity, @NonNull Uri imageUri) {
        IMCustomEmojiPreviewFragment fragment = new IMCustomEmojiPreviewFragment();
        fragment.setArguments(buildArguments(imageUri));
        fragment.show(activity.getSupportFragmentManager(), IMCustomEmojiPreviewFragment.class.getName());
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
