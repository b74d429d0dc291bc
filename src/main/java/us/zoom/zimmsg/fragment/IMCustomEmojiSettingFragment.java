package us.zoom.zimmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Team Chat's custom emoji settings; a picked image opens the Team Chat emoji preview.
 */
public class IMCustomEmojiSettingFragment extends CustomEmojiSettingFragment {

    public static void show(@NonNull ZMActivity activity) {
        new IMCustomEmojiSettingFragment().show(activity.getSupportFragmentManager(),
                IMCustomEmojiSettingFragment.class.getName());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return us.zoom.zimmsg.module.MessengerModule.getInstance();
    }

    @Override
    public FileActionHandler getChatController() {
        return us.zoom.zimmsg.ZimChatFactory.getInstance();
    }

    @Override
    public void onImagePicked(@NonNull Uri imageUri) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            IMCustomEmojiPreviewFragment.show((ZMActivity) activity, imageUri);
        }
    }
}
