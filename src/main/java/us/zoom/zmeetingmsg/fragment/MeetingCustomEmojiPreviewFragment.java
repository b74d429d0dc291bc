package us.zoom.zmeetingmsg.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Adding a custom emoji from a picked image in the meeting's chat.
 */
public class MeetingCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {

    public static void show(@NonNull ZMActivity activity, @NonNull Uri imageUri) {
        MeetingCustomEmojiPreviewFragment fragment = new MeetingCustomEmojiPreviewFragment();
        fragment.setArguments(buildArguments(imageUri));
        fragment.show(activity.getSupportFragmentManager(), MeetingCustomEmojiPreviewFragment.class.getName());
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
