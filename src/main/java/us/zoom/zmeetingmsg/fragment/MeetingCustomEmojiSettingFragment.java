package us.zoom.zmeetingmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The custom emoji settings of the meeting's chat; a picked image opens the meeting's emoji
 * preview.
 */
public class MeetingCustomEmojiSettingFragment extends CustomEmojiSettingFragment {

    public static void show(@NonNull ZMActivity activity) {
        new MeetingCustomEmojiSettingFragment().show(activity.getSupportFragmentManager(),
                MeetingCustomEmojiSettingFragment.class.getName());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return us.zoom.zmeetingmsg.model.msg.MeetingMessenger.getInstance();
    }

    @Override
    public FileActionHandler getChatController() {
        return us.zoom.zmeetingmsg.MeetingChatHelper.getInstance();
    }

    @Override
    public void onImagePicked(@NonNull Uri imageUri) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiPreviewFragment.show((ZMActivity) activity, imageUri);
        }
    }
}
